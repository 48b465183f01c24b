/*
 * Writes info-level messages to Android's log under the caller's tag.
 */
package com.lanrato.riversdk.common.log;

import android.util.Log;

public class LogHelper {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
