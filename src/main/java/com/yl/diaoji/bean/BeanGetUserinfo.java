/*
 * Carries a numeric success code plus user id, URL, avatar, login, sex and city as strings.
 */
package com.yl.diaoji.bean;

public class BeanGetUserinfo {
    /**
     * Reads 0 if not bound; as an int it is compared with ==.
     */
    private int success;
    private String uid;
    private String url;
    private String avatar;
    private String user_login;
    private String sex;
    private String city;

    public int getSuccess() {
        return success;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }
}
