/*
 * Wraps a single body string, readable only through getBody.
 */
package com.yl.diaoji.bean;

public class BeanMomentRemind {
    private String body;

    public String getBody() {
        return body;
    }
}
