// Backend stand-in: follow/fan lists, collections, bait box, own catches, rewards and withdrawals.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class MineApi {
    static void routes(Map<String, Http.Handler> r) {
        r.put("user/get_my_follow", h -> h.user == null ? Http.login() : people(h, follows(h.s, h.user)));
        r.put("user/get_my_fans", h -> h.user == null ? Http.login() : people(h, h.s.fans(h.user.id)));
        r.put("index/get_user_follow", h -> people(h, follows(h.s, h.s.user(h.p("user_id")))));
        r.put("index/get_user_fans", h -> people(h, h.s.fans(h.p("user_id", ""))));
        r.put("user/get_my_favorites", MineApi::favorites);
        r.put("user/save_my_favorites", MineApi::uncollect);
        r.put("user/my_bait_box", h -> h.user == null ? Http.login() : box(h, h.user));
        r.put("user/post_my_bait_box", MineApi::addBait);
        r.put("user/edit_my_bait_box", MineApi::removeBaits);
        r.put("user/my_fish_goods", h -> h.user == null ? Http.login() : Http.obj("success", 1, "list", FeedApi.cells(h, h.s.byUser(h.user.id))));
        r.put("pay/get_pay", MineApi::rewards);
        r.put("pay/get_pay_userinfo", MineApi::rewardInfo);
        r.put("pay/add_pay", MineApi::pay);
        r.put("pay/add_pay_wechat", MineApi::wechat);
        r.put("withdraw/get_withdraw_amount", h -> h.user == null ? Http.login() : Http.obj("success", 1, "amounts", Store.money(h.user.score)));
        r.put("withdraw/add_withdraw", MineApi::withdraw);
        r.put("withdraw/get_withdraw", MineApi::withdrawals);
    }

    static List<Store.User> follows(Store s, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        if (u != null) for (String id : u.follows) out.add(0, s.user(id));
        return out;
    }

    static Object people(Http h, List<Store.User> list) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : h.page(list)) {
            rows.add(Http.obj("follow_user_id", u.id, "follow_user_login", u.user_login, "city", u.city, "url", h.img(),
                    "follow_user_avatar", u.avatar, "is_follow", h.user != null && h.user.follows.contains(u.id) ? "1" : "0"));
        }
        return Http.obj("success", 1, "list", rows);
    }

    static Object favorites(Http h) {
        if (h.user == null) return Http.login();
        List<String> ids = new ArrayList<>();
        for (String id : h.user.favorites.keySet()) ids.add(0, id);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : h.page(ids)) {
            Store.Catch c = h.s.catchById(id);
            rows.add(Http.obj("fish_goods_id", c.id, "post_status", c.deleted ? "2" : "1", "url", h.img(), "fish_photos", FeedApi.cover(c),
                    "lat", c.lat, "lng", c.lng, "waters_province", c.province, "waters_district", c.district, "add_time", h.user.favorites.get(id)));
        }
        return Http.obj("success", 1, "list", rows);
    }

    static Object uncollect(Http h) {
        if (h.user == null) return Http.login();
        List<String> ids = h.ids("fish_goods_id");
        if (ids.isEmpty()) return Http.msg(0, "请选择要删除的收藏");
        for (String id : ids) h.user.favorites.remove(id);
        return Http.msg(1, "已取消收藏");
    }

    static Object box(Http h, Store.User u) {
        if (u == null) return Http.msg(0, "用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = u.baits.size() - 1; i >= 0; i--) rows.add(PublishApi.bait(h.s, Store.find(h.s.baits, u.baits.get(i))));
        return Http.obj("success", 1, "list", h.page(rows));
    }

    static Object addBait(Http h) {
        if (h.user == null) return Http.login();
        String id = h.p("bait_id");
        if (Store.find(h.s.baits, id) == null) return Http.msg(0, "鱼饵不存在");
        if (h.user.baits.contains(id)) return Http.msg(2, "鱼饵盒中已有该鱼饵");
        h.user.baits.add(id);
        return Http.msg(1, "已添加到鱼饵盒");
    }

    static Object removeBaits(Http h) {
        if (h.user == null) return Http.login();
        List<String> ids = h.ids("bait_id");
        if (ids.isEmpty()) return Http.msg(0, "请选择要删除的鱼饵");
        h.user.baits.removeAll(ids);
        return Http.msg(1, "删除成功");
    }

    static Object rewards(Http h) {
        if (h.user == null) return Http.login();
        boolean received = "1".equals(h.p("way"));
        List<Store.Reward> mine = new ArrayList<>();
        for (Store.Reward r : h.s.rewards) if (h.user.id.equals(received ? r.to : r.from)) mine.add(0, r);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Reward r : h.page(mine)) {
            Store.User o = h.s.user(received ? r.from : r.to);
            rows.add(Http.obj("user_login", o.user_login, "money_type", received ? "+" : "-", "gratuity_money", r.money,
                    "avatar", h.img() + o.avatar, "pay_time", r.time));
        }
        return Http.obj("success", 1, "list", rows);
    }

    static Object rewardInfo(Http h) {
        if (h.user == null) return Http.login();
        Store.User to = h.s.user(h.p("gid"));
        if (to == null) return Http.msg(0, "用户不存在");
        List<JsonObject> amounts = new ArrayList<>();
        for (String a : h.s.amounts) amounts.add(Http.obj("money", a));
        return Http.obj("success", 1, "list", Http.obj("gratuity_name", to.user_login, "gratuity_avatar", h.img() + to.avatar,
                "my_score", Store.money(h.user.score), "amount_list", amounts));
    }

    static double amount(String v) {
        Double d = MapApi.num(v);
        return d == null || d.isNaN() ? 0 : Math.round(d * 100) / 100.0;
    }

    static Object pay(Http h) {
        if (h.user == null) return Http.login();
        Store.User to = h.s.user(h.p("guid"));
        double money = amount(h.p("gmoney"));
        if (to == null) return Http.msg(0, "用户不存在");
        if (to == h.user) return Http.msg(0, "不能打赏自己");
        if (money <= 0) return Http.msg(0, "打赏金额错误");
        if (money > h.user.score + 1e-9) return Http.msg(0, "余额不足");
        h.user.score -= money;
        to.score += money;
        Store.Reward r = new Store.Reward();
        r.from = h.user.id;
        r.to = to.id;
        r.catch_id = h.p("fishgoods_id");
        r.money = Store.money(money);
        r.time = Store.now();
        h.s.rewards.add(r);
        return Http.msg(1, "打赏成功");
    }

    /**
     * WeChat payment never starts here: the handler always answers success 0 with a message
     * pointing the user to balance payment, and its config has blank appid, partnerid, prepayid
     * and sign. A working WeChat Pay backend instead returns a signed prepay order that the WeChat
     * SDK can open.
     */
    static Object wechat(Http h) {
        if (h.user == null) return Http.login();
        JsonObject config = Http.obj("appid", "", "partnerid", "", "prepayid", "", "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", "" + System.currentTimeMillis() / 1000, "sign", "");
        return Http.obj("success", 0, "msg", "微信支付暂不可用，请使用余额支付", "config", config);
    }

    static Object withdraw(Http h) {
        if (h.user == null) return Http.login();
        double money = amount(h.p("amount"));
        String account = h.p("account");
        if (money <= 0) return Http.msg(0, "请输入正确的提现金额");
        if (h.p("truename") == null || account == null) return Http.msg(0, "请填写完整的账户信息");
        if (money > h.user.score + 1e-9) return Http.msg(0, "可提现余额不足");
        h.user.score -= money;
        Store.Withdraw w = new Store.Withdraw();
        w.uid = h.user.id;
        w.amount = Store.money(money);
        w.title = "1".equals(h.p("type")) ? "提现到支付宝 " + account
                : "提现到" + h.p("bankname", "银行卡") + " 尾号" + account.substring(Math.max(0, account.length() - 4));
        w.status = "审核中";
        w.time = Store.now();
        h.s.withdrawals.add(w);
        return Http.msg(1, "提现申请已提交");
    }

    static Object withdrawals(Http h) {
        if (h.user == null) return Http.login();
        List<Store.Withdraw> mine = new ArrayList<>();
        for (Store.Withdraw w : h.s.withdrawals) if (w.uid.equals(h.user.id)) mine.add(0, w);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Withdraw w : h.page(mine)) {
            rows.add(Http.obj("time", w.time, "amount", w.amount, "title", w.title, "status_title", w.status, "statusreason", ""));
        }
        return Http.obj("success", 1, "list", rows);
    }
}
