// Backend stand-in: upload tokens and storage, species, methods, baits, nearby spots and publishing a catch.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class PublishApi {
    static void routes(Map<String, Http.Handler> r) {
        r.put("mobileauth/get_qiniu_token", PublishApi::qiniuToken);
        r.put("mobileauth/get_fish_species", PublishApi::species);
        r.put("mobileauth/add_fish_species", PublishApi::addSpecies);
        r.put("mobileauth/get_fishing_method", PublishApi::methods);
        r.put("mobileauth/get_bait", PublishApi::baits);
        r.put("mobileauth/get_for_classification", PublishApi::terms);
        r.put("mobileauth/get_for_bands", PublishApi::termBaits);
        r.put("mobileauth/get_bands_bait", PublishApi::brandBaits);
        r.put("mobileauth/get_have_waters", PublishApi::nearSpots);
        r.put("mobileauth/add_fish_goods", h -> publish(h, "2"));
        r.put("mobileauth/user_release_dynamics", h -> publish(h, "1"));
        r.put("/public/wap/images/logo.png", h -> {
            h.s.image("logo.png", 120, 120);
            return h.s.uploads.get("logo.png");
        });
    }

    static Object file(Store s, String key) {
        byte[] b = s.uploads.get(key);
        return b != null ? b : new Http.Reply(404, Http.obj("error", "not found"));
    }

    static Object upload(Store s, String key, String token, byte[] body) {
        if (token == null || !s.qiniu.contains(token)) return new Http.Reply(401, Http.obj("error", "bad token"));
        if (key == null) return new Http.Reply(400, Http.obj("error", "no key"));
        if (s.uploads.containsKey(key)) return new Http.Reply(614, Http.obj("error", "file exists"));
        s.uploads.put(key, body);
        try {
            // Qiniu's upload reply gives the file's Qiniu etag in "hash", a URL-safe Base64 string
            // built from SHA-1 digests of 4 MB blocks. This stub gives the lowercase hex MD5 of
            // the whole body instead, zero-padded to 32 digits, so a client that compares this
            // value with a locally computed Qiniu etag will never see a match.
            String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
            return Http.obj("key", key, "hash", hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object qiniuToken(Http h) {
        if (h.user == null) return Http.login();
        // A real Qiniu upload token is an access key, a signature and an encoded put policy with a
        // deadline, joined by colons. This stub makes a random 32-digit hex string joined to the
        // user id. upload accepts it for any key, with no deadline, for as long as the token stays
        // in the store's set.
        String t = UUID.randomUUID().toString().replace("-", "") + ":" + h.user.id;
        h.s.qiniu.add(t);
        return Http.obj("success", 1, "qiniu_token", t);
    }

    static JsonObject item(Store.Item i, String idKey) {
        return Http.obj("name", i.name, "smeta", i.smeta, idKey, i.id);
    }

    static int uses(Store s, String kind, String id) {
        int n = 0;
        for (Store.Catch c : s.live(null)) {
            String v = kind.equals("fish") ? c.fish : kind.equals("method") ? c.method : kind.equals("bait") ? c.bait : c.spot;
            if (id.equals(v)) n++;
        }
        return n;
    }

    /** Items the user caught with lately (newest first) and the others by use. */
    static List<List<JsonObject>> recentAndHot(Http h, List<? extends Store.Item> items, String kind, String idKey) {
        List<String> recent = new ArrayList<>();
        if (h.user != null) {
            for (Store.Catch c : h.s.byUser(h.user.id)) {
                String v = kind.equals("fish") ? c.fish : c.method;
                if (v != null && !recent.contains(v) && recent.size() < 5) recent.add(v);
            }
        }
        List<JsonObject> a = new ArrayList<>(), b = new ArrayList<>();
        for (String id : recent) a.add(item(Store.find(items, id), idKey));
        List<Store.Item> rest = new ArrayList<>();
        for (Store.Item i : items) if (!recent.contains(i.id)) rest.add(i);
        final Store s = h.s;
        Collections.sort(rest, (x, y) -> uses(s, kind, y.id) - uses(s, kind, x.id));
        for (Store.Item i : rest) b.add(item(i, idKey));
        List<List<JsonObject>> out = new ArrayList<>();
        out.add(a);
        out.add(b);
        return out;
    }

    static Object species(Http h) {
        if (h.user == null) return Http.login();
        String name = h.p("name");
        if (name != null) {
            List<JsonObject> found = new ArrayList<>();
            for (Store.Item i : h.s.species) if (i.name.contains(name)) found.add(item(i, "fish_id"));
            return Http.obj("success", 1, "list", h.page(found));
        }
        List<List<JsonObject>> l = recentAndHot(h, h.s.species, "fish", "fish_id");
        return Http.obj("success", 1, "recent_fish_species", Http.obj("title", "最近使用", "list", l.get(0)),
                "hot_fish_species", Http.obj("title", "热门鱼种", "list", l.get(1)));
    }

    static Object addSpecies(Http h) {
        if (h.user == null) return Http.login();
        String name = h.p("name");
        if (name == null) return Http.msg(0, "请输入鱼种名称");
        for (Store.Item i : h.s.species) if (i.name.equals(name)) return Http.msg(0, "该鱼种已存在");
        Store.Item i = new Store.Item();
        i.id = h.s.next();
        i.name = name;
        i.smeta = "fish/" + i.id + ".png";
        h.s.image(i.smeta, 160, 160);
        h.s.species.add(i);
        return Http.obj("success", 1, "msg", "添加成功", "fish_id", i.id);
    }

    static Object methods(Http h) {
        if (h.user == null) return Http.login();
        List<List<JsonObject>> l = recentAndHot(h, h.s.methods, "method", "method_id");
        return Http.obj("success", 1, "recent_fishing_method", Http.obj("title", "最近使用", "list", l.get(0)),
                "other_fishing_method", Http.obj("title", "其他钓法", "list", l.get(1)));
    }

    static JsonObject bait(Store s, Store.Bait b) {
        Store.Term sub = Store.find(s.terms, b.term);
        Store.Term top = sub != null ? Store.find(s.terms, sub.parent) : null;
        Store.Item brand = Store.find(s.brands, b.brand);
        return Http.obj("name", b.name, "bait_id", b.id, "smeta", b.smeta, "one_class_name", top != null ? top.name : "",
                "classification", sub != null ? sub.name : "", "brand", brand != null ? brand.name : "");
    }

    static Object baits(Http h) {
        if (h.user == null) return Http.login();
        List<JsonObject> mine = new ArrayList<>(), other = new ArrayList<>();
        for (String id : h.user.baits) mine.add(bait(h.s, Store.find(h.s.baits, id)));
        List<Store.Bait> rest = new ArrayList<>();
        for (Store.Bait b : h.s.baits) if (!h.user.baits.contains(b.id)) rest.add(b);
        final Store s = h.s;
        Collections.sort(rest, (x, y) -> uses(s, "bait", y.id) - uses(s, "bait", x.id));
        for (Store.Bait b : rest) other.add(bait(h.s, b));
        return Http.obj("success", 1, "my_bait", Http.obj("title", "我的鱼饵盒", "list", mine),
                "other_bait", Http.obj("title", "热门鱼饵", "list", other));
    }

    static Object terms(Http h) {
        String parent = h.p("parent_id", "0");
        List<JsonObject> list = new ArrayList<>(), brands = new ArrayList<>();
        for (Store.Term t : h.s.terms) if (t.parent.equals(parent)) list.add(Http.obj("name", t.name, "term_id", t.id));
        for (Store.Item b : h.s.brands) brands.add(Http.obj("brand_id", b.id, "name", b.name));
        return Http.obj("success", 1, "list", list, "all_brand", brands);
    }

    static Object termBaits(Http h) {
        String term = h.p("term_id", "");
        List<JsonObject> brands = new ArrayList<>(), baits = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Store.Bait b : h.s.baits) {
            if (!term.equals(b.term)) continue;
            Store.Item brand = Store.find(h.s.brands, b.brand);
            if (brand == null) baits.add(Http.obj("name", b.name, "bait_id", b.id, "smeta", b.smeta));
            else if (!seen.contains(brand.id)) {
                seen.add(brand.id);
                brands.add(Http.obj("name", brand.name, "brand_id", brand.id));
            }
        }
        return Http.obj("success", 1, "bands", Http.obj("title", "品牌", "list", brands), "baits", Http.obj("title", "其他饵料", "list", baits));
    }

    static Object brandBaits(Http h) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Bait b : h.s.baits) if (h.p("brand_id", "").equals(b.brand)) list.add(bait(h.s, b));
        return Http.obj("success", 1, "list", list);
    }

    static Object nearSpots(Http h) {
        String city = h.p("city", "");
        List<Store.Spot> near = new ArrayList<>();
        for (Store.Spot w : h.s.spots) {
            if (city.equals(w.city) || city.equals(w.province) || MapApi.km(h.p("lat"), h.p("lng"), w.lat, w.lng) < 50) near.add(w);
        }
        final String lat = h.p("lat"), lng = h.p("lng");
        Collections.sort(near, (a, b) -> Double.compare(MapApi.km(lat, lng, a.lat, a.lng), MapApi.km(lat, lng, b.lat, b.lng)));
        List<JsonObject> list = new ArrayList<>();
        for (Store.Spot w : near) {
            list.add(Http.obj("name", w.name, "province", w.province, "city", w.city, "district", w.district, "waters_id", w.id));
        }
        return Http.obj("success", 1, "list", list);
    }

    static void collectPhotos(JsonElement e, List<Store.Photo> out) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectPhotos(x, out);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("url")) {
            Store.Photo p = new Store.Photo();
            p.url = o.get("url").getAsString();
            p.width = o.has("width") ? o.get("width").getAsString() : "1";
            p.height = o.has("height") ? o.get("height").getAsString() : "1";
            out.add(p);
        } else {
            for (Map.Entry<String, JsonElement> x : o.entrySet()) collectPhotos(x.getValue(), out);
        }
    }

    static Object publish(Http h, String type) {
        if (h.user == null) return Http.login();
        if (!"1".equals(h.user.status)) return Http.msg(0, "您的账号已被冻结");
        List<Store.Photo> photos = new ArrayList<>();
        try {
            collectPhotos(JsonParser.parseString(h.p("photos", "")), photos);
        } catch (RuntimeException ignored) {
        }
        if (photos.isEmpty()) return Http.msg(0, "请上传渔获照片");
        if (type.equals("2") && h.p("fish_name") == null) return Http.msg(0, "请选择鱼种");
        Store.Catch c = new Store.Catch();
        c.id = h.s.next();
        c.uid = h.user.id;
        c.type = type;
        c.photos = photos;
        c.fish = h.p("fish_id");
        c.fish_name = h.p("fish_name");
        c.method = h.p("method_id");
        c.method_name = h.p("method_name");
        c.bait = h.p("bait_id");
        c.bait_name = h.p("bait_name");
        c.bait_photo = h.p("bait_photo");
        c.spot = Store.find(h.s.spots, h.p("waters_id")) != null ? h.p("waters_id") : null;
        c.waters_name = h.p("waters_name");
        c.province = h.p("waters_province");
        c.district = h.p("waters_district");
        if (MapApi.num(h.p("lat")) != null && MapApi.num(h.p("lng")) != null) {
            c.lat = h.p("lat");
            c.lng = h.p("lng");
        }
        c.length = h.p("length");
        c.weight = h.p("weight");
        c.time = h.p("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.is_free = h.p("is_free", "2");
        c.feeling = Http.text(h.params.get("feeling"));
        h.s.fill(c);
        h.s.catches.add(c);
        return Http.msg(1, "发布成功");
    }
}
