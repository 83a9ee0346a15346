// Backend stand-in: chat tokens and the chat user's name and avatar.
package server;

import java.util.Map;
import java.util.UUID;

class ChatApi {
    static void routes(Map<String, Http.Handler> r) {
        r.put("rongcloud/get_user_token", ChatApi::token);
        r.put("rongcloud/get_user_avatar", ChatApi::avatar);
    }

    static Object token(Http h) {
        if (h.user == null) return Http.login();
        Store.User u = h.user;
        if (u.rong == null) u.rong = UUID.randomUUID().toString().replace("-", "") + ":" + u.id;
        return Http.obj("success", 1, "token", u.rong);
    }

    static Object avatar(Http h) {
        Store.User u = h.s.user(h.p("uid"));
        if (u == null) return Http.msg(0, "用户不存在");
        return Http.obj("success", 1, "list", Http.obj("user_login", u.user_login, "avatar", h.img() + u.avatar));
    }
}
