/*
 * Scales a bound bar's background alpha with scroll position and forwards each new offset to a
 * callback. No alpha is touched until bindActionBar is called, and binding applies the current
 * offset at once.
 */
package com.yl.diaoji.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.yl.diaoji.api.CallBackScrolly;

/**
 * ScrollView that fades in the background of a bound title bar over the first 170 px and reports
 * each scroll offset as text through CallBackScrolly.getData(scrollY, 0).
 */
public class AlphaScrollView extends ScrollView {
    private Drawable mBarBackground;
    private CallBackScrolly mCallBack;

    public AlphaScrollView(Context context) {
        super(context);
    }

    public AlphaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActionBar(View actionBar) {
        // mutate gives this background its own state, so changing its alpha doesn't also fade
        // other views sharing the drawable.
        mBarBackground = actionBar.getBackground() == null ? null : actionBar.getBackground().mutate();
        setBarAlpha(getScrollY());
    }

    public void setCallBackString(CallBackScrolly callBack) {
        mCallBack = callBack;
    }

    private void setBarAlpha(int y) {
        if (mBarBackground != null) {
            // Alpha rises linearly over 0–170 px: y = 85 gives 127, 170 or more gives 255, and
            // negative offsets give 0.
            mBarBackground.setAlpha(Math.min(255, Math.max(0, y) * 255 / 170));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setBarAlpha(t);
        if (mCallBack != null) {
            mCallBack.getData(String.valueOf(t), 0);
        }
    }
}
