package com.yl.diaoji.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yl.diaoji.main.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small shared steps of the find-area tests. */
final class Ui {
    private Ui() {
    }

    /** Posts a form to the backend as {@code token} (may be null) and returns its JSON reply. */
    static JsonObject post(String m, String a, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("diaoji.host")
                + "/index.php?g=api&m=" + m + "&a=" + a).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String token(int id) throws Exception {
        return "Bearer " + post("MobileLogin", "login", null,
                "mobile=1380000000" + id + "&password=e10adc3949ba59abbe56e057f20f883e").get("token").getAsString();
    }

    /** Logs seed user {@code id} in through the backend's login endpoint and stores it as the login screen does. */
    static String login(int id) throws Exception {
        String phone = "1380000000" + id;
        String token = token(id);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.saveToken(app, token);
        app.saveUserId(app, "" + id);
        app.saveTel(app, phone);
        return token;
    }

    /** Scrolls the list to its end, as a swipe up does (reaching the end asks for the next page). */
    static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 2000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        touch(list, MotionEvent.ACTION_DOWN, 0, 300);
        touch(list, MotionEvent.ACTION_MOVE, 500, 200);
        touch(list, MotionEvent.ACTION_MOVE, 1000, 100);
        touch(list, MotionEvent.ACTION_UP, 1500, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, long time, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 10, y, 0));
    }

    /** Pulls the list down from its top (pull to refresh). */
    static void pull(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        touch(list, MotionEvent.ACTION_DOWN, 0, 10);
        touch(list, MotionEvent.ACTION_UP, 50, 300);
    }

    /** The row of the list whose text contains {@code text}, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The activity {@code from} started last, checked by class, then built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
