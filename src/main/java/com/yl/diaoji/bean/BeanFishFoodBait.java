/*
 * Wraps one list of read-only bait entries.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFishFoodBait {
    private List<ListBean> list;

    /**
     * Returns the stored list, or null if nothing was bound.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Same six string fields as BeanFishFood.OtherBaitBean.ListBean and BeanBaitBox.ListBean, yet
     * a distinct class, so one list type cannot be cast to another.
     */
    public static class ListBean {
        private String name;
        private String bait_id;
        private String smeta;
        private String brand;
        private String one_class_name;
        private String classification;

        public String getName() {
            return name;
        }

        public String getBait_id() {
            return bait_id;
        }

        public String getSmeta() {
            return smeta;
        }

        public String getBrand() {
            return brand;
        }

        public String getOne_class_name() {
            return one_class_name;
        }

        public String getClassification() {
            return classification;
        }
    }
}
