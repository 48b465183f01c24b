/*
 * Stand-in for the AppsFlyer attribution SDK (a service that can't be had here): trackEvent logs
 * each event with its values under the tag "AppsFlyerLib".
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", eventName + " " + eventValues);
    }
}
