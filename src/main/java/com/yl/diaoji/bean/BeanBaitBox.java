/*
 * Wraps one list of bait entries whose six fields are all strings; with no setters or constructors
 * here, values reach these objects only through reflection.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanBaitBox {
    private List<ListBean> list;

    /**
     * Returns the field itself rather than a copy, so edits to the list change this object; it is
     * null when nothing filled it.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String bait_id;
        private String name;
        private String one_class_name;
        private String classification;
        private String brand;
        private String smeta;

        public String getBait_id() {
            return bait_id;
        }

        public String getName() {
            return name;
        }

        public String getOne_class_name() {
            return one_class_name;
        }

        public String getClassification() {
            return classification;
        }

        public String getBrand() {
            return brand;
        }

        public String getSmeta() {
            return smeta;
        }
    }
}
