/*
 * Defines server hosts and request paths, adding them to the inherited CommonURLConstant, plus
 * integer codes named after buttons. Hosts end with "/" and most paths have no leading slash, so a
 * host and a path join by plain concatenation. A few entries are already complete addresses.
 */
package com.lanrato.riversdk.gm99.constant;

import com.lanrato.riversdk.core.constant.CommonURLConstant;

public class GM99URLConstant extends CommonURLConstant {

    public static final String PASSPORT_HOST = "https://passport.sdkhost.example/";
    public static final String MABPASSPORT_SDK_HOST = "https://mabpassportsdk.sdkhost.example/";
    public static final String SERVICE_HOST = "https://service.sdkhost.example/";
    public static final String EVENTS_HOST = "https://events.sdkhost.example/";
    public static final String EVENTS_API_HOST = "https://eventsapi.sdkhost.example/";
    public static final String MSUPPORT_HOST = "https://msupport.sdkhost.example/";
    public static final String MSTORE_HOST = "https://mstore.sdkhost.example/";
    public static final String MFBAPPS_HOST = "https://mfbapps.sdkhost.example/";
    /**
     * DIRECT_LOGIN, DIRLOGIN and ADDSERVER are not final, so any code can reassign them at run
     * time, and every later reader sees the new value.
     */
    public static String DIRECT_LOGIN = "direct_login";
    public static String DIRLOGIN = "login/dirLogin";
    //增加服务器
    public static String ADDSERVER = "addServer";

    public static final String USER_SERVICE = "About/termsofuse";
    public static final String PRIVACY = "about/privacypolicy.html";
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String INSTALLINFO = "installInfo";
    public static final String FACEBOOK_LOGIN = "facebook";
    public static final String PURCHASE_MOBILE = "mobile";
    public static final String PURCHASE_GOOGLEPLAY = "google_play/submit";
    public static final String SEND_GOODS = "google_play/callback";
    public static final String USER_CENTER = "center/mobile";
    public static final String FIND_PWD = "center/m_forgot_pwd";
    public static final String CUSTOMER_URL = "toService.do";
    public static final String CHECK_VERSION = "check_version";
    /**
     * COLLECT_DATA and SAFETY_CERT_URL are complete addresses rather than paths, so they need no
     * host prefix.
     */
    public static final String COLLECT_DATA = "https://collectdata.sdkhost.example/ps.gif";
    /**
     * ISMOBILEOPEN is also non-final, unlike ISMOBILEOPEN2, which holds a different, camel-cased
     * path.
     */
    public static String ISMOBILEOPEN = "ismobileopen";
    public static final String CHECK_BIND = "check_bind";
    public static final String UPDATE_URL = "bind/view";
    public static final String SAFETY_CERT_URL = "https://service.sdkhost.example/about/privacypolicy.html";

    public static final String FAQ_ACTION = "SupportOrder/create";

    public static final String REQUEST_CHAT_URL = "http://mchatkf.sdkhost.example/v2/";
    public static final String REQUEST_CHAT_TOKEN = "/http/www.sdkhost.example/kfchat";
    public static final String FLOAT_VIEW_EVENTS = "sdk/execute";
    public static final String RIVER_SDK_EXECUTE = "river_sdk/execute";

    /**
     * The button codes run from 11 to 17 in sequence; a new button needs an unused number to stay
     * distinct from these.
     */
    public static final int AC_BUTTON = 11;

    public static final int USER_CENTER_BUTTON = 12;

    public static final int FB_BUTTON = 13;

    public static final int SERVICE_CHAT_BUTTON = 14;

    public static final int SETTING_BUTTON = 15;

    public static final int CONFIRM_HIDE_SDK_BUTTON = 16;

    public static final int CLOSE_AC_BUTTON = 17;

    public static final String ISMOBILEOPEN2 = "isMobileOpen2";


}
