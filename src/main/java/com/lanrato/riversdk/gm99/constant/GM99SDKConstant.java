/*
 * Holds fixed settings: a log tag, two storage names, fully qualified class names kept as strings,
 * and a local directory path.
 */
package com.lanrato.riversdk.gm99.constant;

import android.os.Environment;

public final class GM99SDKConstant {

    //log打印设置
    public static final String LOG_TAG = "RiverSDK_GM99";
    public static final String RIVERSDK_GM99_LOGIN_SP_STORAGE = "RIVERSDK_GM99_LOGIN_SP_STORAGE";
    public static final String RIVERSDK_GM99_PURCHASE_SP_STORAGE = "RIVERSDK_GM99_PURCHASE_SP_STORAGE";

    public static final String LOGIN_VIEW_PATH = "com.lanrato.riversdk.gm99.login.view.GM99LoginView";
    public static final String PURCHASE_VIEW_PATH = "com.lanrato.riversdk.gm99.purchase.view.GM99PurchaseView";

    /**
     * These class names are plain strings, so renaming or moving the named classes does not update
     * them; such a change must be mirrored here by hand.
     */
    public static final String WEBVIEW_ACTIVITY_PRESENTER_CLASS_PATH = "com.lanrato.riversdk.gm99.webview.GM99WebviewActivityPresenter";
    public static final String WEBVIEW_JS_METHOD_PATH = "com.lanrato.riversdk.gm99.webview.GM99JSMethod";
    public static final String WEBVIEW_TOOLBAR_VIEW_PATH = "com.lanrato.riversdk.gm99.webview.GM99WebviewToolBar";


    public static final String FB_SECRETKEY = "YOUR_FB_SECRET_KEY";

    /**
     * SDCARD_PATH is computed once, when this class is first initialized, from
     * Environment.getExternalStorageDirectory(); ROOT_PATH appends a fixed subdirectory to it.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String ROOT_PATH = SDCARD_PATH + "/Android/data/gm99";
}
