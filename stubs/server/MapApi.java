// Backend stand-in: fishing spots, their catches and details, weather, and following spots, species and methods.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MapApi {
    static void routes(Map<String, Http.Handler> r) {
        r.put("index/waters", MapApi::waters);
        r.put("index/have_waters", MapApi::spotSummary);
        r.put("index/search_waters", MapApi::search);
        r.put("mobileauth/add_waters", MapApi::add);
        r.put("index/appoint_waters", MapApi::spotDetails);
        r.put("index/fish_goods_distribution", MapApi::distribution);
        r.put("index/get_fish_ip", MapApi::catchLocation);
        r.put("index/recommended_waters", h -> FindApi.grouped(h, "spot", h.p("waters_id"), "fish"));
        r.put("index/appoint_fish", h -> appoint(h, "fish"));
        r.put("index/appoint_method", h -> appoint(h, "method"));
        r.put("index/appoint_bait", h -> appoint(h, "bait"));
        r.put("mobileauth/post_follow_waters", h -> follow(h, "waters", true));
        r.put("mobileauth/save_follow_waters", h -> follow(h, "waters", false));
        r.put("mobileauth/post_follow_fish", h -> follow(h, "fish", true));
        r.put("mobileauth/save_follow_fish", h -> follow(h, "fish", false));
        r.put("mobileauth/post_follow_method", h -> follow(h, "method", true));
        r.put("mobileauth/save_follow_method", h -> follow(h, "method", false));
        r.put("wap/weather", MapApi::weatherPage);
    }

    static Double num(String v) {
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Distance in km, or MAX_VALUE when a coordinate is missing. */
    static double km(String lat1, String lng1, String lat2, String lng2) {
        Double a = num(lat1), b = num(lng1), c = num(lat2), d = num(lng2);
        if (a == null || b == null || c == null || d == null) return Double.MAX_VALUE;
        double x = Math.toRadians(d - b) * Math.cos(Math.toRadians((a + c) / 2)), y = Math.toRadians(c - a);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    /** Weather, low and high temperature, wind, pressure and humidity for a day and place. */
    static String[] weather(String time, String lat, String lng) {
        int month = time != null && time.length() >= 7 ? Http.num(time.substring(5, 7)) : 6;
        Double la = num(lat);
        int seed = Math.abs((String.valueOf(time).substring(0, Math.min(10, String.valueOf(time).length())) + lat + lng).hashCode());
        double mid = 16 - 12 * Math.cos((month - 1) / 6.0 * Math.PI) - ((la != null ? la : 32) - 30) * 0.6;
        String[] sky = {"晴", "多云", "阴", "小雨"}, wind = {"东风", "南风", "西风", "北风", "东南风", "西北风"};
        return new String[]{sky[seed % 4], "" + Math.round(mid - 4 - seed % 3), "" + Math.round(mid + 4 + seed % 4),
                wind[seed / 4 % 6] + (1 + seed % 4) + "级", (1000 + seed % 25) + "hPa", (45 + seed % 40) + "%"};
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static List<Store.Catch> at(Store s, String kind, String id) {
        List<Store.Catch> out = new ArrayList<>();
        for (Store.Catch c : s.live(null)) {
            String v = kind.equals("fish") ? c.fish : kind.equals("method") ? c.method : kind.equals("bait") ? c.bait
                    : kind.equals("spot") ? c.spot : c.uid;
            if (id != null && id.equals(v)) out.add(c);
        }
        return out;
    }

    static int followers(Store s, String kind, String id) {
        int n = 0;
        for (Store.User u : s.users) if (list(u, kind).contains(id)) n++;
        return n;
    }

    static List<String> list(Store.User u, String kind) {
        return kind.equals("waters") ? u.waters : kind.equals("fish") ? u.fish : u.methods;
    }

    static Object waters(Http h) {
        int type = Http.num(h.p("type", "1"));
        String pr = h.p("province"), ci = h.p("city"), di = h.p("district");
        Map<String, List<Store.Spot>> groups = new LinkedHashMap<>();
        for (Store.Spot w : h.s.spots) {
            if ((pr != null && !pr.equals(w.province)) || (ci != null && !ci.equals(w.city)) || (di != null && !di.equals(w.district))) continue;
            String g = type == 1 ? w.id : type == 2 ? w.district : type == 3 ? w.city : w.province;
            if (!groups.containsKey(g)) groups.put(g, new ArrayList<Store.Spot>());
            groups.get(g).add(w);
        }
        List<JsonObject> list = new ArrayList<>();
        for (List<Store.Spot> g : groups.values()) {
            double lat = 0, lng = 0;
            for (Store.Spot w : g) {
                lat += num(w.lat);
                lng += num(w.lng);
            }
            Store.Spot w = g.get(0);
            list.add(Http.obj("waters_id", w.id, "waters_lat", type == 1 ? w.lat : "" + lat / g.size(), "waters_lng", type == 1 ? w.lng : "" + lng / g.size(),
                    "province", w.province, "city", w.city, "district", w.district,
                    "count", "" + (type == 1 ? at(h.s, "spot", w.id).size() : g.size())));
        }
        return Http.obj("success", 1, "list", list);
    }

    static Object spotSummary(Http h) {
        Store.Spot w = Store.find(h.s.spots, h.p("waters_id"));
        if (w == null) return Http.msg(0, "钓点不存在");
        List<Store.Catch> list = at(h.s, "spot", w.id);
        List<String> fish = new ArrayList<>();
        for (Store.Catch c : list) if (c.fish_name != null && !fish.contains(c.fish_name)) fish.add(c.fish_name);
        return Http.obj("success", 1, "list", Http.obj("name", w.name, "all_numbers", "" + list.size(),
                "follow_waters_numbers", "" + followers(h.s, "waters", w.id), "fish_number", "" + fish.size(), "type", w.type));
    }

    static Object search(Http h) {
        String key = h.p("keyword", "");
        final String lat = h.p("lat"), lng = h.p("lng");
        List<Store.Spot> found = new ArrayList<>();
        for (Store.Spot w : h.s.spots) if (w.name.contains(key)) found.add(w);
        Collections.sort(found, (a, b) -> Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng)));
        List<JsonObject> list = new ArrayList<>();
        for (Store.Spot w : h.page(found)) {
            list.add(Http.obj("waters_id", w.id, "lat", w.lat, "lng", w.lng, "name", w.name, "province", w.province, "city", w.city, "district", w.district));
        }
        return Http.obj("success", 1, "list", list);
    }

    static Object add(Http h) {
        if (h.user == null) return Http.login();
        String name = h.p("name");
        if (name == null) return Http.msg(0, "请输入水域名称");
        if (num(h.p("lat")) == null || num(h.p("lng")) == null) return Http.msg(0, "请点击标注");
        Store.Spot w = new Store.Spot();
        w.id = h.s.next();
        w.name = name;
        w.lat = h.p("lat");
        w.lng = h.p("lng");
        w.province = h.p("province");
        w.city = h.p("city");
        w.district = h.p("district");
        w.type = "2";
        h.s.spots.add(w);
        return Http.obj("success", 1, "msg", "提交成功，等待审核", "list", w.id);
    }

    static Object spotDetails(Http h) {
        Store.Spot w = Store.find(h.s.spots, h.p("waters_id"));
        if (w == null) return Http.msg(0, "钓点不存在");
        List<Store.Catch> list = at(h.s, "spot", w.id);
        String[] t = weather(today(), w.lat, w.lng);
        return Http.obj("success", 1, "list", Http.obj("name", w.name, "lable", w.lable, "content", w.content, "lat", w.lat, "lng", w.lng,
                "follow_waters_numbers", "" + followers(h.s, "waters", w.id),
                "is_follow_waters", h.user != null && h.user.waters.contains(w.id) ? 1 : 0,
                "all_numbers", "" + list.size(), "weather", t[0] + " " + t[1] + "~" + t[2] + "℃"), "fish_goods", FeedApi.cells(h, list));
    }

    static Object distribution(Http h) {
        String kind = h.p("fish_id") != null ? "fish" : h.p("method_id") != null ? "method" : h.p("waters_id") != null ? "spot" : "user";
        String id = h.p(kind.equals("spot") ? "waters_id" : kind + "_id");
        return Http.obj("success", 1, "list", FeedApi.cells(h, at(h.s, kind, id)));
    }

    static Object catchLocation(Http h) {
        Store.Catch c = h.s.catchById(h.p("fish_goods_id"));
        if (c == null || c.deleted) return Http.msg(0, FeedApi.DELETED);
        List<JsonObject> list = new ArrayList<>();
        for (Store.Spot w : h.s.spots) {
            if (km(c.lat, c.lng, w.lat, w.lng) < 30) list.add(Http.obj("waters_lat", w.lat, "waters_lng", w.lng, "waters_id", w.id));
        }
        return Http.obj("success", 1, "list", list, "is_favorites", h.user != null && h.user.favorites.containsKey(c.id) ? "1" : "0");
    }

    static Object appoint(Http h, String kind) {
        String id = h.p(kind + "_id");
        Store.Item i = Store.find(kind.equals("fish") ? h.s.species : kind.equals("method") ? h.s.methods : h.s.baits, id);
        if (i == null) return Http.msg(0, "内容不存在");
        List<Store.Catch> list = at(h.s, kind, id);
        JsonObject o = Http.obj("name", i.name, "smeta", i.smeta, "content", i.content, "all_numbers", "" + list.size());
        if (!kind.equals("bait")) {
            o.addProperty("follow_" + kind + "_numbers", "" + followers(h.s, kind, id));
            o.addProperty("is_follow_" + kind, h.user != null && list(h.user, kind).contains(id) ? 1 : 0);
        }
        return Http.obj("success", 1, "list", o, "fish_goods", FeedApi.cells(h, list));
    }

    static Object follow(Http h, String kind, boolean on) {
        if (h.user == null) return Http.login();
        String id = h.p(kind.equals("waters") ? "waters_id" : kind + "_id");
        Object target = kind.equals("waters") ? Store.find(h.s.spots, id) : Store.find(kind.equals("fish") ? h.s.species : h.s.methods, id);
        if (target == null) return Http.msg(0, "内容不存在");
        List<String> l = list(h.user, kind);
        if (on == l.contains(id)) return Http.msg(0, on ? "已经关注过了" : "尚未关注");
        if (on) l.add(id);
        else l.remove(id);
        return Http.msg(1, on ? "关注成功" : "已取消关注");
    }

    static Object weatherPage(Http h) {
        Store.Spot w = Store.find(h.s.spots, h.p("id"));
        if (w == null) return Http.html("天气", "<p>钓点不存在</p>");
        String[] t = weather(today(), w.lat, w.lng);
        return Http.html(w.name + "天气", "<p>" + today() + " " + t[0] + " " + t[1] + "~" + t[2] + "℃</p><p>" + t[3] + " 气压" + t[4] + " 湿度" + t[5] + "</p>");
    }
}
