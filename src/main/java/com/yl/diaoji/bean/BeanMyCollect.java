/*
 * Holds a list of collected posts; each entry has fish_goods_id, post_status, url, fish_photos,
 * lat, lng, waters_province, waters_district and add_time, all read-only Strings.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanMyCollect {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String fish_goods_id;
        private String post_status;
        private String url;
        /**
         * fish_photos is one String, not a list of photo beans, so any splitting into images is up
         * to the caller.
         */
        private String fish_photos;
        /**
         * lat and lng must be parsed before numeric use; a non-numeric value makes parsing throw
         * NumberFormatException.
         */
        private String lat;
        private String lng;
        private String waters_province;
        private String waters_district;
        private String add_time;

        public String getFish_goods_id() {
            return fish_goods_id;
        }

        public String getPost_status() {
            return post_status;
        }

        public String getUrl() {
            return url;
        }

        public String getFish_photos() {
            return fish_photos;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getWaters_province() {
            return waters_province;
        }

        public String getWaters_district() {
            return waters_district;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
