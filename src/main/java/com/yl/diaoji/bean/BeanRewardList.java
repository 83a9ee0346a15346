/*
 * Holds a list of reward records; each has user_login, money_type, gratuity_money, avatar and
 * pay_time, all Strings read through getters.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanRewardList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_login;
        private String money_type;
        /**
         * gratuity_money and pay_time are kept as raw strings; formatting and arithmetic are left
         * to the caller.
         */
        private String gratuity_money;
        private String avatar;
        private String pay_time;

        public String getUser_login() {
            return user_login;
        }

        public String getMoney_type() {
            return money_type;
        }

        public String getGratuity_money() {
            return gratuity_money;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
