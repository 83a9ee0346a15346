package com.yl.diaoji.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yl.diaoji.Harness;
import com.yl.diaoji.R;
import com.yl.diaoji.main.MyApplication;
import com.yl.diaoji.main.activity.MainActivity;
import com.yl.diaoji.utils.Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home tests: backend calls, login, the feed and the screens taps open. */
final class Steps {
    private Steps() {
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    static JsonObject post(String url, String token, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int n; (n = in.read()) >= 0; ) b.write(n);
        }
        return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
    }

    /** The Authorization header of a seed user (id = last digit of the phone). */
    static String token(int id) throws Exception {
        return "Bearer " + post(Const.URL_LOGIN, null, "mobile", "1380000000" + id,
                "password", "e10adc3949ba59abbe56e057f20f883e").get("token").getAsString();
    }

    /** Logs a seed user in as the login screen leaves it. */
    static String login(int id) throws Exception {
        String token = token(id);
        app().saveToken(app(), token);
        app().saveUserId(app(), "" + id);
        return token;
    }

    /** The activity the last tap started, checked and built. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = started(from, cls);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static Intent started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** MainActivity on Home with the first page of the feed shown. */
    static MainActivity home() {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.waitFor(() -> rows(a) >= 15);
        return a;
    }

    static XRecyclerView feed(Activity a) {
        return a.findViewById(R.id.home_listview);
    }

    static int rows(Activity a) {
        RecyclerView.Adapter ad = feed(a).getAdapter();
        return ad == null ? 0 : ad.getItemCount() - 1;
    }

    /** Feed row i (0 = newest), scrolled into view. */
    static View row(Activity a, int i) {
        XRecyclerView list = feed(a);
        list.scrollToPosition(i + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps item n of the list dialog shown last and returns the item texts. */
    static String pick(int n) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = ((android.support.v7.app.AlertDialog) d).getListView();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) items.append(lv.getAdapter().getItem(i)).append('|');
        lv.performItemClick(null, n, n);
        return items.toString();
    }
}
