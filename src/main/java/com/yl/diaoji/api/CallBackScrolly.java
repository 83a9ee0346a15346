package com.yl.diaoji.api;

public  interface CallBackScrolly {
    /**
     * value is passed as text, unparsed; position is a plain int.
     */
    void getData(String value, int position);
}
