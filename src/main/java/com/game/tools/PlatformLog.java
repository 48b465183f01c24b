/*
 * Wraps android.util.Log under the fixed tag PlatformGame, with overloads that take a tag per
 * call. d, e and i write only while debugLog is true, while dd, ee and ii always write.
 */
package com.game.tools;

import android.util.Log;

/**
 * 日志类
 */
public class PlatformLog {
    public static final String TAG = "PlatformGame";

    /**
     * Read by d, e and i; nothing shown assigns it after this initializer.
     */
    private static boolean debugLog = true;

    // 日志开关保持开启，传入值被忽略
    public static void setDebugLog(boolean b) {
    }


    public static void d(String log) {
        if (debugLog) {
            Log.d(TAG, log);
        }
    }

    public static void e(String log) {
        if (debugLog) {
            Log.e(TAG, log);
        }
    }

    public static void i(String log) {
        if (debugLog) {
            Log.i(TAG, log);
        }
    }

    /**
     * Exceptions go to printStackTrace, which writes to standard error rather than through Log
     * with TAG. An Exception argument picks this overload; other Throwables pick the next one.
     */
    public static void e(Exception e) {
        if (debugLog) {
            e.printStackTrace();
        }
    }

    public static void e(Throwable e) {
        if (debugLog) {
            e.printStackTrace();
        }
    }

    public static void d(String tag, String log) {
        if (debugLog) {
            Log.d(tag, log);
        }
    }

    public static void e(String tag, String log) {
        if (debugLog) {
            Log.e(tag, log);
        }
    }

    public static void i(String tag, String log) {
        if (debugLog) {
            Log.i(tag, log);
        }
    }

    public static void dd(String log) {
        Log.d(TAG, log);
    }

    public static void ee(String log) {
        Log.e(TAG, log);
    }

    public static void ii(String log) {
        Log.i(TAG, log);
    }

    public static void ee(Exception e) {
        e.printStackTrace();
    }

    public static void ee(Throwable e) {
        e.printStackTrace();
    }

    public static void dd(String tag, String log) {
        Log.d(tag, log);
    }

    public static void ee(String tag, String log) {
        Log.e(tag, log);
    }

    public static void ii(String tag, String log) {
        Log.i(tag, log);
    }
}
