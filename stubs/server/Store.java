// Backend stand-in: the in-memory state, loaded from seed.json.
package server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

class Store {
    static class Obj {
        String id;
    }

    static class User extends Obj {
        String mobile, password, user_login, avatar, sex = "0", city, status = "1", remind = "1", rong;
        double score;
        List<String> follows = new ArrayList<>(), baits = new ArrayList<>(), fish = new ArrayList<>(),
                methods = new ArrayList<>(), waters = new ArrayList<>(), black = new ArrayList<>();
        Map<String, String> favorites = new LinkedHashMap<>();
    }

    static class Spot extends Obj {
        String name, lat, lng, province, city, district, content, type = "1";
        List<String> lable = new ArrayList<>();
    }

    static class Item extends Obj {
        String name, smeta, content;
    }

    static class Term extends Obj {
        String name, parent = "0";
    }

    static class Bait extends Item {
        String term, brand;
    }

    static class Photo {
        String url, width, height;
    }

    static class Catch extends Obj {
        String uid, type = "2", fish, fish_name, method, method_name, bait, bait_name, bait_photo, spot, waters_name,
                province, district, lat, lng, length, weight, time, is_free = "2", feeling;
        int pics;
        List<Photo> photos;
        List<String> praise = new ArrayList<>();
        boolean deleted;
    }

    static class Comment extends Obj {
        String catch_id, uid, parent = "0", content, time;
    }

    static class Reward {
        String from, to, catch_id, money, time;
    }

    static class Remind {
        String to, from, catch_id, content, time;
        boolean read;
    }

    static class Withdraw {
        String uid, title, amount, time, status;
    }

    static class Banner {
        String pic, url;
    }

    private static final Map<String, byte[]> PNG = new HashMap<>();

    List<User> users;
    List<Spot> spots;
    List<Item> species, methods, brands;
    List<Term> terms;
    List<Bait> baits;
    List<Catch> catches;
    List<Comment> comments = new ArrayList<>();
    List<Reward> rewards = new ArrayList<>();
    List<Remind> reminds = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<String> amounts;
    Map<String, String> version;

    List<Withdraw> withdrawals = new ArrayList<>();
    List<Map<String, String>> reports = new ArrayList<>();
    Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    Set<String> qiniu = new HashSet<>();
    Map<String, byte[]> uploads = new HashMap<>();
    int seq = 100;
    transient Backend push;

    static Store load(Backend push) {
        Store s = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8), Store.class);
        s.push = push;
        for (User u : s.users) s.image(u.avatar, 60, 60);
        for (List<? extends Item> l : Arrays.asList(s.species, s.methods, s.baits)) for (Item i : l) s.image(i.smeta, 60, 60);
        for (Banner b : s.banners) s.image(b.pic, 250, 100);
        for (int i = 0; i < s.catches.size(); i++) {
            Catch c = s.catches.get(i);
            c.id = String.valueOf(i + 1);
            c.photos = new ArrayList<>();
            for (int n = 0; n < c.pics; n++) {
                boolean wide = (i + n) % 2 == 0;
                c.photos.add(s.photo("catch/" + c.id + "_" + n + ".png", wide ? 160 : 120, wide ? 120 : 160));
            }
            s.fill(c);
        }
        return s;
    }

    String next() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Names, bait picture and place of a catch, taken from the ids it refers to. */
    void fill(Catch c) {
        Item f = find(species, c.fish), m = find(methods, c.method);
        Bait b = find(baits, c.bait);
        Spot w = find(spots, c.spot);
        if (f != null) c.fish_name = f.name;
        if (m != null) c.method_name = m.name;
        if (b != null) {
            c.bait_name = b.name;
            c.bait_photo = b.smeta;
        }
        if (w != null && c.waters_name == null) {
            c.waters_name = w.name;
            c.province = w.province;
            c.district = w.district;
            c.lat = w.lat;
            c.lng = w.lng;
        }
    }

    static <T extends Obj> T find(List<? extends T> list, String id) {
        if (id != null) for (T t : list) if (id.equals(t.id)) return t;
        return null;
    }

    User user(String id) {
        return find(users, id);
    }

    User userByToken(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return user(tokens.get(t));
    }

    User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    String token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    Catch catchById(String id) {
        return find(catches, id);
    }

    /** Catches that are not deleted, newest first, hiding authors the viewer has blacklisted. */
    List<Catch> live(User viewer) {
        List<Catch> out = new ArrayList<>();
        for (int i = catches.size() - 1; i >= 0; i--) {
            Catch c = catches.get(i);
            if (!c.deleted && (viewer == null || !viewer.black.contains(c.uid))) out.add(c);
        }
        return out;
    }

    int commentCount(String catchId) {
        int n = 0;
        for (Comment c : comments) if (c.catch_id.equals(catchId)) n++;
        return n;
    }

    List<User> fans(String uid) {
        List<User> out = new ArrayList<>();
        for (User u : users) if (u.follows.contains(uid)) out.add(u);
        return out;
    }

    List<Catch> byUser(String uid) {
        List<Catch> out = new ArrayList<>();
        for (Catch c : live(null)) if (c.uid.equals(uid)) out.add(c);
        return out;
    }

    int praises(String uid) {
        int n = 0;
        for (Catch c : byUser(uid)) n += c.praise.size();
        return n;
    }

    double rewarded(String uid, boolean received) {
        double sum = 0;
        for (Reward r : rewards) if (uid.equals(received ? r.to : r.from)) sum += Double.parseDouble(r.money);
        return sum;
    }

    int unread(String uid) {
        int n = 0;
        for (Remind r : reminds) if (r.to.equals(uid) && !r.read) n++;
        return n;
    }

    void remind(Catch c, User from, String content) {
        if (c.uid.equals(from.id)) return;
        Remind r = new Remind();
        r.to = c.uid;
        r.from = from.id;
        r.catch_id = c.id;
        r.content = content;
        r.time = now();
        reminds.add(r);
        if (push != null) push.notify(c.uid);
    }

    Photo photo(String key, int w, int h) {
        image(key, w, h);
        Photo p = new Photo();
        p.url = key;
        p.width = String.valueOf(w);
        p.height = String.valueOf(h);
        return p;
    }

    /**
     * Every picture is a solid-colour PNG of the requested size, tinted from the key's hash and
     * cached per key and size, then stored in uploads under the key. No real photo or avatar is
     * read or kept, unlike a live image store that serves what users uploaded.
     */
    void image(String key, int w, int h) {
        if (key == null || key.isEmpty()) return;
        String k = key + "@" + w + "x" + h;
        byte[] png;
        synchronized (PNG) {
            png = PNG.get(k);
            if (png == null) {
                System.setProperty("java.awt.headless", "true");
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
                g.fillRect(0, 0, w, h);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(img, "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                png = out.toByteArray();
                PNG.put(k, png);
            }
        }
        uploads.put(key, png);
    }
}
