/*
 * Returns a list of coordinate and waters id entries plus one favorites flag for the whole
 * response, not per entry.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanCatchLocation {
    private List<ListBean> list;
    private String is_favorites;

    public List<ListBean> getList() {
        return list;
    }

    public String getIs_favorites() {
        return is_favorites;
    }

    public static class ListBean {
        /**
         * Latitude and longitude are strings and need parsing, e.g. Double.parseDouble, before use
         * as numbers.
         */
        private String waters_lat;
        private String waters_lng;
        private String waters_id;

        public String getWaters_lat() {
            return waters_lat;
        }

        public String getWaters_lng() {
            return waters_lng;
        }

        public String getWaters_id() {
            return waters_id;
        }
    }
}
