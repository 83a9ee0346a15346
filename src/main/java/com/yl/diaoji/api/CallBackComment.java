package com.yl.diaoji.api;

public interface CallBackComment {
    /**
     * Hands the row position, as text, to the receiver; despite the name, nothing is returned.
     */
    void getComment(String position);
}
