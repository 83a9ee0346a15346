/*
 * Holds a list of recommended items; each has name, smeta, an int is_follow, and fish_id,
 * method_id and bait_id strings.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanRecommendAttention {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String smeta;
        /**
         * is_follow is an int with a setter, so it can be flipped in place; compare it as a
         * number, not with String equals, and note an unset value reads as 0.
         */
        private int is_follow;
        private String fish_id;
        private String method_id;
        private String bait_id;

        public String getName() {
            return name;
        }

        public String getSmeta() {
            return smeta;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getFish_id() {
            return fish_id;
        }

        public String getMethod_id() {
            return method_id;
        }

        public String getBait_id() {
            return bait_id;
        }
    }
}
