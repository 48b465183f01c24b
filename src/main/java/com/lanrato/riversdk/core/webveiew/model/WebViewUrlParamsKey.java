/*
 * Holds the parameter names used when query parameters are added to web page URLs. They are public
 * static string constants with no behavior, so each key's exact spelling lives in one place. Keys
 * are matched as exact strings, so constants that differ only in case or underscore style are
 * distinct parameters.
 */
package com.lanrato.riversdk.core.webveiew.model;

/**
 * 注意：这里放的是页面拼接参数url统一用的key，暂时没有分get、post，因为都是用的相同的
 */
public final class WebViewUrlParamsKey {

    /**
     * 版本参数
     */
    public static final String VERSION = "version";
    /**
     * 设备，android or ios
     */
    public static final String DEVICE = "device";
    /**
     * Each value is the literal key, so changing it changes the name written into every URL built
     * with this constant; it must stay in step with whatever reads the query.
     */
    public static final String PARAMS = "params";
    public static final String SIGN = "sign";

    /**
     * Both keys are lowercase and are sent exactly as written.
     */
    public static final String GPID = "gpid";
    public static final String FBID = "fbid";
    /**
     * 跳转时 url 的key
     */
    public static final String URL = "url";

    /**
     * gameCode 游戏标识符
     */
    public static final String GAMECODE = "gameCode";

    /**
     * serverId 服务器ID
     */
    public static final String SERVERID = "serverId";

    /**
     * platformId 平台
     */
    public static final String PLATFORMID = "platformId";

    /**
     * zone 游戏区服
     */
    public static final String ZONE = "zone";

    /**
     * roleId 游戏角色id
     */
    public static final String ROLEID = "roleId";

    /**
     * roleLevel 游戏角色等级
     */
    public static final String ROLELEVEL = "roleLevel";

    /**
     * userId UID
     */
    public static final String USERID = "userId";

    /**
     * 设备型号
     */
    public static final String DEVICEPLATE = "devicePlate";
    /**
     * 渠道
     */
    public static final String CID = "cid";
    /**
     * 应用编号
     */
    public static final String APPS = "apps";
    /**
     * gameId 游戏Id
     */
    public static final String GAMEID = "gameId";
    /**
     * "scid" is a separate key from CID ("cid"); the two are not interchangeable.
     */
    public static final String SCID = "scid";
    public static final String TOKEN = "token";
    /**
     * 语言
     */
    public static final String LANGUAGE = "language";
    /**
     * LANG ("lang") and LANGUAGE ("language") are two distinct keys that both exist here; use the
     * spelling the target page expects.
     */
    public static final String LANG = "lang";
    public static final String SDKTOKENDATA = "sdkTokenData";

    /**
     * sign timestamp mtoken, 用于Toserver 拼接参数
     */
    public static final String SDKTOKEN = "sdkToken";
    /**
     * TIMESTAMP is camel-cased ("timeStamp") while MTIMESTAMP is all lowercase; copy the values
     * exactly, since a change in case gives a different parameter.
     */
    public static final String TIMESTAMP = "timeStamp";
    public static final String MTIMESTAMP = "mtimestamp";
    public static final String MTOKEN = "mtoken";
    public static final String PACKAGENAME = "packageName";
    public static final String INCLUDENAME = "includeName";

    /**
     * apilevel  FB相关
     */
    public static final String APILEVEL = "apiLevel";

    /**
     * PAY_AGAIN 判断是否要重新支付
     */
    public static final String PAYAGAIN = "payAgain";
    /**
     * IS_SDK uses snake case while HIDE_SDK_LOGO uses camel case; each value is spelled exactly as
     * it must appear in the URL.
     */
    public static final String IS_SDK = "is_sdk";
    public static final String HIDE_SDK_LOGO = "hideSDKLogo";

    /**
     * reviewState  审核状态 用于点击客服等网页时选打开网页还是提示return
     */
    public static final String REVIEWSTATE = "reviewState";

    public static final String FORWARD = "forward";
    public static final String IF_BACK = "if_back";

    /**
     * PLATFORM and PLAT hold the same value "plat", so putting both into one map writes that key
     * only once, with the later put replacing the earlier.
     */
    public static final String PLATFORM = "plat";
    public static final String PLAT = "plat";
    /**
     * GAME_ID ("game_id") differs from GAMEID ("gameId"); choose by the exact spelling needed.
     */
    public static final String GAME_ID = "game_id";
    /**
     * 游戏服务器ID
     */
    public static final String SERVER_ID = "sid";
    public static final String ROLENAME = "roleName";
    public static final String USERNAME = "userName";
    /**
     * ROLE_ID ("role_id") and ROLEID ("roleId") are separate keys, just as LOGINNAME, LOGINACCOUNT
     * and USERNAME are three different names.
     */
    public static final String ROLE_ID = "role_id";
    public static final String IS_LOGIN = "is_login";
    public static final String LOGINNAME = "loginName";
    public static final String ACTION = "action";
    public static final String LOGINACCOUNT = "loginAccount";
    public static final String LOGINTOKEN = "loginToken";
    public static final String DOMAIN = "domain";
    public static final String COUNTRY = "country";
    public static final String ORIGIN = "origin";
}
