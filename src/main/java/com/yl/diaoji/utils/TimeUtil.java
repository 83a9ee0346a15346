package com.yl.diaoji.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns "yyyy-MM-dd HH:mm" times into short texts relative to now.
 */
public class TimeUtil {

    public static Date getData(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Under a minute ago gives "刚刚", under an hour "N分钟前", under a day "N小时前", and anything
     * older (or in the future) the date in the given pattern.
     */
    public static String showDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 0 || minutes >= 24 * 60) {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        }
        if (minutes < 1) {
            return "刚刚";
        }
        return minutes < 60 ? minutes + "分钟前" : minutes / 60 + "小时前";
    }
}
