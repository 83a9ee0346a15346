/*
 * Holds a list of places, each with waters_id, lat, lng and name as read-only Strings.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanSearchLocation {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String waters_id;
        /**
         * lat and lng are text; parse each before building any coordinate from them.
         */
        private String lat;
        private String lng;
        private String name;

        public String getWaters_id() {
            return waters_id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }
    }
}
