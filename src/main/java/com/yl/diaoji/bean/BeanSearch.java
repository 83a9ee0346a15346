/*
 * Holds search results in one list whose ListBean has two groups of fields: user fields (user_id,
 * user_login, city, url, avatar, is_follow) and others (name, all_numbers, smeta, keyword_id).
 * Fields left unset stay null, and is_follow stays 0, the int default.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanSearch {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_id;
        private String user_login;
        private String city;
        private String url;
        private String avatar;
        /**
         * is_follow is an int with a setter, so follow state can be toggled in place; an unset
         * value reads as 0, which cannot be told apart from an explicit 0.
         */
        private int is_follow;
        /**
         * The user fields have setters while name, all_numbers, smeta and keyword_id have only
         * getters, so only the first group can be changed after loading.
         */
        private String name;
        private String all_numbers;
        private String smeta;
        private String keyword_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_login() {
            return user_login;
        }

        public void setUser_login(String user_login) {
            this.user_login = user_login;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getName() {
            return name;
        }

        public String getAll_numbers() {
            return all_numbers;
        }

        public String getSmeta() {
            return smeta;
        }

        public String getKeyword_id() {
            return keyword_id;
        }
    }
}
