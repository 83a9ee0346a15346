/*
 * Returns a list of named terms with ids and, beside it, a list of all brands with ids.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanFishFoodStair {
    private List<ListBean> list;
    /**
     * Brands sit beside the term list, not under a term, so nothing here links a brand to a term.
     */
    private List<AllBrandBean> all_brand;

    public List<ListBean> getList() {
        return list;
    }

    public List<AllBrandBean> getAll_brand() {
        return all_brand;
    }

    public static class ListBean {
        private String name;
        private String term_id;

        public String getName() {
            return name;
        }

        public String getTerm_id() {
            return term_id;
        }
    }

    public static class AllBrandBean {
        private String brand_id;
        private String name;

        public String getBrand_id() {
            return brand_id;
        }

        public String getName() {
            return name;
        }
    }
}
