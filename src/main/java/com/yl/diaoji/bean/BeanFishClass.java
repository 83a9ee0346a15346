/*
 * Carries a flat list of species entries plus two titled sections, recent and hot, each with its
 * own list. The hot section's item type extends the recent one, so code written for recent items
 * also accepts hot items.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFishClass {
    /**
     * Uses the outer ListBean, a read-only type distinct from the section item classes even though
     * it has the same three fields.
     */
    private List<ListBean> list;
    private RecentFishSpeciesBean recent_fish_species;
    private HotFishSpeciesBean hot_fish_species;

    public List<ListBean> getList() {
        return list;
    }

    public RecentFishSpeciesBean getRecent_fish_species() {
        return recent_fish_species;
    }

    public HotFishSpeciesBean getHot_fish_species() {
        return hot_fish_species;
    }

    public static class ListBean {
        private String name;
        private String smeta;
        private String fish_id;

        public String getName() {
            return name;
        }

        public String getSmeta() {
            return smeta;
        }

        public String getFish_id() {
            return fish_id;
        }
    }

    public static class RecentFishSpeciesBean {
        private String title;
        /**
         * Here ListBean resolves to the nearest nested class, RecentFishSpeciesBean.ListBean, not
         * the outer one.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Unlike the outer ListBean, these items have setters for all three fields.
         */
        public static class ListBean {
            private String name;
            private String smeta;
            private String fish_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSmeta() {
                return smeta;
            }

            public void setSmeta(String smeta) {
                this.smeta = smeta;
            }

            public String getFish_id() {
                return fish_id;
            }

            public void setFish_id(String fish_id) {
                this.fish_id = fish_id;
            }
        }
    }

    public static class HotFishSpeciesBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Adds nothing to its parent, so it has the same fields and setters and can be passed
         * wherever a recent item is expected.
         */
        public static class ListBean extends RecentFishSpeciesBean.ListBean {
        }
    }
}
