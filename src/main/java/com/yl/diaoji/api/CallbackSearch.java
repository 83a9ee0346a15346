package com.yl.diaoji.api;

/**
 * 搜索key值回调
 */
public interface CallbackSearch {
    /**
     * keyword is the search key; type is an int code.
     */
    void key(String keyword,int type);
}
