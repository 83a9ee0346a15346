/*
 * Holds an int success flag and version_number as a String, both read-only.
 */
package com.yl.diaoji.bean;

public class BeanVersion {
    private int success;
    private String version_number;

    public int getSuccess() {
        return success;
    }

    public String getVersion_number() {
        return version_number;
    }
}
