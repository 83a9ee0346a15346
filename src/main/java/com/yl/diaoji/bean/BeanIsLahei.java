/*
 * Wraps a single ListBean holding one int flag, is_black, which reads 0 when absent.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanIsLahei {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int is_black;

        public int getIs_black() {
            return is_black;
        }
    }
}
