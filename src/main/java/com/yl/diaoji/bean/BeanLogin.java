/*
 * Holds a numeric success code, a message and five other string values.
 */
package com.yl.diaoji.bean;

public class BeanLogin {
    private int success;
    private String msg;
    private String amounts;
    private String uid;
    private String mobile;
    private String fish_id;
    /**
     * Unlike the other beans, list is a plain String here, so it cannot be iterated without
     * further parsing.
     */
    private String list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getAmounts() {
        return amounts;
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFish_id() {
        return fish_id;
    }

    public String getList() {
        return list;
    }
}
