/*
 * Models a detail response as a nested tree: a numeric status and message, one ListBean with the
 * record's fields plus its photo and payer lists, and a comment list kept beside it. No member has
 * a setter, so values arrive only through reflection-based binding, and anything unbound reads as
 * null, or 0 for success. Counts and coordinates are strings and need parsing before arithmetic or
 * map use.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanCatchDetails {
    /**
     * An int, so a missing value reads as 0 and comparison uses == rather than equals.
     */
    private int success;
    private String msg;
    /**
     * Despite its name this is one object, not a collection; it is null when nothing was bound, so
     * check it before reading its fields.
     */
    private ListBean list;
    /**
     * Comments sit beside list, not inside it, so a caller needs both getters to show a record
     * with its comments.
     */
    private List<OneCommentsBean> one_comments;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ListBean getList() {
        return list;
    }

    public List<OneCommentsBean> getOne_comments() {
        return one_comments;
    }

    public static class ListBean {
        private String type;
        /**
         * Kept as a string; to change it by one, parse first, for example Integer.parseInt("12") +
         * 1 gives 13, while a null or empty value throws NumberFormatException.
         */
        private String thumb_up_number;
        private String url;
        private List<PhotosBean> photos;
        private String user_id;
        private List<PayUserBean> pay_user;
        private String comments_number;
        private String fish_name;
        private String waters_name;
        private String method_name;
        private String fish_goods_id;
        private String bait_photo;
        private String user_login;
        private String lng_type;
        /**
         * A string flag, unlike the int flags in BeanCatchFishClass, so compare it by text with
         * equals.
         */
        private String is_thumb_up;
        private String is_free;
        private String feeling;
        private String pay_number;
        private String avatar;
        private String waters_id;
        private String fish_id;
        private String method_id;
        private String bait_id;
        /**
         * Coordinates are strings; Double.parseDouble("30.5") gives 30.5, while null throws
         * NullPointerException and an empty string NumberFormatException.
         */
        private String lat;
        private String lng;

        public String getType() {
            return type;
        }

        public String getThumb_up_number() {
            return thumb_up_number;
        }

        public String getUrl() {
            return url;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public String getUser_id() {
            return user_id;
        }

        public List<PayUserBean> getPay_user() {
            return pay_user;
        }

        public String getComments_number() {
            return comments_number;
        }

        public String getFish_name() {
            return fish_name;
        }

        public String getWaters_name() {
            return waters_name;
        }

        public String getMethod_name() {
            return method_name;
        }

        public String getFish_goods_id() {
            return fish_goods_id;
        }

        public String getBait_photo() {
            return bait_photo;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getLng_type() {
            return lng_type;
        }

        public String getIs_thumb_up() {
            return is_thumb_up;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getFeeling() {
            return feeling;
        }

        public String getPay_number() {
            return pay_number;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getWaters_id() {
            return waters_id;
        }

        public String getFish_id() {
            return fish_id;
        }

        public String getMethod_id() {
            return method_id;
        }

        public String getBait_id() {
            return bait_id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public static class PhotosBean {
            private String url;
            /**
             * Width and height are strings; for a ratio parse both, for example 600 over 800 gives
             * 0.75 when divided as doubles, but 0 with integer division.
             */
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

        /**
         * Carries only an avatar per paying user; the list size and the separate pay_number string
         * are two counts that nothing here keeps equal.
         */
        public static class PayUserBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }

    /**
     * Declared at the top level, not under ListBean, and holds just the author login and text of
     * each comment.
     */
    public static class OneCommentsBean {
        private String user_login;
        private String content;

        public String getUser_login() {
            return user_login;
        }

        public String getContent() {
            return content;
        }
    }
}
