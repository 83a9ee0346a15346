/*
 * Holds one ListBean, not a list, with name, all_numbers, follow_waters_numbers, fish_number and
 * type, all read-only Strings.
 */
package com.yl.diaoji.bean;

import java.util.List;

public class BeanSelectMap {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        /**
         * The three counters and type are Strings, so numeric checks or branching on type compare
         * text, e.g. "1" must be matched as a string, not as the int 1.
         */
        private String all_numbers;
        private String follow_waters_numbers;
        private String fish_number;
        private String type;

        public String getName() {
            return name;
        }

        public String getAll_numbers() {
            return all_numbers;
        }

        public String getFollow_waters_numbers() {
            return follow_waters_numbers;
        }

        public String getFish_number() {
            return fish_number;
        }

        public String getType() {
            return type;
        }
    }
}
