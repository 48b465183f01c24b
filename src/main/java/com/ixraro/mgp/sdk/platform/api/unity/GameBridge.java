/*
 * Static facade that forwards game calls to one shared GameImpl. setCallback must run first: it
 * saves the activity and result callback and builds the GameImpl. Every other method except
 * pluginAvailable uses gameImpl and throws NullPointerException if called before that. Most
 * methods pass their arguments straight through, while one pay overload first builds a Goods from
 * loose fields. All state is static, so a second setCallback replaces the GameImpl for all
 * callers.
 */
package com.ixraro.mgp.sdk.platform.api.unity;

import com.game.interfaces.OnResultCallback;
import com.game.tools.GameImpl;
import com.game.unity.Goods;
import com.game.unity.PlatformGame;
import com.game.unity.UnityActivity;

public class GameBridge {
    private static UnityActivity unityActivity;

    private static OnResultCallback callback;

    /**
     * Null until setCallback runs.
     */
    private static GameImpl gameImpl;

    public static void setCallback(UnityActivity activity, OnResultCallback resultCallback) {
        unityActivity = activity;
        callback = resultCallback;
        // Reads getRiverSDKApi() from the activity and the GameInfo from PlatformGame at this
        // moment, and passes those values to GameImpl; a null activity throws NullPointerException
        // here.
        gameImpl = new GameImpl(activity, activity.getRiverSDKApi(), PlatformGame.getInstance().getGameInfo(), resultCallback);
    }

    //初始化
    public static void initSDK() {
        // Passes the callback saved by setCallback, the same one already handed to the GameImpl
        // constructor.
        gameImpl.initSDK(callback);
    }

    //登录
    public static void login() {
        gameImpl.login();
    }

    //校验登录的Token令牌是否有效
    public static void tokenVerify(boolean success, String gameUid, String channelOid, String accessToken) {
        // Arguments are passed by position; the parameter names here differ from those in
        // GameInterface.tokenVerify, so keep the order when editing either one.
        gameImpl.tokenVerify(success, gameUid, channelOid, accessToken);
    }

    //进入游戏
    public static void enterServer(int serverId, String serverName) {
        gameImpl.enterServer(serverId, serverName);
    }

    //上报游戏角色登录
    public static void gameStarted(String roleId, String roleName, int roleLevel, String partyName, int balance, int vipLevel, long roleCreateTime) {
        gameImpl.gameStarted(roleId, roleName, roleLevel, partyName, balance, vipLevel, roleCreateTime);
    }

    //获取支付网关
    public static void getHost() {
        gameImpl.getHost();
    }

    public static void goodsData() {
        gameImpl.goodsData();
    }

    //是否需要进行实名认证
    public static void isAuthention() {
        gameImpl.isAuthention();
    }

    //手机绑定
    public static void showBindingView() {
        gameImpl.showBindingView();
    }

    public static void otherVerify(String extendsinfo) {
        gameImpl.otherVerify(extendsinfo);
    }

    //创建角色
    public static void roleCreate(String roleId, String roleName, int roleLevel, long roleCreateTime) {
        gameImpl.roleCreate(roleId, roleName, roleLevel, roleCreateTime);
    }

    //角色升级
    public static void roleUpgrade(int newRoleLevel) {
        gameImpl.roleUpgrade(newRoleLevel);
    }

    //补单
    public static void replaceOrder() {
        gameImpl.replaceOrder();
    }

    //判断接口是否可用
    public static boolean apiAvailable(int code) {
        return gameImpl.apiAvailable(code);
    }

    //充值记录
    public static void payHistory(int page, int pageSize) {
        gameImpl.payHistory(page, pageSize);
    }

    //充值记录
    public static void payHistoryView() {
        gameImpl.payHistoryView();
    }

    //支付
    public static void payWilful(String goodsId, double totalPrice, String pushInfo, int balance, int vipLevel) {
        gameImpl.payWilful(goodsId, totalPrice, pushInfo, balance, vipLevel);
    }

    //支付
    public static void pay(String goodsId, String pushInfo, int balance, int vipLevel) {
        gameImpl.pay(goodsId, pushInfo, balance, vipLevel);
    }

    /**
     * Builds a new Goods from name, number, id, register id and price, then sets icon,
     * description, pushInfo and type through setters before paying, so no goods data carries over
     * from one purchase to the next.
     */
    public static void pay(String goodsName, int goodsNumber, String goodsId,
                           String goodsRegisterId, double goodsPrice, String goodsIcon,
                           String goodsDescribe, String pushInfo, int type, int balance, int vipLevel) {
        Goods goods = new Goods(goodsName, goodsNumber, goodsId, goodsRegisterId, goodsPrice);
        goods.setGoods_icon(goodsIcon);
        goods.setGoods_describe(goodsDescribe);
        goods.setPushInfo(pushInfo);
        goods.setType(type);
        // Calls the Goods overload of GameImpl.pay, unlike the overload above, which passes only
        // goodsId and pushInfo.
        gameImpl.pay(goods, balance, vipLevel);
    }

    //退出游戏
    public static void exit() {
        gameImpl.exit();
    }

    //注销用户
    public static void logout() {
        gameImpl.logout();
    }

    //切换用户
    public static void switchUser() {
        gameImpl.switchUser();
    }

    //用户中心
    public static void userCenter() {
        gameImpl.userCenter();
    }

    //客服中心
    public static void serviceCenter() {
        gameImpl.serviceCenter();
    }

    //Facebook分享
    public static void shareFaceBook(String imagePath) {
        gameImpl.shareFaceBook(imagePath);
    }

    //调用渠道自定义游戏事件接口
    public static void gameEvent(String eventId) {
        gameImpl.gameEvent(eventId);
    }

    public static void gm37Event(String eventId) {
        gameImpl.gm37Event(eventId);
    }

    public static void killGame() {
        gameImpl.killGame();
    }

    public static void fps(int fps) {
        gameImpl.fps(fps);
    }

    public static void showToast(String toast) {
        gameImpl.showToast(toast);
    }


    //自定义方法
    public static void currencyReqMet(String pluginid, String methodname, String... args) {
        // The varargs array is passed on as it is; called with no trailing arguments, GameImpl
        // receives an empty array, not null.
        gameImpl.currencyReqMet(pluginid, methodname, args);
    }

    //自定义方法
    public static void currencyReqMetJson(String pluginid, String methodname, String json) {
        gameImpl.currencyReqMetJson(pluginid, methodname, json);
    }

    public static void channelExtend(String channelId, String json) {
        gameImpl.channelExtend(channelId, json);
    }


    //判断插件是否可用
    public static boolean pluginAvailable(String pluginName) {
        // Returns true for any name without using gameImpl, so unlike the other methods it works
        // before setCallback.
        return true;
    }

}
