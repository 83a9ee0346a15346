/*
 * Holds one ListBean, not a list, with a user's user_login and avatar strings.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class UserInfoMod {
    /**
     * Stays null until filled, so callers should check getList before reading its fields.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String user_login;
        private String avatar;

        public String getUser_login() {
            return user_login;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
