/*
 * Package-private static versions of each ConfigInterface getter that return fixed values: an
 * empty string for every text field, true for isLog and isLandscape, and 1 for mode,
 * appVersionCode and sdkVersionCode. No method reads device, build or network state, so every call
 * returns the same value.
 */
package com.ixraro.mgp.sdk.platform.api.unity;

class ConfigBridge {
    public static String appName(){
        return "";
    }

    public static String networkType() {
        return "";

    }

    public static boolean isLog() {
        return true;

    }

    public static String ip() {
        return "";

    }

    public static int mode() {
        return 1;

    }

    public static boolean isLandscape() {
        return true;

    }

    public static String appVersionName() {
        return "";

    }

    public static int appVersionCode() {
        return 1;

    }

    public static String deviceId() {
        return "";

    }

    public static String sdkVersionName() {
        return "";

    }

    public static int sdkVersionCode() {
        return 1;

    }

    public static String channelVersion() {
        return "";

    }

    public static String appKey() {
        return "";

    }

    public static String appSecret() {
        return "";

    }

    public static String channelId() {
        return "";
    }

    public static String cmbiChannelId() {
        return "";
    }
}
