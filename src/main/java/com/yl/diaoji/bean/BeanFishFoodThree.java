/*
 * Groups two titled sections, bands and baits, each with its own read-only item class.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFishFoodThree {
    /**
     * Null when not bound; check before reading the title or list.
     */
    private BandsBean bands;
    private BaitsBean baits;

    public BandsBean getBands() {
        return bands;
    }

    public BaitsBean getBaits() {
        return baits;
    }

    /**
     * Items carry only a name and a brand id.
     */
    public static class BandsBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String brand_id;

            public String getName() {
                return name;
            }

            public String getBrand_id() {
                return brand_id;
            }
        }
    }

    /**
     * Items carry a name, a bait id and smeta, fewer fields than the bait entries in BeanFishFood,
     * so the types are not interchangeable.
     */
    public static class BaitsBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String bait_id;
            private String smeta;

            public String getName() {
                return name;
            }

            public String getBait_id() {
                return bait_id;
            }

            public String getSmeta() {
                return smeta;
            }
        }
    }
}
