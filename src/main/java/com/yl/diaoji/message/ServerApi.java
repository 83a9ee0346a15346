/*
 * Posts a user id to a server URL to get either a chat token or a user's name and avatar. post
 * calls onStart synchronously and sends the uid as a body field with the app's auth token as the
 * Authorization header. It then parses the JSON reply with Gson into the requested class for
 * onSuccess; a request error or parse failure goes to onFaile with the exception's message.
 */
package com.yl.diaoji.message;

import com.google.gson.Gson;
import com.yl.diaoji.api.HttpResponseCallback;
import com.yl.diaoji.bean.TokenMod;
import com.yl.diaoji.bean.UserInfoMod;
import com.yl.diaoji.main.MyApplication;
import com.yl.diaoji.utils.Const;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 融云相关的服务器接口：聊天 token 和用户昵称头像
 */
public class ServerApi {

    public static void getToken(HttpResponseCallback<TokenMod> callback, String uid) {
        post(Const.URL_GET_RONG_TOKEN, uid, TokenMod.class, callback);
    }

    public static void getUserinfo(HttpResponseCallback<UserInfoMod> callback, String uid) {
        post(Const.URL_GET_RONG_USERINFO, uid, UserInfoMod.class, callback);
    }

    private static <T> void post(String url, String uid, final Class<T> type, final HttpResponseCallback<T> callback) {
        callback.onStart();
        MyApplication app = MyApplication.getInstance();
        RequestParams params = new RequestParams(url);
        params.setHeader("Authorization", app.getAuthToken(app));
        params.addBodyParameter("uid", uid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                T data;
                try {
                    // Gson reports malformed JSON as a RuntimeException, which is turned into
                    // onFaile here.
                    data = new Gson().fromJson(result, type);
                } catch (RuntimeException e) {
                    callback.onFaile(e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by the caller's onSuccess is not
                // reported as onFaile.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onFaile(ex.getMessage());
            }

            // A cancelled request calls neither onSuccess nor onFaile.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
