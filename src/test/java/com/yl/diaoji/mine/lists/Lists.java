package com.yl.diaoji.mine.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yl.diaoji.Harness;
import com.yl.diaoji.main.MyApplication;
import com.yl.diaoji.utils.Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the list tests: log in, ask the backend directly, read and drive the lists. */
final class Lists {
    private Lists() {
    }

    /** Logs a seed user in through the backend and saves the token as the login screen does. */
    static String login(String uid) {
        String token = token(uid);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.saveToken(app, token);
        app.saveUserId(app, uid);
        return token;
    }

    static String token(String uid) {
        JsonObject r = post(Const.URL_LOGIN, null, "mobile", "1380000000" + uid, "password", "e10adc3949ba59abbe56e057f20f883e");
        return "Bearer " + r.get("token").getAsString();
    }

    static JsonObject post(String url, String token, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("Authorization", token);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the activity the given one started last (the intent as the app made it). */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Harness.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(cls.getName())) throw new AssertionError(next.getComponent().getClassName());
        return open(cls, next);
    }

    static void waitText(Activity a, String text) {
        Harness.waitFor(() -> Harness.texts(a).contains(text));
    }

    /** Count of the list's rows (the app's adapter, headers aside); -1 with no adapter. */
    static int rows(RecyclerView list, int headers) {
        RecyclerView.Adapter ad = list.getAdapter();
        return ad == null ? -1 : ad.getItemCount() - headers;
    }

    /** A view inside the row at position i (the row views are laid out on idle). */
    static View row(RecyclerView list, int headers, int i, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(headers + i).itemView.findViewById(id);
    }

    /** The list ends its scroll at the bottom, which asks for the next page. */
    static void more(RecyclerView list) {
        row(list, 0, 0, View.NO_ID);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Pull-to-refresh with a downward drag at the top. */
    static void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
    }
}
