/*
 * Holds only a token string, read through getToken, with no success flag or message.
 */
package com.yl.diaoji.bean;

public class TokenMod {
    private String token;

    public String getToken() {
        return token;
    }
}
