/*
 * Wraps a list of places, each with a name, province, city, district and waters id.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFishLocation {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * All five are strings and null if unset, so concatenating them writes the word null for a
         * missing part, e.g. "P" + null gives "Pnull".
         */
        private String name;
        private String province;
        private String city;
        private String district;
        private String waters_id;

        public String getName() {
            return name;
        }

        /**
         * Only name and province have setters; city, district and waters_id stay as bound.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getWaters_id() {
            return waters_id;
        }
    }
}
