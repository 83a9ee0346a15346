/*
 * Holds two lists: slide entries with a picture and a link, and FishGoodsBean items.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFind {
    private List<ListBean> list;
    private List<FishGoodsBean> fish_goods;

    public List<ListBean> getList() {
        return list;
    }

    public List<FishGoodsBean> getFish_goods() {
        return fish_goods;
    }

    /**
     * Only two read-only strings; a null list means no slides were bound.
     */
    public static class ListBean {
        private String slide_pic;
        private String slide_url;

        public String getSlide_pic() {
            return slide_pic;
        }

        public String getSlide_url() {
            return slide_url;
        }
    }

    /**
     * Mirrors BeanCatchFishClass.FishGoodsBean field for field but is a separate type, so one
     * adapter cannot take both without a shared supertype or a copy.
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
         * Only this and the comment-count setter exist; id, url and photos stay as bound.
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
    }
}
