/*
 * Holds a comment list together with a total count and a URL at the top level. Every ListBean
 * field has both getter and setter, so items can be built or edited in code as well as bound,
 * unlike the read-only outer fields.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanCommentList {
    /**
     * The total is a string and is not kept in step with list.size(); adding items locally leaves
     * it unchanged, and it has no setter here.
     */
    private String comments_number;
    private List<ListBean> list;
    private String url;

    public String getComments_number() {
        return comments_number;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Nine string fields, all null by default, so a newly created item shows nulls until each
     * setter is called.
     */
    public static class ListBean {
        private String add_time;
        private String avatar;
        private String user_login;
        private String fish_goods_comments_id;
        private String is_cat;
        private String user_name;
        private String content;
        private String fish_goods_id;
        private String user_id;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_login() {
            return user_login;
        }

        public void setUser_login(String user_login) {
            this.user_login = user_login;
        }

        public String getFish_goods_comments_id() {
            return fish_goods_comments_id;
        }

        public void setFish_goods_comments_id(String fish_goods_comments_id) {
            this.fish_goods_comments_id = fish_goods_comments_id;
        }

        public String getIs_cat() {
            return is_cat;
        }

        public void setIs_cat(String is_cat) {
            this.is_cat = is_cat;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFish_goods_id() {
            return fish_goods_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setFish_goods_id(String fish_goods_id) {
            this.fish_goods_id = fish_goods_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
