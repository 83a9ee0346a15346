/*
 * Read-only result holding an int success flag, a token string and a message string, each exposed
 * only through its getter.
 */
package com.yl.diaoji.bean;

public class BeanLoginToken {
    private int success;
    private String token;
    private String msg;

    public int getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getMsg() {
        return msg;
    }
}
