// Backend stand-in: feed, catch details, praise, comments, reminders, user pages, follows and blacklist.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FeedApi {
    static final String DELETED = "该内容已被原作者删除";

    static void routes(Map<String, Http.Handler> r) {
        r.put("index/index", FeedApi::feed);
        r.put("index/found", FeedApi::found);
        r.put("index/appoint_fish_goods", FeedApi::details);
        r.put("index/appoint_fishing", FeedApi::info);
        r.put("mobileauth/thumb_up", FeedApi::praise);
        r.put("mobileauth/favorites_fish_goods", FeedApi::collect);
        r.put("index/get_fish_goods_comments", FeedApi::comments);
        r.put("index/get_appoint_comments", FeedApi::thread);
        r.put("mobileauth/comment_fish_goods", FeedApi::comment);
        r.put("mobileauth/comment_cat_fish_goods", FeedApi::comment);
        r.put("mobileauth/del_fish_goods", FeedApi::delete);
        r.put("mobileauth/user_dynamic", FeedApi::reminders);
        r.put("/wap/wap/share", FeedApi::share);
        r.put("index/user_details", FeedApi::userDetails);
        r.put("index/get_user_box", h -> MineApi.box(h, h.s.user(h.p("user_id"))));
        r.put("mobileauth/follow_user", h -> follow(h, true));
        r.put("user/save_my_follow", h -> follow(h, false));
        r.put("userhelper/add_black", h -> black(h, true));
        r.put("userhelper/remove_black", h -> black(h, false));
        r.put("userhelper/get_black", FeedApi::isBlack);
        r.put("userhelper/add_report", FeedApi::report);
    }

    static List<JsonObject> photos(Store.Catch c) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Photo p : c.photos) out.add(Http.obj("url", p.url, "width", p.width, "height", p.height));
        return out;
    }

    static String cover(Store.Catch c) {
        return c.photos.isEmpty() ? "" : c.photos.get(0).url;
    }

    /** A catch as the feed and the detail page show it. */
    static JsonObject row(Http h, Store.Catch c) {
        Store.User u = h.s.user(c.uid);
        String me = h.user != null ? h.user.id : "";
        return Http.obj("fish_goods_id", c.id, "type", c.type, "user_id", c.uid, "user_login", u.user_login, "avatar", u.avatar,
                "url", h.img(), "photos", photos(c), "is_thumb_up", c.praise.contains(me) ? "1" : "0",
                "thumb_up_number", "" + c.praise.size(), "comments_number", "" + h.s.commentCount(c.id),
                "lng_type", c.lat != null ? "1" : "0", "lat", c.lat, "lng", c.lng, "waters_id", c.spot, "waters_name", c.waters_name,
                "fish_id", c.fish, "fish_name", c.fish_name, "method_id", c.method, "method_name", c.method_name,
                "bait_id", c.bait, "bait_photo", c.bait_photo, "feeling", c.feeling, "is_free", c.is_free,
                "post_status", c.deleted ? "2" : "1", "is_del", c.uid.equals(me) ? "1" : "0");
    }

    /** A catch as a grid tile or a map marker. */
    static JsonObject cell(Http h, Store.Catch c) {
        return Http.obj("fish_goods_id", c.id, "thumb_up_number", "" + c.praise.size(), "comments_number", "" + h.s.commentCount(c.id),
                "url", h.img(), "photos", cover(c), "lat", c.lat, "lng", c.lng);
    }

    static List<JsonObject> cells(Http h, List<Store.Catch> list) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Catch c : h.page(list)) out.add(cell(h, c));
        return out;
    }

    static Object feed(Http h) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Catch c : h.page(h.s.live(h.user))) rows.add(row(h, c));
        List<Store.User> others = new ArrayList<>();
        for (Store.User u : h.s.users) if (u != h.user) others.add(u);
        final Store s = h.s;
        Collections.sort(others, (a, b) -> s.byUser(b.id).size() - s.byUser(a.id).size());
        List<JsonObject> rec = new ArrayList<>();
        for (Store.User u : others.subList(0, Math.min(10, others.size()))) {
            rec.add(Http.obj("user_id", u.id, "user_login", u.user_login, "url", h.img(), "avatar", u.avatar,
                    "fish_goods_number", "" + s.byUser(u.id).size(), "is_follow_user", h.user != null && h.user.follows.contains(u.id) ? "1" : "0"));
        }
        return Http.obj("success", 1, "user_status", h.user != null ? h.user.status : "1",
                "dynamic_numbers", "" + (h.user != null ? s.unread(h.user.id) : 0), "list", rows, "recommend_user", rec);
    }

    static Object found(Http h) {
        List<JsonObject> banners = new ArrayList<>();
        for (Store.Banner b : h.s.banners) banners.add(Http.obj("slide_pic", b.pic, "slide_url", b.url.startsWith("/") ? h.base + b.url : b.url));
        List<Store.Catch> withPhotos = new ArrayList<>();
        for (Store.Catch c : h.s.live(h.user)) if (!c.photos.isEmpty()) withPhotos.add(c);
        return Http.obj("success", 1, "list", banners, "fish_goods", cells(h, withPhotos));
    }

    static Object details(Http h) {
        Store.Catch c = h.s.catchById(h.p("fish_goods_id"));
        if (c == null || c.deleted) return Http.msg(2, DELETED);
        JsonObject row = row(h, c);
        List<JsonObject> payers = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Store.Reward r : h.s.rewards) {
            if (c.id.equals(r.catch_id) && !seen.contains(r.from)) {
                seen.add(r.from);
                payers.add(Http.obj("avatar", h.img() + h.s.user(r.from).avatar));
            }
        }
        row.add("pay_user", Http.json(payers));
        row.addProperty("pay_number", "" + payers.size());
        List<JsonObject> first = new ArrayList<>();
        for (Store.Comment m : h.page(commentsOf(h.s, c.id))) first.add(Http.obj("user_login", h.s.user(m.uid).user_login, "content", m.content));
        return Http.obj("success", 1, "list", row, "one_comments", first);
    }

    static Object info(Http h) {
        Store.Catch c = h.s.catchById(h.p("fish_goods_id"));
        if (c == null || c.deleted) return Http.msg(2, DELETED);
        List<JsonObject> pics = new ArrayList<>();
        for (Store.Photo p : c.photos) pics.add(Http.obj("url", p.url));
        String[] w = MapApi.weather(c.time, c.lat, c.lng);
        return Http.obj("success", 1, "list", Http.obj("url", h.img(), "photos", pics, "length", c.length, "weight", c.weight,
                "fish_name", c.fish_name, "fish_id", c.fish, "method_name", c.method_name, "method_id", c.method,
                "bait_photo", c.bait_photo, "bait_name", c.bait_name, "bait_id", c.bait, "time", c.time,
                "weather", w[0], "low_temperature", w[1], "high_temperature", w[2], "wind_direction", w[3], "air_press", w[4], "sd", w[5]));
    }

    static Object praise(Http h) {
        if (h.user == null) return Http.login();
        Store.Catch c = h.s.catchById(h.p("fish_goods_id"));
        if (c == null || c.deleted) return Http.msg(0, DELETED);
        if (c.praise.contains(h.user.id)) return Http.msg(0, "您已经赞过了");
        c.praise.add(h.user.id);
        h.s.remind(c, h.user, "赞了你的渔获");
        return Http.msg(1, "点赞成功");
    }

    static Object collect(Http h) {
        if (h.user == null) return Http.login();
        Store.Catch c = h.s.catchById(h.p("fish_goods_id"));
        if (c == null || c.deleted) return Http.msg(0, DELETED);
        if (h.user.favorites.containsKey(c.id)) return Http.msg(0, "已经收藏过了");
        h.user.favorites.put(c.id, Store.now());
        return Http.msg(1, "收藏成功");
    }

    static List<Store.Comment> commentsOf(Store s, String catchId) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment m : s.comments) if (m.catch_id.equals(catchId)) out.add(0, m);
        return out;
    }

    static JsonObject commentRow(Http h, Store.Comment m) {
        Store.User u = h.s.user(m.uid);
        Store.Comment parent = Store.find(h.s.comments, m.parent);
        String to = parent != null ? h.s.user(parent.uid).user_login : "";
        return Http.obj("fish_goods_comments_id", m.id, "fish_goods_id", m.catch_id, "user_id", m.uid, "user_login", u.user_login,
                "avatar", u.avatar, "add_time", m.time, "is_cat", parent != null ? "1" : "2", "user_name", to,
                "content", parent != null ? "回复了'" + to + "':" + m.content : m.content);
    }

    static Object comments(Http h) {
        String id = h.p("fish_goods_id");
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Comment m : h.page(commentsOf(h.s, id))) rows.add(commentRow(h, m));
        return Http.obj("success", 1, "comments_number", "" + h.s.commentCount(id), "url", h.img(), "list", rows);
    }

    /** The replies under a comment; is_three_user "0" when the viewer wrote it, a reply or a comment above it. */
    static Object thread(Http h) {
        Store.Comment m = Store.find(h.s.comments, h.p("parent"));
        String me = h.user != null ? h.user.id : "";
        boolean in = false;
        for (Store.Comment c = m; c != null; c = Store.find(h.s.comments, c.parent)) in |= c.uid.equals(me);
        List<Store.Comment> replies = new ArrayList<>();
        List<String> tree = new ArrayList<>();
        if (m != null) tree.add(m.id);
        for (Store.Comment c : h.s.comments) {
            if (tree.contains(c.parent)) {
                tree.add(c.id);
                replies.add(c);
                in |= c.uid.equals(me);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Comment c : h.page(replies)) rows.add(commentRow(h, c));
        return Http.obj("success", 1, "is_three_user", in ? "0" : "1", "url", h.img(), "list", rows);
    }

    static Object comment(Http h) {
        if (h.user == null) return Http.login();
        Store.Catch c = h.s.catchById(h.p("fish_goods_id"));
        if (c == null || c.deleted) return Http.msg(0, DELETED);
        String text = Http.text(h.p("content"));
        if (text == null || text.trim().isEmpty()) return Http.msg(0, "评论内容不能为空");
        Store.Comment m = new Store.Comment();
        m.id = h.s.next();
        m.catch_id = c.id;
        m.uid = h.user.id;
        Store.Comment parent = Store.find(h.s.comments, h.p("parent"));
        if (parent != null) m.parent = parent.id;
        m.content = text;
        m.time = Store.now();
        h.s.comments.add(m);
        h.s.remind(c, h.user, "评论了你：" + text);
        return Http.obj("success", 1, "msg", "评论成功", "list", Http.obj("add_time", m.time, "avatar", h.user.avatar,
                "user_login", h.user.user_login, "fish_goods_comments_id", m.id, "content", text));
    }

    static Object delete(Http h) {
        if (h.user == null) return Http.login();
        Store.Catch c = h.s.catchById(h.p("fish_goods_id"));
        if (c == null || c.deleted) return Http.msg(0, DELETED);
        if (!c.uid.equals(h.user.id)) return Http.msg(0, "只能删除自己发布的内容");
        c.deleted = true;
        return Http.msg(1, "删除成功");
    }

    static Object reminders(Http h) {
        if (h.user == null) return Http.login();
        List<Store.Remind> mine = new ArrayList<>();
        for (Store.Remind r : h.s.reminds) if (r.to.equals(h.user.id)) mine.add(0, r);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Remind r : h.page(mine)) {
            Store.User from = h.s.user(r.from);
            Store.Catch c = h.s.catchById(r.catch_id);
            rows.add(Http.obj("dynamic_name", from.user_login, "dynamic_content", r.content, "add_time", r.time, "url", h.img(),
                    "dynamic_avatar", from.avatar, "dynamic_photo", cover(c), "post_status", c.deleted ? "2" : "1",
                    "fish_goods_id", c.id, "user_id", from.id));
        }
        for (Store.Remind r : mine) r.read = true;
        return Http.obj("success", 1, "list", rows);
    }

    static Object share(Http h) {
        Store.Catch c = h.s.catchById(h.p("fish_good_id"));
        if (c == null || c.deleted) return Http.html("渔获分享", "<p>" + DELETED + "</p>");
        StringBuilder b = new StringBuilder("<p>");
        for (String t : new String[]{c.fish_name, c.waters_name, c.method_name, c.length != null ? c.length + "cm" : null, c.feeling}) {
            if (t != null) b.append(Http.esc(t)).append(' ');
        }
        b.append("</p>");
        for (Store.Photo p : c.photos) b.append("<img width=\"100%\" src=\"").append(h.img()).append(p.url).append("\">");
        return Http.html(h.s.user(c.uid).user_login + "的渔获", b.toString());
    }

    static Object userDetails(Http h) {
        Store.User u = h.s.user(h.p("follow_user_id"));
        if (u == null) return Http.msg(0, "用户不存在");
        List<Store.Catch> list = h.s.byUser(u.id);
        return Http.obj("success", 1, "list", Http.obj("user_id", u.id, "user_login", u.user_login, "url", h.img(), "avatar", u.avatar,
                "photos", list.isEmpty() ? "" : cover(list.get(0)), "city", u.city, "fans_number", "" + h.s.fans(u.id).size(),
                "thumb_up", "" + h.s.praises(u.id), "is_follow", h.user != null && h.user.follows.contains(u.id) ? 1 : 0,
                "follow_number", "" + u.follows.size(), "all_numbers", "" + list.size()), "fish_goods", cells(h, list));
    }

    static Object follow(Http h, boolean on) {
        if (h.user == null) return Http.login();
        Store.User u = h.s.user(h.p("follow_user_id"));
        if (u == null) return Http.msg(0, "用户不存在");
        if (u == h.user) return Http.msg(0, "不能关注自己");
        if (on == h.user.follows.contains(u.id)) return Http.msg(0, on ? "已关注该用户" : "尚未关注该用户");
        if (on) h.user.follows.add(u.id);
        else h.user.follows.remove(u.id);
        return Http.msg(1, on ? "关注成功" : "已取消关注");
    }

    static Object black(Http h, boolean on) {
        if (h.user == null) return Http.login();
        Store.User u = h.s.user(h.p("touid"));
        if (u == null || u == h.user) return Http.msg(0, "操作失败");
        if (on && !h.user.black.contains(u.id)) h.user.black.add(u.id);
        if (!on) h.user.black.remove(u.id);
        return Http.msg(1, on ? "已加入黑名单" : "已移除黑名单");
    }

    static Object isBlack(Http h) {
        if (h.user == null) return Http.login();
        return Http.obj("success", 1, "list", Http.obj("is_black", h.user.black.contains(h.p("touid", "")) ? 1 : 0));
    }

    static Object report(Http h) {
        if (h.user == null) return Http.login();
        if (h.p("reason") == null) return Http.msg(0, "请选择举报原因");
        Map<String, String> r = new HashMap<>(h.params);
        r.put("uid", h.user.id);
        r.put("time", Store.now());
        h.s.reports.add(r);
        return Http.msg(1, "举报成功，我们会尽快处理");
    }
}
