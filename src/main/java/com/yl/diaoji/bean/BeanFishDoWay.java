/*
 * Holds two titled sections of method entries, recent and other, each entry having only a name and
 * a method id.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFishDoWay {
    /**
     * Either section is null when not bound, so check before calling getList.
     */
    private RecentFishingMethodBean recent_fishing_method;
    private OtherFishingMethodBean other_fishing_method;

    public RecentFishingMethodBean getRecent_fishing_method() {
        return recent_fishing_method;
    }

    public OtherFishingMethodBean getOther_fishing_method() {
        return other_fishing_method;
    }

    public static class RecentFishingMethodBean {
        private String title;
        /**
         * Resolves to RecentFishingMethodBean.ListBean; its entries are read-only.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String method_id;

            public String getName() {
                return name;
            }

            public String getMethod_id() {
                return method_id;
            }
        }
    }

    public static class OtherFishingMethodBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Adds no members, so code taking the recent entry type also takes these; assigning a
         * recent entry to this type does not compile.
         */
        public static class ListBean extends RecentFishingMethodBean.ListBean {
        }
    }
}
