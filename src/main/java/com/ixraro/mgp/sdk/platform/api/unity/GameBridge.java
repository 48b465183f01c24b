package com.ixraro.mgp.sdk.platform.api.unity;

import com.game.interfaces.OnResultCallback;
import com.game.unity.Goods;
import com.game.unity.UnityActivity;

/**
 * Static entry points with the same operations as GameInterface. Parameter names differ from the
 * interface, so match arguments by position and type, not by name.
 */
public class GameBridge {
    private static UnityActivity unityActivity;

    private static OnResultCallback callback;

    /**
     * Stores both values in static fields, so a later call replaces the activity and callback for
     * all callers. Neither argument is checked for null.
     */
    public static void setCallback(UnityActivity activity, OnResultCallback resultCallback) {
        unityActivity = activity;
        callback = resultCallback;
    }

    //初始化
    public static void initSDK() {
    }

    //登录
    public static void login() {

    }

    //校验登录的Token令牌是否有效
    public static void tokenVerify(boolean success, String gameUid, String channelOid, String accessToken) {

    }

    //进入游戏
    public static void enterServer(int serverId, String serverName) {

    }

    //上报游戏角色登录
    public static void gameStarted(String roleId, String roleName, int roleLevel, String partyName, int balance, int vipLevel, long roleCreateTime) {

    }

    //获取支付网关
    public static void getHost() {

    }

    public static void goodsData() {

    }

    //是否需要进行实名认证
    public static void isAuthention() {

    }

    //手机绑定
    public static void showBindingView() {

    }

    public static void otherVerify(String extendsinfo) {

    }

    //创建角色
    public static void roleCreate(String roleId, String roleName, int roleLevel, long roleCreateTime) {
    }

    //角色升级
    public static void roleUpgrade(int newRoleLevel) {

    }

    //补单
    public static void replaceOrder() {
    }

    //判断接口是否可用
    public static boolean apiAvailable(int code) {
        // Returns true for every code, including codes that no ApiCode constant defines.
        return true;
    }

    //充值记录
    public static void payHistory(int page, int pageSize) {
    }

    //充值记录
    public static void payHistoryView() {

    }

    //支付
    public static void payWilful(String goodsId, double totalPrice, String pushInfo, int balance, int vipLevel) {
    }

    //支付
    public static void pay(String goodsId, String pushInfo, int balance, int vipLevel) {

    }

    /**
     * Builds a Goods from name, count, id, register id and price, then sets icon, description,
     * pushInfo and type on it. The Goods object is local and is not stored on the class.
     */
    public static void pay(String goodsName, int goodsNumber, String goodsId,
                           String goodsRegisterId, double goodsPrice, String goodsIcon,
                           String goodsDescribe, String pushInfo, int type, int balance, int vipLevel) {
        Goods goods = new Goods(goodsName, goodsNumber, goodsId, goodsRegisterId, goodsPrice);
        goods.setGoods_icon(goodsIcon);
        goods.setGoods_describe(goodsDescribe);
        goods.setPushInfo(pushInfo);
        goods.setType(type);
    }

    //退出游戏
    public static void exit() {

    }

    //注销用户
    public static void logout() {

    }

    //切换用户
    public static void switchUser() {

    }

    //用户中心
    public static void userCenter() {

    }

    //客服中心
    public static void serviceCenter() {

    }

    //Facebook分享
    public static void shareFaceBook(String imagePath) {
    }

    //调用渠道自定义游戏事件接口
    public static void gameEvent(String eventId) {

    }

    public static void gm37Event(String eventId) {

    }

    public static void killGame() {

    }

    public static void fps(int fps) {

    }

    public static void showToast(String toast) {

    }


    //自定义方法
    public static void currencyReqMet(String pluginid, String methodname, String... args) {

    }

    //自定义方法
    public static void currencyReqMetJson(String pluginid, String methodname, String json) {

    }

    public static void channelExtend(String channelId, String json) {

    }


    //判断插件是否可用
    public static boolean pluginAvailable(String pluginName) {
        // Returns true for every plugin name, including null.
        return true;
    }

}
