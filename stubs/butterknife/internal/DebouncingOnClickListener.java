// Stand-in for ButterKnife's DebouncingOnClickListener (later ButterKnife versions; 5.1.2 lacks it).
package butterknife.internal;

import android.view.View;

/** A click listener that drops a second click arriving before the first one's frame is over. */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private boolean enabled = true;

    private final Runnable enableAgain = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(enableAgain);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
