/*
 * Holds a list of methods; each entry has name, count, smeta, method_id and fish_id, read only
 * through getters.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanRecommendMethod {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        /**
         * count is a String, so sorting needs parsing first: as text "10" sorts before "9".
         */
        private String count;
        private String smeta;
        private String method_id;
        private String fish_id;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getSmeta() {
            return smeta;
        }

        public String getMethod_id() {
            return method_id;
        }

        public String getFish_id() {
            return fish_id;
        }
    }
}
