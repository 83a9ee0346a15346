/*
 * Models a response with one ListBean of mixed fields and a list of FishGoodsBean items. The
 * ListBean is read-only and mixes string counters with int flags, while FishGoodsBean lets its
 * like and comment counts be overwritten in place, so one item's counts can change without
 * rebuilding the response. Unset strings and lists read as null and int flags as 0.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanCatchFishClass {
    /**
     * A single object, not a list, despite the field name; null when nothing was bound.
     */
    private ListBean list;
    private List<FishGoodsBean> fish_goods;

    public ListBean getList() {
        return list;
    }

    public List<FishGoodsBean> getFish_goods() {
        return fish_goods;
    }

    public static class ListBean {
        private String name;
        private String smeta;
        private String content;
        private String follow_fish_numbers;
        /**
         * The is_ fields here are ints, so a missing flag reads 0; no other value is defined by
         * this class.
         */
        private int is_follow_fish;
        private String follow_method_numbers;
        private int is_follow_method;
        private String all_numbers;
        private String user_id;
        private String user_login;
        private String url;
        private String avatar;
        /**
         * A plain string here, whereas BeanCatchDetails uses a list of photo objects under the
         * same name, so the two cannot share reading code unchanged.
         */
        private String photos;
        private String city;
        private String fans_number;
        private String thumb_up;
        private int is_follow;
        private String follow_number;
        private List<String> lable;
        private String follow_waters_numbers;
        private int is_follow_waters;
        private String weather;
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public String getSmeta() {
            return smeta;
        }

        public String getContent() {
            return content;
        }

        public String getFollow_fish_numbers() {
            return follow_fish_numbers;
        }

        public int getIs_follow_fish() {
            return is_follow_fish;
        }

        public String getFollow_method_numbers() {
            return follow_method_numbers;
        }

        public int getIs_follow_method() {
            return is_follow_method;
        }

        public String getAll_numbers() {
            return all_numbers;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getUrl() {
            return url;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhotos() {
            return photos;
        }

        public String getCity() {
            return city;
        }

        public String getFans_number() {
            return fans_number;
        }

        public String getThumb_up() {
            return thumb_up;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getFollow_number() {
            return follow_number;
        }

        public List<String> getLable() {
            return lable;
        }

        public String getFollow_waters_numbers() {
            return follow_waters_numbers;
        }

        public int getIs_follow_waters() {
            return is_follow_waters;
        }

        public String getWeather() {
            return weather;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /**
     * Same fields as BeanFind.FishGoodsBean but a separate type, so items cannot move between the
     * two lists without copying.
     */
    public static class FishGoodsBean {
        private String fish_goods_id;
        private String thumb_up_number;
        private String comments_number;
        private String url;
        private String photos;

        public String getFish_goods_id() {
            return fish_goods_id;
        }

        public String getThumb_up_number() {
            return thumb_up_number;
        }

        /**
         * Replaces the stored count as given with no numeric check, so "abc" or null is kept as
         * is.
         */
        public void setThumb_up_number(String thumb_up_number) {
            this.thumb_up_number = thumb_up_number;
        }

        public String getComments_number() {
            return comments_number;
        }

        /**
         * Same rule as the like-count setter: the string is stored unchanged, e.g. after parsing
         * "4" and adding 1, pass "5".
         */
        public void setComments_number(String comments_number) {
            this.comments_number = comments_number;
        }

        public String getUrl() {
            return url;
        }

        public String getPhotos() {
            return photos;
        }
    }
}
