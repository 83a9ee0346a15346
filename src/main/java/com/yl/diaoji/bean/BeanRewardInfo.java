/*
 * Holds one ListBean with gratuity_name, gratuity_avatar, my_score and amount_list, a list of
 * AmountListBean entries that each carry only a money string.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanRewardInfo {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String gratuity_name;
        private String gratuity_avatar;
        private String my_score;
        /**
         * Each money value is a String, as is my_score, so any numeric check between them needs
         * parsing first.
         */
        private List<AmountListBean> amount_list;

        public String getGratuity_name() {
            return gratuity_name;
        }

        public String getGratuity_avatar() {
            return gratuity_avatar;
        }

        public String getMy_score() {
            return my_score;
        }

        public List<AmountListBean> getAmount_list() {
            return amount_list;
        }

        public static class AmountListBean {
            private String money;

            public String getMoney() {
                return money;
            }
        }
    }
}
