// Stand-in for RongIM's IM kit: no chat server, state kept in this process.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static UserInfo currentUserInfo;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here, whereas the library's init sets up the SDK.
     */
    public static void init(Context context) {
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    // No server is contacted: an empty token fails, and otherwise the text after
                    // the last colon becomes the user id that the library would get from the
                    // server.
                    callback.onSuccess(token.substring(token.lastIndexOf(':') + 1));
                }
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public void setMessageAttachedUserInfo(boolean state) {
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        start(context, uri, "com.yl.diaoji.message.activity.ChatActivity");
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder b = new Uri.Builder().scheme("rong").authority(context.getPackageName()).appendPath("conversationlist");
        for (Map.Entry<String, Boolean> e : supportedConversation.entrySet()) {
            b.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        start(context, b.build(), "com.yl.diaoji.message.activity.ChatMainActivity");
    }

    private static void start(Context context, Uri uri, String className) {
        // Names the activity class outright, where the library resolves the rong URI through
        // intent filters.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setClassName(context.getPackageName(), className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
