/*
 * Holds an int success flag and the qiniu_token string, both read-only.
 */
package com.yl.diaoji.bean;

public class BeanQiuNiuToken {
    private int success;
    private String qiniu_token;

    public int getSuccess() {
        return success;
    }

    public String getQiniu_token() {
        return qiniu_token;
    }
}
