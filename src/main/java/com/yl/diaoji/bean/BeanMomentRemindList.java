/*
 * Holds a list of reminder entries; each carries dynamic_name, dynamic_content, add_time, url,
 * dynamic_avatar, dynamic_photo, post_status, fish_goods_id and user_id, all Strings behind
 * getters only.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanMomentRemindList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String dynamic_name;
        private String dynamic_content;
        /**
         * add_time is stored as given, with no parsing or formatting here.
         */
        private String add_time;
        private String url;
        private String dynamic_avatar;
        /**
         * dynamic_photo is a single String, unlike the photo lists in BeanMomentList.
         */
        private String dynamic_photo;
        private String post_status;
        private String fish_goods_id;
        private String user_id;

        public String getDynamic_name() {
            return dynamic_name;
        }

        public String getDynamic_content() {
            return dynamic_content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUrl() {
            return url;
        }

        public String getDynamic_avatar() {
            return dynamic_avatar;
        }

        public String getDynamic_photo() {
            return dynamic_photo;
        }

        public String getPost_status() {
            return post_status;
        }

        public String getFish_goods_id() {
            return fish_goods_id;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
