// Backend stand-in: search, recommendations, and the guide/help pages of the discover tab.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FindApi {
    static void routes(Map<String, Http.Handler> r) {
        r.put("index/search", FindApi::search);
        r.put("index/recommend_follow", FindApi::recommend);
        r.put("index/recommended_method", h -> grouped(h, "fish", h.p("fish_id"), "method"));
        r.put("index/recommended_fish", h -> grouped(h, "method", h.p("method_id"), "fish"));
        r.put("/wap/wap/remind", h -> Http.html("新手指引", "<p>1. 在地图上找到附近的钓点；2. 拍下渔获，选择鱼种、钓法、鱼饵和钓点后发布；3. 关注钓友，互相点赞评论。</p>"));
        r.put("/wap/wap/help", h -> Http.html("常见问题", "<p>发布失败怎么办？请检查网络后重试。</p><p>内容被删除？违规内容会被移除，可联系在线客服。</p>"));
    }

    static Object search(Http h) {
        int type = Http.num(h.p("type", "1"));
        String key = h.p("keyword", "");
        List<JsonObject> rows = new ArrayList<>();
        if (type == 1) {
            for (Store.User u : h.s.users) {
                if (u.mobile.contains(key) || u.user_login.contains(key)) {
                    rows.add(Http.obj("user_id", u.id, "user_login", u.user_login, "city", u.city, "url", h.img(), "avatar", u.avatar,
                            "is_follow", h.user != null && h.user.follows.contains(u.id) ? 1 : 0));
                }
            }
        } else {
            String kind = type == 2 ? "method" : type == 3 ? "spot" : "fish";
            if (type == 3) {
                for (Store.Spot w : h.s.spots) if (w.name.contains(key)) rows.add(found(h, kind, w.id, w.name, null));
            } else {
                for (Store.Item i : type == 2 ? h.s.methods : h.s.species) if (i.name.contains(key)) rows.add(found(h, kind, i.id, i.name, i.smeta));
            }
        }
        return Http.obj("success", 1, "list", h.page(rows));
    }

    private static JsonObject found(Http h, String kind, String id, String name, String smeta) {
        return Http.obj("keyword_id", id, "name", name, "smeta", smeta, "all_numbers", "" + MapApi.at(h.s, kind, id).size());
    }

    static Object recommend(Http h) {
        int type = Http.num(h.p("type", "1"));
        List<JsonObject> rows = new ArrayList<>();
        List<? extends Store.Item> items = type == 1 ? h.s.species : type == 2 ? h.s.methods : h.s.baits;
        String idKey = type == 1 ? "fish_id" : type == 2 ? "method_id" : "bait_id";
        for (Store.Item i : items) {
            List<String> mine = h.user == null ? new ArrayList<String>() : type == 1 ? h.user.fish : type == 2 ? h.user.methods : h.user.baits;
            rows.add(Http.obj("name", i.name, "smeta", i.smeta, idKey, i.id, "is_follow", mine.contains(i.id) ? 1 : 0));
        }
        return Http.obj("success", 1, "list", h.page(rows));
    }

    /** The catches of one species, method or spot, counted by method or species. */
    static Object grouped(Http h, String by, String id, String kind) {
        final Map<String, Integer> count = new LinkedHashMap<>();
        for (Store.Catch c : MapApi.at(h.s, by, id)) {
            String k = kind.equals("fish") ? c.fish : c.method;
            if (k != null) count.put(k, count.containsKey(k) ? count.get(k) + 1 : 1);
        }
        List<String> ids = new ArrayList<>(count.keySet());
        Collections.sort(ids, (a, b) -> count.get(b) - count.get(a));
        List<JsonObject> rows = new ArrayList<>();
        for (String k : ids) {
            Store.Item i = Store.find(kind.equals("fish") ? h.s.species : h.s.methods, k);
            if (i != null) rows.add(Http.obj("name", i.name, "count", "" + count.get(k), "smeta", i.smeta, kind + "_id", i.id));
        }
        return Http.obj("success", 1, "list", h.page(rows));
    }
}
