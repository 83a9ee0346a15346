/*
 * Carries a list of items with counts, image fields and coordinates; only the like and comment
 * counts can change after binding, through their setters.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanCatchNum {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String fish_goods_id;
        private String thumb_up_number;
        private String comments_number;
        private String url;
        private String photos;
        /**
         * Coordinates are per item and stored as strings; parse each pair before placing it.
         */
        private String lat;
        private String lng;

        public String getFish_goods_id() {
            return fish_goods_id;
        }

        public String getThumb_up_number() {
            return thumb_up_number;
        }

        /**
         * Overwrites the like count as given; parse, adjust and convert back, e.g. "7" becomes "8"
         * after adding one.
         */
        public void setThumb_up_number(String thumb_up_number) {
            this.thumb_up_number = thumb_up_number;
        }

        public String getComments_number() {
            return comments_number;
        }

        public void setComments_number(String comments_number) {
            this.comments_number = comments_number;
        }

        public String getUrl() {
            return url;
        }

        public String getPhotos() {
            return photos;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
