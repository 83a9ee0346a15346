/*
 * Holds a list of followed users; each entry has follow_user_id, follow_user_login, city, url,
 * follow_user_avatar and is_follow.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanMyAttention {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String follow_user_id;
        private String follow_user_login;
        private String city;
        private String url;
        private String follow_user_avatar;
        /**
         * is_follow is the only field with a setter, so a row's follow state can be changed in
         * place; it is a String here, while BeanSearch and BeanRecommendAttention keep is_follow
         * as an int.
         */
        private String is_follow;

        public String getFollow_user_id() {
            return follow_user_id;
        }

        public String getFollow_user_login() {
            return follow_user_login;
        }

        public String getCity() {
            return city;
        }

        public String getUrl() {
            return url;
        }

        public String getFollow_user_avatar() {
            return follow_user_avatar;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
