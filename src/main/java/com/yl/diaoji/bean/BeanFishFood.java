/*
 * Splits bait entries into two titled sections. Both item classes hold the same six string fields
 * but are unrelated types, and only the first has setters, so items in the first section can be
 * edited in code while those in the second stay as bound.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFishFood {
    private MyBaitBean my_bait;
    private OtherBaitBean other_bait;

    public MyBaitBean getMy_bait() {
        return my_bait;
    }

    public OtherBaitBean getOther_bait() {
        return other_bait;
    }

    /**
     * Has no setters; the list returned is the stored one, so adding to it changes this section.
     */
    public static class MyBaitBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each of the six fields has a getter and a setter; a new item starts with all six null.
         */
        public static class ListBean {
            private String name;
            private String bait_id;
            private String smeta;
            private String one_class_name;
            private String classification;
            private String brand;

            public String getName() {
                return name;
            }

            /**
             * Stores the name as given with no check, so null or empty is accepted.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getBait_id() {
                return bait_id;
            }

            public void setBait_id(String bait_id) {
                this.bait_id = bait_id;
            }

            public String getSmeta() {
                return smeta;
            }

            public void setSmeta(String smeta) {
                this.smeta = smeta;
            }

            public String getOne_class_name() {
                return one_class_name;
            }

            public void setOne_class_name(String one_class_name) {
                this.one_class_name = one_class_name;
            }

            public String getClassification() {
                return classification;
            }

            public void setClassification(String classification) {
                this.classification = classification;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }
        }
    }

    /**
     * Same shape as MyBaitBean, differing only in its item type.
     */
    public static class OtherBaitBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same six fields as MyBaitBean.ListBean in another order, but a separate class with no
         * setters, so moving an entry across means copying each value.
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
}
