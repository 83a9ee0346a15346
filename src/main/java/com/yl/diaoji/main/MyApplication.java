/*
 * Holds process-wide state and shared helpers, reachable from anywhere through getInstance once
 * onCreate has run. onCreate starts xUtils, RongIM (only in the app's main process), the image
 * picker's loader and ShareSDK. Small user values such as token, user id and phone are kept as
 * strings in one private SharedPreferences file through get and save, where saving null deletes
 * the key. Two public beans carry state between pages, and startCatchActivity replaces the
 * publishing one before opening the picker. The remaining methods start pages, hash and encode
 * text, build JSON, scale bitmaps and make WebSocket frames from the stored uid and token.
 */
package com.yl.diaoji.main;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;
import com.yl.diaoji.bean.BeanFishFoodRank;
import com.yl.diaoji.bean.BeanFishSendItem;
import com.yl.diaoji.bean.BeanMomentImg;
import com.yl.diaoji.home.activity.ImageGridActivity;
import com.yl.diaoji.home.activity.ImagePagerActivity;
import com.yl.diaoji.mine.activity.Login_Activity;
import com.yl.diaoji.utils.LoadDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;

/**
 * 应用：登录状态等本地数据、发布渔获流程的共享状态和各页面共用的工具方法
 */
public class MyApplication extends Application {

    /**
     * Every get and save goes through this one file, so renaming it drops all stored login data.
     */
    private static final String PREFS = "diaoji";
    /**
     * Set in onCreate; getInstance returns null before that has run.
     */
    private static MyApplication instance;

    /** 每次进程启动后第一次版本检查时为 2 */
    public int VERSION = 1;
    /**
     * Shared by the pages of the publish flow; startCatchActivity swaps in a new object, so a page
     * still holding the old reference no longer sees changes made through this field.
     */
    public BeanFishSendItem mFishSendItem = new BeanFishSendItem();
    public BeanFishFoodRank mBeanFishFoodRank = new BeanFishFoodRank();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        // Application.onCreate runs in every process of the app, so RongIM starts only where the
        // current process name equals the package name, which is the main process.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(this))) {
            RongIM.init(this);
        }
        // The picker draws its thumbnails through this loader, so it must be set before any picker
        // page opens.
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ShareSDK.initSDK(this);
    }

    private static class GlideImageLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // Decodes the local file at the width and height the picker asks for rather than at
            // full size.
            Glide.with(activity).load(new File(path)).override(width, height).into(imageView);
        }

        @Override
        public void clearMemoryCache() {
        }
    }

    // ---------------- 本地保存的用户数据 ----------------

    private String get(Context context, String key) {
        // Null when the key was never saved or was removed, so every getter below returns null on
        // a fresh install.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    private void save(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        // A null value deletes the key, e.g. saveToken(ctx, null) makes getAuthToken return null
        // again.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after save sees the new value.
        editor.apply();
    }

    /** 保存的是 "Bearer ..."，未登录时为 null */
    public String getAuthToken(Context context) {
        return get(context, "token");
    }

    public void saveToken(Context context, String token) {
        save(context, "token", token);
    }

    public String getUserId(Context context) {
        return get(context, "uid");
    }

    public void saveUserId(Context context, String uid) {
        save(context, "uid", uid);
    }

    public String getTel(Context context) {
        return get(context, "tel");
    }

    public void saveTel(Context context, String tel) {
        save(context, "tel", tel);
    }

    public String getName(Context context) {
        return get(context, "name");
    }

    public void saveName(Context context, String name) {
        save(context, "name", name);
    }

    public String getBalance(Context context) {
        return get(context, "balance");
    }

    public void saveBalance(Context context, String balance) {
        save(context, "balance", balance);
    }

    /** "1"：首页推荐关注已关闭 */
    public String getIs(Context context) {
        return get(context, "is");
    }

    public void saveIs(Context context, String is) {
        save(context, "is", is);
    }

    public String getIsRemind(Context context) {
        return get(context, "isRemind");
    }

    public void saveIsRemind(Context context, String is) {
        save(context, "isRemind", is);
    }

    public String getIsSocket(Context context) {
        return get(context, "isSocket");
    }

    public void saveIsSocket(Context context, String is) {
        save(context, "isSocket", is);
    }

    // ---------------- 页面跳转 ----------------

    public void netException(Context context, LoadDialog dialog) {
        // The dialog is optional; the toast is shown in every case.
        if (dialog != null) {
            dialog.dismiss(context);
        }
        Toast.makeText(context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    /** 列表某页加载失败：结束下拉刷新或加载更多，返回下次要请求的页码（失败的那一页） */
    public int loadFailed(XRecyclerView list, int page) {
        // Page 1 counts as a pull-to-refresh and any later page as load-more: a failure on page 3
        // ends load-more and returns 2, while a failure on page 1 ends the refresh and returns 1.
        if (page > 1) {
            list.loadMoreComplete();
            return page - 1;
        }
        list.refreshComplete();
        return page;
    }

    private void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as this application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startLoginActivity(Context context) {
        Intent intent = new Intent(context, Login_Activity.class);
        intent.putExtra("index", "login");
        start(context, intent);
    }

    /** 发布渔获：选一张照片，之后由 FishClass_Activity 接着走 */
    public void startCatchActivity(Context context) {
        // A fresh bean, so fields from an earlier publish do not carry over.
        mFishSendItem = new BeanFishSendItem();
        // Set on the shared picker instance, so the limit stays 1 for later picker launches until
        // something sets it again.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(context, ImageGridActivity.class);
        intent.putExtra("first", "first");
        start(context, intent);
    }

    public void intentImagePagerActivity(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // index is the position in urls to show first.
        intent.putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, index);
        start(context, intent);
    }

    public void showShare(Context context, String title, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // url serves both as the title link and as the shared link.
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.show(context);
    }

    /** 防止连续点击：点击后一秒内不可再点 */
    public void listViewEnabled(final View view) {
        view.setEnabled(false);
        // The re-enable is posted to the view's own queue and runs on the UI thread 1000 ms later.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    public void viewEnabled(View view) {
        listViewEnabled(view);
    }

    // ---------------- 工具 ----------------

    public String twoFloat(float f) {
        // Locale.US keeps a dot as the decimal separator whatever the device language; 2.5f gives
        // "2.50" and 3.14159f gives "3.14".
        return String.format(Locale.US, "%.2f", f);
    }

    public String md5Util(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 reads the 16 digest bytes as a positive number, and %032x pads with leading
            // zeros to 32 hex digits, which a digest starting with a zero byte would otherwise
            // lose.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, a null text included, comes out as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public String getBase64(String text) {
        try {
            // NO_WRAP leaves out line breaks, so even long input gives one line; "abc" gives
            // "YWJj".
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    public JSONArray listToJsonCollect(List<String> ids) {
        JSONArray array = new JSONArray();
        // Ids keep list order as JSON strings; an empty list gives [].
        for (String id : ids) {
            array.put(id);
        }
        return array;
    }

    public JSONObject listToJson(List<BeanMomentImg> imgs) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Builds {"photos":[{"url":…,"width":…,"height":…},…]} in list order; if a put fails,
            // the error is printed and the object built so far comes back without the photos key.
            for (BeanMomentImg img : imgs) {
                JSONObject o = new JSONObject();
                o.put("url", img.getUrl());
                o.put("width", img.getWidth());
                o.put("height", img.getHeight());
                array.put(o);
            }
            json.put("photos", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** 文件大小，单位 KB */
    public long getFileSize(File file) {
        // Integer division rounds down: 1500 bytes give 1, 1023 give 0, and a file that does not
        // exist reports length 0 and gives 0.
        return file.length() / 1024;
    }

    public byte[] fileTobyte(String path) throws IOException {
        // Reads the whole file into memory; finally closes the stream whether reading ends
        // normally or throws.
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** 按比例缩小图片，使其不超过给定的宽高 */
    public Bitmap ratio(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only the image size into options, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving would still reach either limit: a 4000x3000
        // file with limits 1000x1000 goes 1, 2, 4 and stops, since 4000/8 = 500 and 3000/8 = 375
        // are both below 1000.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // path must name a decodable image; decodeFile returns null otherwise.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Finishes what sampling left: 1200x900 with limits 1000x1000 keeps sample 1, gets scale
        // min(0.83, 1.11) = 0.83 and comes out 1000x750; a scale of 1 or more returns the bitmap
        // as decoded, so small images are never enlarged.
        float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public Bitmap bytesToBimap(byte[] bytes) {
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public boolean isAvilible(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic package data; a package that is not installed throws
            // NameNotFoundException, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void saveImageToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps successive saves from sharing a name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "diaoji_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Creates the MediaStore row first and then opens a stream to it; a failure at any
            // step ends in the failure toast.
            OutputStream out = context.getContentResolver().openOutputStream(
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** 设置 ViewPager 切换动画的时长 */
    public void controlViewPagerSpeed(Context context, ViewPager viewPager, final int duration) {
        try {
            // Replaces ViewPager's private scroller by reflection; if the field cannot be found or
            // set, the error is printed and the pager keeps its own speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    // ViewPager's requested d is ignored, so every page change, swiped or set in
                    // code, takes the given duration in milliseconds.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PackageInfo packageInfo() {
        try {
            // The app's own package is installed while it runs, so the checked exception is only
            // rethrown unchecked.
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }

    public String getVersionCode() {
        return String.valueOf(packageInfo().versionCode);
    }

    public void version() {
        // VERSION starts at 1 in each new process, so the first call makes it 2.
        VERSION++;
    }

    // ---------------- 动态提醒的 WebSocket 消息 ----------------

    private JSONObject frame(String type, boolean withToken) {
        // Gives {"type":…,"uid":…} plus "token" when asked; Android's JSONObject.put drops the key
        // for a null value, so a signed-out user's frame carries only type.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("uid", getUserId(this));
            if (withToken) {
                json.put("token", getAuthToken(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public JSONObject loginFrame() {
        // Only the login frame carries the token; subscribe and ping send type and uid.
        return frame("login", true);
    }

    public JSONObject subscribeFrame() {
        return frame("subscribe", false);
    }

    public JSONObject pingFrame() {
        return frame("ping", false);
    }

    public int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
