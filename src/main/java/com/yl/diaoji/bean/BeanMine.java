/*
 * Holds a single ListBean, not a list despite the getter name, with one user's profile strings:
 * url, avatar, user_login, city, follow and fans numbers, fish_goods_number, thumb_up,
 * get_gratuity, reduce_gratuity and score.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanMine {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String url;
        private String avatar;
        private String user_login;
        private String city;
        /**
         * Every counter here is a String, so an empty or non-numeric value only fails when a
         * caller parses it, with a NumberFormatException.
         */
        private String follow_number;
        private String fans_number;
        private String fish_goods_number;
        private String thumb_up;
        private String get_gratuity;
        private String reduce_gratuity;
        private String score;

        public String getUrl() {
            return url;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getCity() {
            return city;
        }

        public String getFollow_number() {
            return follow_number;
        }

        public String getFans_number() {
            return fans_number;
        }

        public String getFish_goods_number() {
            return fish_goods_number;
        }

        public String getThumb_up() {
            return thumb_up;
        }

        public String getGet_gratuity() {
            return get_gratuity;
        }

        public String getReduce_gratuity() {
            return reduce_gratuity;
        }

        public String getScore() {
            return score;
        }
    }
}
