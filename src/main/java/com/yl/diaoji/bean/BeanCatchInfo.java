/*
 * Holds one record under a single ListBean: species, method and bait each as a name plus id, size
 * values, time and weather readings, and a list of photo URLs. All values are strings and nothing
 * here converts them, so units and formats are whatever was bound.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanCatchInfo {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String url;
        /**
         * Each photo carries only a URL, unlike BeanCatchDetails photos, which also have width and
         * height.
         */
        private List<PhotosBean> photos;
        /**
         * Length and weight are text; parse before comparing, since "9" sorts after "10" as a
         * string.
         */
        private String length;
        private String weight;
        private String fish_name;
        private String fish_id;
        private String method_name;
        private String method_id;
        private String bait_photo;
        private String bait_name;
        private String bait_id;
        private String time;
        private String weather;
        /**
         * Nothing ties low to high, so a bound low value may exceed the high one.
         */
        private String low_temperature;
        private String high_temperature;
        private String wind_direction;
        private String air_press;
        private String sd;

        public String getUrl() {
            return url;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public String getLength() {
            return length;
        }

        public String getWeight() {
            return weight;
        }

        public String getFish_name() {
            return fish_name;
        }

        public String getFish_id() {
            return fish_id;
        }

        public String getMethod_name() {
            return method_name;
        }

        public String getMethod_id() {
            return method_id;
        }

        public String getBait_photo() {
            return bait_photo;
        }

        public String getBait_name() {
            return bait_name;
        }

        public String getBait_id() {
            return bait_id;
        }

        public String getTime() {
            return time;
        }

        public String getWeather() {
            return weather;
        }

        public String getLow_temperature() {
            return low_temperature;
        }

        public String getHigh_temperature() {
            return high_temperature;
        }

        public String getWind_direction() {
            return wind_direction;
        }

        public String getAir_press() {
            return air_press;
        }

        public String getSd() {
            return sd;
        }

        public static class PhotosBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
