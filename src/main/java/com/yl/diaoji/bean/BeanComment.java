/*
 * Wraps a numeric status code, a message and one comment object.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanComment {
    private int success;
    private String msg;
    /**
     * A single comment, not a list; its five fields are a subset of BeanCommentList.ListBean, so
     * adding it to a comment list means copying them through that class's setters.
     */
    private ListBean list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String add_time;
        private String avatar;
        private String user_login;
        private String fish_goods_comments_id;
        private String content;

        public String getAdd_time() {
            return add_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_login() {
            return user_login;
        }

        public String getFish_goods_comments_id() {
            return fish_goods_comments_id;
        }

        public String getContent() {
            return content;
        }
    }
}
