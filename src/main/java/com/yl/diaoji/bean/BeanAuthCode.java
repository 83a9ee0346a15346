/*
 * Holds success and message as strings, so test success with equals, not ==.
 */
package com.yl.diaoji.bean;

public class BeanAuthCode {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
