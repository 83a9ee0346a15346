/*
 * Same shape as BeanLoginToken, but success is a String here, so it must be compared as text, not
 * as an int.
 */
package com.yl.diaoji.bean;

public class BeanRegister {
    private String success;
    private String token;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getMsg() {
        return msg;
    }
}
