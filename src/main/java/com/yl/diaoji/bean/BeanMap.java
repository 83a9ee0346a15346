/*
 * Holds a list of map points; each ListBean carries waters_id, waters_lat, waters_lng, province,
 * city, district and count, all read through getters only.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanMap {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String waters_id;
        /**
         * waters_lat, waters_lng and count are typed String, not numbers, so callers must parse
         * them before any arithmetic.
         */
        private String waters_lat;
        private String waters_lng;
        private String province;
        private String city;
        private String district;
        private String count;

        public String getWaters_id() {
            return waters_id;
        }

        public String getWaters_lat() {
            return waters_lat;
        }

        public String getWaters_lng() {
            return waters_lng;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getCount() {
            return count;
        }
    }
}
