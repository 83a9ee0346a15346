/*
 * Logs a message at debug level under tag LogUtil; null logs "null".
 */
package com.yl.diaoji.utils;

import android.util.Log;

public class LogUtil {

    public static void LogShow(String msg) {
        Log.d("LogUtil", String.valueOf(msg));
    }
}
