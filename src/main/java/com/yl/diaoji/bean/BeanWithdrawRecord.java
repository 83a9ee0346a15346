/*
 * Holds a list of withdrawal records; each has time, amount, title, status_title and statusreason,
 * all Strings with getters only.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanWithdrawRecord {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String time;
        /**
         * amount is text, so totalling entries means parsing each value first.
         */
        private String amount;
        private String title;
        private String status_title;
        private String statusreason;

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getStatusreason() {
            return statusreason;
        }
    }
}
