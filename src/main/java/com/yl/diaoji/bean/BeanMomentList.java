/*
 * Holds one page of moments: a user_status string, dynamic_numbers, the moment list and a list of
 * recommended users. Each ListBean is one post with its id, thumb-up and comment counters, photos,
 * author fields, bait, waters, fish and method names with their ids, feeling, post status,
 * is_free, lat, lng and is_del. Photos nest as PhotosBean with url, width and height. Only a few
 * fields have setters, so those are the only parts callers can change on an object after it is
 * filled.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanMomentList {
    private String user_status;
    private String dynamic_numbers;
    /**
     * The getter returns this same list object, so any change a caller makes to it is seen by
     * every other holder of this bean.
     */
    private List<ListBean> list;
    /**
     * Kept apart from list and typed as RecommendUserBean, so its entries cannot be mixed into the
     * moment list.
     */
    private List<RecommendUserBean> recommend_user;

    public String getUser_status() {
        return user_status;
    }

    public String getDynamic_numbers() {
        return dynamic_numbers;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<RecommendUserBean> getRecommend_user() {
        return recommend_user;
    }

    public static class ListBean {
        private String fish_goods_id;
        /**
         * is_thumb_up, thumb_up_number and comments_number are the only ListBean fields with
         * setters, so they can be updated in place on the loaded object without rebuilding the
         * page.
         */
        private String is_thumb_up;
        /**
         * Counters are Strings, so updating one means parsing, adjusting and writing back text,
         * e.g. "12" parsed to 12, plus one, stored as "13".
         */
        private String thumb_up_number;
        private String comments_number;
        /**
         * Uses the nested PhotosBean, not BeanMomentImg; the two have the same three fields but
         * are distinct types, so one cannot be passed where the other is expected.
         */
        private List<PhotosBean> photos;
        private String url;
        private String type;
        private String user_id;
        private String user_login;
        private String avatar;
        private String lng_type;
        private String bait_photo;
        private String bait_id;
        private String waters_name;
        private String waters_id;
        private String fish_name;
        private String fish_id;
        private String method_name;
        private String method_id;
        private String feeling;
        private String post_status;
        private String is_free;
        /**
         * lat and lng are Strings; parse them before any numeric use, since a non-numeric value
         * makes parsing throw.
         */
        private String lat;
        private String lng;
        private String is_del;

        public String getFish_goods_id() {
            return fish_goods_id;
        }

        public String getIs_thumb_up() {
            return is_thumb_up;
        }

        public void setIs_thumb_up(String is_thumb_up) {
            this.is_thumb_up = is_thumb_up;
        }

        public String getThumb_up_number() {
            return thumb_up_number;
        }

        public void setThumb_up_number(String thumb_up_number) {
            this.thumb_up_number = thumb_up_number;
        }

        public String getComments_number() {
            return comments_number;
        }

        public void setComments_number(String comments_number) {
            this.comments_number = comments_number;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLng_type() {
            return lng_type;
        }

        public String getBait_photo() {
            return bait_photo;
        }

        public String getBait_id() {
            return bait_id;
        }

        public String getWaters_name() {
            return waters_name;
        }

        public String getWaters_id() {
            return waters_id;
        }

        public String getFish_name() {
            return fish_name;
        }

        public String getFish_id() {
            return fish_id;
        }

        public String getMethod_name() {
            return method_name;
        }

        public String getMethod_id() {
            return method_id;
        }

        public String getFeeling() {
            return feeling;
        }

        public String getPost_status() {
            return post_status;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getIs_del() {
            return is_del;
        }

        /**
         * Nested inside ListBean, so it is referred to as BeanMomentList.ListBean.PhotosBean; all
         * three fields are read-only.
         */
        public static class PhotosBean {
            private String url;
            private String width;
            private String height;

            public String getUrl() {
                return url;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }
    }

    /**
     * Only is_follow_user has a setter, so a recommended user's follow state can change in place
     * while the other fields stay as loaded.
     */
    public static class RecommendUserBean {
        private String user_login;
        private String fish_goods_number;
        private String url;
        private String avatar;
        private String user_id;
        private String is_follow_user;

        public String getUser_login() {
            return user_login;
        }

        public String getFish_goods_number() {
            return fish_goods_number;
        }

        public String getUrl() {
            return url;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_follow_user() {
            return is_follow_user;
        }

        public void setIs_follow_user(String is_follow_user) {
            this.is_follow_user = is_follow_user;
        }
    }
}
