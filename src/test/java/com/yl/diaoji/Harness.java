package com.yl.diaoji;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once and points the app's host setting at it; waits for the screen. */
public final class Harness {
    private static Backend backend;

    private Harness() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("diaoji.host", "http://127.0.0.1:" + backend.port());
            System.setProperty("diaoji.socket", "ws://127.0.0.1:" + backend.socketPort() + "/");
        }
        return backend;
    }

    /** Sends the app's requests to a closed proxy port (down) or straight to the backend again. */
    public static void offline(boolean down) {
        for (String[] p : new String[][]{{"http.proxyHost", "127.0.0.1"}, {"http.proxyPort", "1"}, {"http.nonProxyHosts", ""}}) {
            if (down) System.setProperty(p[0], p[1]);
            else System.clearProperty(p[0]);
        }
    }

    /** Runs step with the network down and waits for its failure toast. */
    public static void offline(Runnable step) {
        offline(true);
        try {
            ShadowToast.reset();
            step.run();
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            offline(false);
        }
    }

    /** Idles the main looper until the app's requests (xUtils threads) have all answered and the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                long sent = requests();
                shadowOf(Looper.getMainLooper()).idle();
                if (sent >= 0 && sent == requests() && condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the screen");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The xUtils requests started so far, or -1 while one has not answered yet. */
    private static long requests() throws Exception {
        Field f = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
        f.setAccessible(true);
        ThreadPoolExecutor pool = ((PriorityExecutor) f.get(null)).getThreadPoolExecutor();
        long all = pool.getTaskCount();
        return all == pool.getCompletedTaskCount() ? all : -1;
    }

    /** The texts of the visible views, top to bottom. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
