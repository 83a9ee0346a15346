// Backend stand-in: login, registration, auth codes, profile and version endpoints.
package server;

import java.util.Map;
import java.util.Random;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void routes(Map<String, Http.Handler> r) {
        r.put("mobilelogin/login", AccountApi::login);
        r.put("mobilelogintest/register", AccountApi::register);
        r.put("mobileauthtest/uid", AccountApi::uid);
        r.put("mobileverify/send", AccountApi::send);
        r.put("index/edit_pass", AccountApi::editPass);
        r.put("user/edit_user_info", AccountApi::editInfo);
        r.put("user/user_center", AccountApi::center);
        r.put("index/get_version_number", AccountApi::version);
        r.put("/wap/wap/content", h -> Http.html("用户协议", "<p>欢迎使用本应用。发布的渔获、评论须真实合法，请勿发布广告或侵权内容；违规账号将被冻结。</p>"));
        r.put("/wap/wap/recommend", AccountApi::invite);
    }

    static Object login(Http h) {
        Store.User u = h.s.byMobile(h.p("mobile", ""));
        if (u == null) return Http.msg(0, "该手机号未注册");
        if (!u.password.equals(h.p("password"))) return Http.msg(0, "账号或密码错误");
        return Http.obj("success", 1, "msg", "登录成功", "token", h.s.token(u));
    }

    static Object send(Http h) {
        String mobile = h.p("mobile", "");
        if (!mobile.matches("1\\d{10}")) return Http.msg(0, "请输入正确的手机号");
        boolean known = h.s.byMobile(mobile) != null;
        if (h.p("pass") == null && known) return Http.msg(0, "该手机号已注册");
        if (h.p("pass") != null && !known) return Http.msg(0, "该手机号未注册");
        h.s.codes.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
        return Http.msg(1, "验证码已发送");
    }

    private static String checkCode(Http h, String mobile) {
        String code = h.s.codes.get(mobile);
        return code == null || !code.equals(h.p("code")) ? "验证码错误" : null;
    }

    static Object register(Http h) {
        String mobile = h.p("mobile", "");
        if (h.s.byMobile(mobile) != null) return Http.msg(0, "该手机号已注册");
        String err = checkCode(h, mobile);
        if (err != null) return Http.msg(0, err);
        if (h.p("password") == null) return Http.msg(0, "请输入密码");
        Store.User u = new Store.User();
        u.id = h.s.next();
        u.mobile = mobile;
        u.password = h.p("password");
        u.user_login = "钓友" + mobile.substring(mobile.length() - 4);
        u.avatar = "avatar/" + u.id + ".png";
        h.s.image(u.avatar, 60, 60);
        h.s.users.add(u);
        h.s.codes.remove(mobile);
        return Http.obj("success", 1, "msg", "注册成功", "token", h.s.token(u));
    }

    static Object uid(Http h) {
        Store.User u = h.user;
        if (u == null) return Http.login();
        return Http.obj("success", 1, "uid", u.id, "mobile", u.mobile, "url", h.img(), "avatar", u.avatar,
                "user_login", u.user_login, "sex", u.sex, "city", u.city);
    }

    static Object editPass(Http h) {
        String mobile = h.p("mobile", "");
        Store.User u = h.s.byMobile(mobile);
        if (u == null) return Http.msg(0, "该手机号未注册");
        String err = checkCode(h, mobile);
        if (err != null) return Http.msg(0, err);
        String pwd = h.p("password");
        if (pwd == null || !pwd.equals(h.p("repeat_password"))) return Http.msg(0, "两次密码不相同");
        u.password = pwd;
        h.s.codes.remove(mobile);
        return Http.msg(1, "密码修改成功");
    }

    static Object editInfo(Http h) {
        Store.User u = h.user;
        if (u == null) return Http.login();
        if (h.p("set_type") != null) {
            u.remind = h.p("set_type");
            return Http.msg(1, "设置成功");
        }
        String name = h.p("user_login");
        if (name == null) return Http.msg(0, "昵称不能为空");
        u.user_login = name;
        u.sex = h.p("sex", u.sex);
        u.city = h.p("city", u.city);
        u.avatar = h.p("avatar", u.avatar);
        return Http.msg(1, "修改成功");
    }

    static Object center(Http h) {
        Store.User u = h.user;
        if (u == null) return Http.login();
        Store s = h.s;
        return Http.obj("success", 1, "list", Http.obj("url", h.img(), "avatar", u.avatar, "user_login", u.user_login, "city", u.city,
                "follow_number", "" + u.follows.size(), "fans_number", "" + s.fans(u.id).size(),
                "fish_goods_number", "" + s.byUser(u.id).size(), "thumb_up", "" + s.praises(u.id),
                "get_gratuity", Store.money(s.rewarded(u.id, true)), "reduce_gratuity", Store.money(s.rewarded(u.id, false)),
                "score", Store.money(u.score)));
    }

    static Object version(Http h) {
        Map<String, String> v = h.s.version;
        return Http.obj("success", 1, "version_number", v.get("version_number"), "version_name", v.get("version_name"),
                "down_url", v.get("down_url"), "content", v.get("content"));
    }

    static Object invite(Http h) {
        Store.User u = h.s.user(h.p("uid"));
        String who = u != null ? Http.esc(u.user_login) : "你的好友";
        return Http.html("邀请好友", "<p>" + who + " 邀请你一起来记录渔获、分享钓点。</p>");
    }
}
