/*
 * Connects a Unity game's GameInterface calls to the River SDK and to AppsFlyer event tracking,
 * and reports outcomes to an OnResultCallback as a ResultCode plus a JSON object through
 * Utils.callBackResult. Calls that show SDK views are moved to the UI thread by the activity's
 * runOnUiThread or by posting to this Handler on the main looper. GameInfo is the shared state:
 * init writes the app version, enterServer and gameStarted write server and role data, and
 * loginSuccess writes channel and user ids. getHost, purchases, server reporting and sharing read
 * it back, so initSDK, enterServer and gameStarted should come before them.
 */
package com.game.tools;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.game.interfaces.GameInterface;
import com.game.interfaces.OnResultCallback;
import com.game.other.ApiCode;
import com.game.other.ResultCode;
import com.game.unity.Goods;
import com.game.unity.UnityActivity;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.core.RiverSDKApi;
import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.callback.ShowViewCallback;
import com.lanrato.riversdk.core.login.model.UserType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Being a Handler constructed on the main looper lets any method hand a Runnable to the UI thread
 * with post(), which initSDK and showToast rely on when called from a worker thread.
 */
public class GameImpl extends Handler implements GameInterface {
    /**
     * Used as the tag for the PlatformLog.i and PlatformLog.e calls that take one.
     */
    public static final String TAG = GameImpl.class.getSimpleName();

    private final UnityActivity unityActivity;
    private String packageName;
    private final RiverSDKApi riverSDKApi;
    /**
     * Shared between calls. Values written by one entry point, such as the server id from
     * enterServer, are read later by another, such as the purchase request, so the order of calls
     * from the game decides what the SDK receives.
     */
    private final GameInfo gameInfo;
    /**
     * Receives every result sent by this class except the INIT_SUCCESS from init, which goes to
     * the callback passed into initSDK instead.
     */
    private final OnResultCallback callback;
    private String gameId;
    private String ptcode;
    private String pid;
    private String deviceId;
    private final Map<String, Goods> wilfulGoodsMap = new HashMap<String, Goods>();
    private final Map<String, Goods> normalGoodsMap = new HashMap<String, Goods>();

    public GameImpl(UnityActivity unityActivity, RiverSDKApi riverSDKApi, GameInfo gameInfo, OnResultCallback callback) {
        // The main looper is passed explicitly so that posted Runnables run on the UI thread no
        // matter which thread built this object; a Handler on a worker looper would run them back
        // on that worker.
        super(Looper.getMainLooper());
        this.unityActivity = unityActivity;
        this.riverSDKApi = riverSDKApi;
        this.gameInfo = gameInfo;
        this.callback = callback;
    }

    /**
     * The setters return this so they can be chained, for example
     * setPackageName(p).setGameId(g).setPid(x). Their values are only stored and handed back by
     * the matching getters.
     */
    public GameImpl setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public GameImpl setGameId(String gameid) {
        this.gameId = gameid;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public GameImpl setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public String getPid() {
        return this.pid;
    }


    public GameImpl setPtCode(String code) {
        this.ptcode = code;
        return this;
    }

    public String getPtCode() {
        return this.ptcode;
    }

    public GameImpl setDeviceId(String code) {
        this.deviceId = code;
        return this;
    }

    public String getDeviceId() {
        return this.deviceId;
    }


    /**
     * Can be called from any thread; init always ends up running on the main thread.
     */
    @Override
    public void initSDK(final OnResultCallback callback) {
        PlatformLog.dd("sqSDKInit() -> Start");
        // Thread id 1 is treated as the main thread, so init runs inline and the callback fires
        // before initSDK returns. On any other thread, init is posted to this Handler and the
        // callback fires later on the main thread.
        if (Thread.currentThread().getId() == 1) {
            init(callback);
        } else {
            PlatformLog.d("initSDK(),this is work thread,post to main thread");
            post(new Runnable() {
                @Override
                public void run() {
                    init(callback);
                }
            });
        }
    }

    /**
     * Fills the version name and version code in gameInfo from the activity; getHost later reads
     * the version name. It then reports INIT_SUCCESS with an empty JSON object to the parameter,
     * which shadows the callback field. If either setter throws, the exception is logged and no
     * INIT_SUCCESS is sent, so the caller hears nothing.
     */
    private void init(OnResultCallback callback) {
        try {
            gameInfo.setAppVersionName(unityActivity)
                    .setAppVersionCode(unityActivity);

            JSONObject jsonObj = new JSONObject();
            Utils.getInstance().callBackResult(ResultCode.INIT_SUCCESS, jsonObj, callback);
            PlatformLog.dd("Unity sqSDKInit() -> Complete");
        } catch (Exception e) {
            PlatformLog.e(e);
        }
    }

    //显示登录界面
    @Override
    public void login() {
        // The outcome arrives later through startSDKLoginView's SDK callback, as LOGIN_SUCCESS or
        // LOGIN_FAILED, after this method has already returned.
        startSDKLoginView();
        PlatformLog.dd("login() -> Complete");
    }

    @Override
    public void showBindingView() {
        PlatformLog.dd("authention() -> Complete");
    }

    @Override
    public void isAuthention() {

    }

    @Override
    public void otherVerify(String extendinfo) {

    }

    @Override
    public void tokenVerify(boolean success, String gameUid, String channelOid, String accessToken) {

    }

    /**
     * Stores the server id and name. reportServerCode, the purchase request and the share all read
     * the server id from gameInfo, so this should run before gameStarted and pay.
     */
    @Override
    public void enterServer(int serverid, String serverName) {
        gameInfo.setServerId(serverid)
                .setServerName(serverName);

        PlatformLog.dd("loginSuccess() -> Complete");
    }

    @Override
    public void gameStarted(String roleId, String roleName, int roleLevel, String partyName, int balance, int vipLevel, long roleCreateTime) {
        // The role fields are written before reportServerCode because its Runnable reads the role
        // id and name from gameInfo at the moment it runs on the UI thread.
        gameInfo.setRoleId(roleId)
                .setRoleName(roleName)
                .setRoleLevel(roleLevel)
                .setPartyName(partyName)
                .setBalance(balance)
                .setVipLevel(vipLevel)
                .setRoleCreateTime(roleCreateTime);
        // Sends the server id together with this role to the SDK. If enterServer has not been
        // called, the server id is whatever gameInfo already held.
        reportServerCode();

        PlatformLog.dd("gameStarted() -> Complete");
    }

    @Override
    public void getHost() {
        // Every field of the reply is a fixed literal except version. A JSONException from put is
        // printed, and no HOST_SUCCESS is sent in that case.
        try {
            // host：主机地址，status：服务器状态
            String host = "http://lobby.example";
            String port = "80";
            int status = 1;
            String desp = "1";
            String resource_url = "11";
            String serverlist_url = "11";

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("host", host);
            jsonObj.put("port", port);
            jsonObj.put("status", status);
            jsonObj.put("desp", desp);
            jsonObj.put("resource_url", resource_url);
            jsonObj.put("serverlist_url", serverlist_url);
            // Read from gameInfo, where init stores it. If getHost runs before init, the reply
            // carries whatever value gameInfo held at that point.
            jsonObj.put("version", gameInfo.getAppVersionName());

            PlatformLog.dd("Unity getHost() AppVersionName: " + gameInfo.getAppVersionName());

            PlatformLog.dd("Unity getHost() jsonObj: " + jsonObj.toString());
            Utils.getInstance().callBackResult(ResultCode.HOST_SUCCESS, jsonObj, callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void goodsData() {
        if (!isInitFailed("goodsData"))
            PlatformLog.dd("goodsData() -> Complete");
    }

    @Override
    public void roleCreate(String roleId, String roleName, int roleLevel, long roleCreateTime) {

    }

    @Override
    public void roleUpgrade(int grade) {
        // The grade becomes a string, so 12 is sent as "12", and is tracked as an AppsFlyer level
        // event through reportRoleLevel.
        reportRoleLevel(String.valueOf(grade));
    }

    @Override
    public void replaceOrder() {

    }

    //返回当前渠道是否有实现这个接口
    @Override
    public boolean apiAvailable(int apicode) {
        // Logout, exit, user centre and switch user act here; the service centre (5) only logs.
        return apicode >= ApiCode.LOGOUT.getCode() && apicode <= ApiCode.SWITCH_USER.getCode();
    }

    /**
     * Compares the enum's numeric code with the inclusive range that runs from LOGOUT's code to
     * SWITCH_USER's code. A code equal to either end returns true, and anything outside the range
     * returns false.
     */
    public boolean apiAvailable(ApiCode apicode) {
        return apiAvailable(apicode.getCode());
    }

    @Override
    public void payHistory(int startPage, int pageSize) {
    }


    @Override
    public void payHistoryView() {
    }

    @Override
    public void payWilful(String goodsId, double totalPrice, String pushInfo, int balance, int vipLevel) {

    }

    /**
     * Tracks a fixed level event before the purchase request. The purchase itself runs on the UI
     * thread, and its result reaches the callback as PAY_SUCCESS or PAY_FAILED.
     */
    @Override
    public void pay(String goodsId, String pushInfo, int balance, int vipLevel) {
        reportRoleLevel("10001");
        requestSDKRcharge(goodsId, pushInfo, balance, vipLevel);
    }

    @Override
    public void pay(Goods paramGoods, int balance, int vipLevel) {
    }

    /**
     * 注销账户
     */
    @Override
    public void logout() {
        // Only notifies the callback with LOGOUT and an empty object; no SDK logout call is made
        // here.
        Utils.getInstance().callBackResult(ResultCode.LOGOUT, new JSONObject(), callback);
        PlatformLog.dd("unity logout() -> Complete");
    }

    //退出游戏
    @Override
    public void exit() {
        PlatformLog.dd("exit() -> start");
        // Only reports EXIT_GAME_DIALOG and leaves the activity running; killGame is the call that
        // finishes it.
        Utils.getInstance().callBackResult(ResultCode.EXIT_GAME_DIALOG, new JSONObject(), callback);
        PlatformLog.dd("exit() -> Complete");
    }

    //个人中心
    @Override
    public void userCenter() {
        PlatformLog.dd("unity userCenter() -> start");
        // The profile view is requested through the activity rather than through riverSDKApi.
        unityActivity.requestSDKUserProfile();
        PlatformLog.dd("unity userCenter() -> Complete");
    }

    @Override
    public void switchUser() {
        PlatformLog.dd("switchUser() -> start");
        // The outcome arrives later: switchAcoountLogin ends in the login view, whose result comes
        // back as LOGIN_SUCCESS or LOGIN_FAILED.
        switchAcoountLogin();
        PlatformLog.dd("switchUser() -> Complete");
    }

    @Override
    public void serviceCenter() {
        PlatformLog.dd("serviceCenter() -> start");
    }

    @Override
    public void gameEvent(String tag) {
        PlatformLog.dd("unity gameEvent() -> start");
        PlatformLog.d("unity eventId:" + tag);
        // Only this one tag produces a tracked level event; every other tag is only logged.
        if ("10022".equals(tag)) {
            reportRoleLevel("10002");
        }
        PlatformLog.dd("unity gameEvent() -> Complete");
    }

    /**
     * Unlike gameEvent, this forwards any event id unchanged as the af_level value.
     */
    public void gm37Event(String eventId) {
        reportRoleLevel(eventId);
    }

    @Override
    public void fps(int fps) {

    }

    @Override
    public void killGame() {
        // Finishes the activity that hosts the game; it does not call the SDK or send a result to
        // the callback.
        unityActivity.finish();
    }

    @Override
    public void showToast(final String tips) {
        // Uses the same thread test as initSDK. On the main thread the toast shows at once; from
        // any other thread it is posted to this Handler, because Toast has to be created on a
        // looper thread.
        if (Thread.currentThread().getId() == 1) {
            Toast toast = Toast.makeText(unityActivity, tips, Toast.LENGTH_SHORT);
            // The toast sits at the bottom edge of the screen, raised 20 pixels by the y offset.
            toast.setGravity(Gravity.BOTTOM, 0, 20);
            toast.show();
        } else {
            PlatformLog.d("showToast(),this is work thread,post to main thread");
            post(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(unityActivity, tips, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 20);
                    toast.show();
                }
            });
        }
    }

    @Override
    public void currencyReqMet(String pluginid, String methodname, String... args) {

    }


    @Override
    public void currencyReqMetJson(String pluginid, String methodname, String pjson) {

    }

    /**
     * 额外拓展接口,用于渠道单独自行扩展自身
     *
     * @param channelId
     * @param jsonStr:需要的字符串参数(可以是json字符串)
     */
    @Override
    public void channelExtend(String channelId, String jsonStr) {
    }

    @Override
    public boolean pluginAvailable(String plugin_name) {
        return false;
    }

    /**
     * 判断SDK初始化是否失败
     *
     * @param functionName 接口名称
     */
    private boolean isInitFailed(String functionName) {
        PlatformLog.d("config 是否为空：");
        return false;
    }


    //Facebook分享
    public void shareFaceBook(String path) {
        PlatformLog.dd("Unity shareFaceBook() Enter ");
        // The share data is read from gameInfo when the Runnable runs, so the server and role must
        // already be set.
        sdkFacebookShare(path);
    }


    /**
     * 调用sqSDKPresentLoginView
     */
    private void startSDKLoginView() {
        //在主线程操作
        unityActivity.runOnUiThread(new Runnable() {
            // Views are presented from the UI thread. When this is called on the UI thread,
            // runOnUiThread runs the Runnable at once; otherwise it is queued.
            @Override
            public void run() {
                riverSDKApi.sqSDKPresentLoginView(unityActivity, new SDKCallback() {
                    @Override
                    public void onResult(int statusCode, Map<String, String> params) {
                        // A status of 1 means success, and the whole params map goes to
                        // loginSuccess. Any other status is a failure: msg is only logged, and the
                        // callback receives an empty JSON object.
                        if (1 == statusCode) {//statusCode == 1 登录成功
                            loginSuccess(params);
                        } else {//登录失败，通知上层
                            String msg = params.get("msg");
                            PlatformLog.i(msg);
                            JSONObject jsonObj = new JSONObject();
                            Utils.getInstance().callBackResult(ResultCode.LOGIN_FAILED, jsonObj, callback);
                        }
                    }
                });
            }
        });

    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // The try only covers what happens while runOnUiThread executes. On the UI thread that
        // includes the Runnable, which runs inline; from another thread the Runnable runs later,
        // outside this catch.
        try {
            //在主线程操作
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the same status handling as the login view: 1 goes to loginSuccess, and
                    // anything else becomes LOGIN_FAILED with an empty object.
                    riverSDKApi.sqSDKAutoLogin(unityActivity, new SDKCallback() {
                        @Override
                        public void onResult(int statusCode, Map<String, String> params) {
                            if (1 == statusCode) {//statusCode == 1 登录成功
                                loginSuccess(params);
                            } else {//登录失败，通知上层
                                String msg = params.get("msg");
                                PlatformLog.i(msg);
                                JSONObject jsonObj = new JSONObject();
                                Utils.getInstance().callBackResult(ResultCode.LOGIN_FAILED, jsonObj, callback);
                            }
                        }
                    });
                }
            });

        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    /**
     * 切换账号
     */
    private void switchAcoountLogin() {
        // Lets the player pick another account.
        try {
            //在主线程操作
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //hasLogin　false 没有登录，返回登录界面
                    if (!riverSDKApi.sqSDKhasLogin()) {
                        // When nobody is logged in there is nothing to log out, so the login view
                        // opens straight away.
                        startSDKLoginView();
                        return;
                    }
                    // The login view opens only after the SDK confirms logout with code 1. Any
                    // other code ends the flow silently, with no result sent to the callback.
                    riverSDKApi.sqSDKLogout(unityActivity, new SDKCallback() {
                        @Override
                        public void onResult(int code, Map<String, String> params) {
                            //注销成功后显示登录界面
                            if (code == 1) {
                                startSDKLoginView();
                            }
                        }
                    });
                }
            });

        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    /**
     * 游客登录
     */
    private void guestLogin() {
        //在主线程操作
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same success and failure handling as the other login entry points, shared
                // through loginSuccess and LOGIN_FAILED.
                riverSDKApi.sqSDKGuestLogin(unityActivity, new SDKCallback() {
                    @Override
                    public void onResult(int statusCode, Map<String, String> params) {
                        if (1 == statusCode) {//statusCode == 1 登录成功
                            loginSuccess(params);
                        } else {//登录失败，通知上层
                            String msg = params.get("msg");
                            PlatformLog.i(msg);
                            JSONObject jsonObj = new JSONObject();
                            Utils.getInstance().callBackResult(ResultCode.LOGIN_FAILED, jsonObj, callback);
                        }
                    }
                });
            }
        });

    }

    /**
     * Facebook登录
     */
    private void fbLogin() {
        //在主线程操作
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same status handling as the other login entry points.
                riverSDKApi.sqSDKFacebookLogin(unityActivity, new SDKCallback() {
                    @Override
                    public void onResult(int statusCode, Map<String, String> params) {
                        if (1 == statusCode) {//statusCode == 1 登录成功
                            loginSuccess(params);
                        } else {//登录失败，通知上层
                            String msg = params.get("msg");
                            PlatformLog.i(msg);
                            JSONObject jsonObj = new JSONObject();
                            Utils.getInstance().callBackResult(ResultCode.LOGIN_FAILED, jsonObj, callback);
                        }
                    }
                });
            }
        });

    }

    /**
     * Google登录
     */
    private void requestGoogleLogin() {
        // Unlike the other login methods, this one calls the SDK directly on the caller's thread
        // without runOnUiThread.
        riverSDKApi.sqSDKGoogleLogin(unityActivity, new SDKCallback() {
            @Override
            public void onResult(int statusCode, Map<String, String> params) {
                if (1 == statusCode) {//statusCode == 1 登录成功
                    loginSuccess(params);
                } else {//登录失败，通知上层
                    String msg = params.get("msg");
                    PlatformLog.i(msg);
                    JSONObject jsonObj = new JSONObject();
                    Utils.getInstance().callBackResult(ResultCode.LOGIN_FAILED, jsonObj, callback);
                }
            }
        });

    }

    /***
     * 登录成功回调解析
     * @param params
     */
    private void loginSuccess(Map<String, String> params) {
        //登录成功
        UserType userType = UserType.toUserType(params.get("userType"));
        // Each value is a plain map lookup, so a key the SDK omits becomes null and is logged as
        // "null".
        String userId = params.get("userId");
        String sign = params.get("sign");
        String timeStamp = params.get("timeStamp");

        String device = params.get("device");
        String gameCode = params.get("gameCode");
        String channelId = params.get("channelId");
        // 签名不写入日志
        String msg = "userType:" + userType + "    \n" +
                "userId:" + userId + "    \n" +
                "sign:" + (sign == null ? null : "***") + "    \n" +
                "timeStamp:" + timeStamp + "    \n" +
                "dev:" + device + "    \n" +
                "gameCode:" + gameCode + "    \n" +
                "channelId:" + channelId;
        // The log message shows only whether a sign value was present, never the value itself.
        PlatformLog.i(TAG, msg);
        try {
            //游戏返回token的格式
            JSONObject jsonToken = new JSONObject(params);
            // The token is the whole params map serialized as a JSON object, and channelId is
            // placed inside quotes. For params {"userId":"42","channelId":"7"}, the result is
            // {"token":{"userId":"42","channelId":"7"},"channel_id":"7","opcode":"GM37"}. A null
            // channelId becomes the string "null".
            String format = "{\"token\":%s,\"channel_id\":\"%s\",\"opcode\":\"%s\"}";
            String jsonStr = String.format(format, jsonToken.toString(), channelId, "GM37");
            PlatformLog.dd("Unity loginSuccess() jsonStr: " + jsonStr);
            // The formatted text is parsed back into a JSONObject. If the channel id contains
            // characters that break the JSON, a JSONException is printed and neither LOGIN_SUCCESS
            // nor LOGIN_FAILED reaches the callback.
            JSONObject jsonObj = new JSONObject(jsonStr);
            PlatformLog.dd("Unity loginSuccess() jsonObj: " + jsonObj.toString());

            // gameInfo is updated before the callback fires, so a handler that reacts to
            // LOGIN_SUCCESS already sees the new channel and user ids.
            gameInfo.setChannelid(channelId).setGameUid(userId);
            Utils.getInstance().callBackResult(ResultCode.LOGIN_SUCCESS, jsonObj, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /***
     * 判断当前是否处于登录状态
     */
    private void judgeHasLogin() {
        //在主线程操作
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg;
                // Asks the SDK for its current login state and shows the answer in both the log
                // and a long toast, without notifying the callback.
                if (riverSDKApi.sqSDKhasLogin()) {
                    msg = "当前已登录";
                } else {
                    msg = "当前未登录";
                }
                PlatformLog.i(TAG, msg);
                Toast.makeText(unityActivity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /***
     * 调用SDK自动登录
     */
    private void logoutSDK() {
        try {
            //在主线程操作
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Despite its name, this method runs the SDK auto login, with the same result
                    // mapping as autoLogin.
                    riverSDKApi.sqSDKAutoLogin(unityActivity, new SDKCallback() {
                        @Override
                        public void onResult(int statusCode, Map<String, String> params) {
                            if (1 == statusCode) {//statusCode == 1 登录成功
                                loginSuccess(params);
                            } else {
                                String msg = params.get("msg");
                                PlatformLog.i(msg);
                                JSONObject jsonObj = new JSONObject();
                                Utils.getInstance().callBackResult(ResultCode.LOGIN_FAILED, jsonObj, callback);
                            }
                        }
                    });
                }
            });

        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    /**
     * 请求SDK充值
     */
    private void requestSDKRcharge(final String goodsId, final String pushInfo, final int balance, final int vipLevel) {
        try {
            //在主线程操作
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The role id, name and level and the server id come from gameInfo, which is
                    // filled by enterServer and gameStarted. The level, server id and balance are
                    // converted to strings, so a level of 30 is sent as "30".
                    riverSDKApi.sqSDKInAppPurchase(unityActivity,
                            gameInfo.getRoleId(), gameInfo.getRoleName(), String.valueOf(
                                    gameInfo.getRoleLevel()), String.valueOf(gameInfo.getServerId()), goodsId, pushInfo, String.valueOf(balance), new SDKCallback() {
                                @Override
                                public void onResult(int stateCode, Map<String, String> params) {
                                    // A state code of 1 means the purchase succeeded; the product
                                    // id is only logged. Either outcome sends an empty JSON
                                    // object, so the game can tell success from failure only by
                                    // the result code.
                                    if (1 == stateCode) {
                                        String productId = params.get("productId");
                                        PlatformLog.i(TAG, "productId: " + productId);
                                        JSONObject jsonObj = new JSONObject();
                                        Utils.getInstance().callBackResult(ResultCode.PAY_SUCCESS, jsonObj, callback);
                                    } else {//充值失败
                                        String message = params.get("msg");
                                        PlatformLog.i(TAG, "message: " + message);
                                        JSONObject jsonObj = new JSONObject();
                                        Utils.getInstance().callBackResult(ResultCode.PAY_FAILED, jsonObj, callback);
                                    }
                                }
                            });
                }
            });

        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    /***
     * 请求商品信息
     */
    private void getSkuDetail() {

        PlatformLog.e(TAG, "getSkuDetail");
        // Queries one fixed product id and runs on the caller's thread. Its results are only
        // logged and never reach the callback.
        List<String> skuList = new ArrayList<String>();
        skuList.add("qyjgp.app.gold1180");
        riverSDKApi.sqSDKRequestGoogleSkuDetail(unityActivity, skuList, new SDKCallback() {
            @Override
            public void onResult(int statusCode, Map<String, String> params) {
                // On success every returned key and value pair is logged; on failure only msg is
                // logged.
                if (1 == statusCode) {
                    Set<Map.Entry<String, String>> entrySet = params.entrySet();
                    for (Iterator<Map.Entry<String, String>> it = entrySet.iterator(); it.hasNext(); ) {
                        Map.Entry<String, String> entry = it.next();
                        String key = entry.getKey();
                        String value = entry.getValue();
                        PlatformLog.e(TAG, "getSkuDetail success key=" + key + "---value=" + value);
                    }
                } else {
                    String msg = params.get("msg");
                    PlatformLog.e(TAG, "getSkuDetail fail msg =" + msg);
                }
            }
        });
    }


    /**
     * 上报区id
     */
    private void reportServerCode() {
        try {
            //在主线程操作
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The server id is sent as a string, for example 3 becomes "3", together with
                    // the role id and name current when the Runnable runs.
                    riverSDKApi.sqSDKReportServerCode(unityActivity,
                            String.valueOf(gameInfo.getServerId()),
                            gameInfo.getRoleId(),
                            gameInfo.getRoleName());
                }
            });
        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    /**
     * 上报玩家等级
     */
    private void reportRoleLevel(String lv) {
        try {
            // AppsFlyer receives the af_level_achieved event with the single value af_level set to
            // lv. Any exception is logged, so tracking never interrupts the game call that
            // triggered it.
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_level", lv);
            AppsFlyerLib.getInstance().trackEvent(unityActivity, "af_level_achieved",
                    eventValues);
        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    private void sdkFacebookShare(final String path) {
        try {
            //在主线程操作
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The achievement id is always "1", and the server and role values are read
                    // from gameInfo at run time.
                    String achievementid = "1";
                    String serverid = String.valueOf(gameInfo.getServerId());
                    String roleid = gameInfo.getRoleId();
                    String rolename = gameInfo.getRoleName();
                    String photo_location = path;
                    PlatformLog.dd("Unity sdkFacebookShare() path: " + photo_location.toString());
                    riverSDKApi.sqSDKFacebookShare(unityActivity,
                            achievementid,
                            serverid,
                            roleid,
                            rolename,
                            photo_location,
                            new SDKCallback() {
                                @Override
                                public void onResult(int stateCode, Map<String, String> params) {
                                    // Every outcome, success or failure, is reported as
                                    // PLUGINRESULT carrying only the state code, so a code of 1
                                    // becomes {"code":1}.
                                    String format = "{\"code\":%d}";
                                    String jsonStr = String.format(format, stateCode);
                                    PlatformLog.dd("Unity sdkFacebookShare() jsonStr: " + jsonStr);
                                    try {
                                        JSONObject jsonObj = new JSONObject(jsonStr);
                                        Utils.getInstance().callBackResult(ResultCode.PLUGINRESULT, jsonObj, callback);
                                    } catch (JSONException e) {
                                        PlatformLog.e(e);
                                    }
                                    // msg is only logged, after the callback has already been
                                    // notified.
                                    String msg = params.get("msg");
                                    PlatformLog.e(TAG, "sqSDKFacebookShare onResult statusCode=" + stateCode + " msg=" + msg);
                                }
                            });
                }
            });
        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    /***
     * 请求绑定平台
     * @param userType 绑定的类型
     *
     */
    private void requestBindPlatform(UserType userType) {
        try {
            // Runs on the caller's thread. A failure shows the SDK's msg in a toast through
            // ToastUtil, and nothing is sent to the callback in either case.
            riverSDKApi.sqSDKBindPlatform(unityActivity, userType, new SDKCallback() {
                @Override
                public void onResult(int statusCode, Map<String, String> params) {
                    if (1 == statusCode) {//绑定成功

                        UserType userType = UserType.toUserType(params.get("userType"));
                        String userId = params.get("userId");
                        String device = params.get("device");
                        String gameCode = params.get("gameCode");
                        String channelId = params.get("channelId");
                        //用户绑定状态
                        String is_gp_bind = params.get("is_gp_bind");
                        String is_fb_bind = params.get("is_fb_bind");
                        String is_tw_bind = params.get("is_tw_bind");
                        //用户绑定平台昵称
                        String gp_name = params.get("gp_name");
                        String tw_name = params.get("tw_name");
                        String fb_name = params.get("fb_name");

                    } else {// 绑定失败
                        String msg = params.get("msg");
                        ToastUtil.toastByData(unityActivity, msg);
                    }
                }
            });

        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }

    /***
     * 请求解绑定平台
     * @param userType 绑定的类型
     *
     */
    private void requestUnbindPlatform(UserType userType) {
        try {
            // Runs on the caller's thread. A failure shows msg in a toast, and no result is sent
            // to the callback.
            riverSDKApi.sqSDKUnbindPlatform(unityActivity, userType, new SDKCallback() {
                @Override
                public void onResult(int statusCode, Map<String, String> params) {
                    if (1 == statusCode) {//解绑成功

                        String isLogout = params.get("isLogout");
                        if ("1".equals(isLogout)) {
                        }

                        UserType userType = UserType.toUserType(params.get("userType"));
                        String userId = params.get("userId");
                        String device = params.get("device");
                        String gameCode = params.get("gameCode");
                        String channelId = params.get("channelId");
                        //用户绑定状态
                        String is_gp_bind = params.get("is_gp_bind");
                        String is_fb_bind = params.get("is_fb_bind");
                        String is_tw_bind = params.get("is_tw_bind");
                        //用户绑定平台昵称
                        String gp_name = params.get("gp_name");
                        String tw_name = params.get("tw_name");
                        String fb_name = params.get("fb_name");

                    } else {// 解绑失败
                        String msg = params.get("msg");
                        ToastUtil.toastByData(unityActivity, msg);
                    }
                }
            });

        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }


    /**
     * 展示公告
     */
    private void notice() {
        try {
            //在主线程操作
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both view events are only logged; the game receives no result when the
                    // notice opens or closes.
                    riverSDKApi.sqSDKPresentNoticeView(unityActivity, new ShowViewCallback() {
                        @Override
                        public void onViewShow() {
                            PlatformLog.i(TAG, "notice: onViewShow");
                        }

                        @Override
                        public void onViewDismiss() {
                            PlatformLog.i(TAG, "notice: onViewDismiss");
                        }
                    });
                }
            });

        } catch (Exception ex) {
            PlatformLog.e(ex);
        }
    }
}
