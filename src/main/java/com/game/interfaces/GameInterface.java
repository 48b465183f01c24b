/*
 * Declares the calls a game makes into the SDK: initialization, login and token checks, server and
 * role reporting, payment and order repair, account actions, and plugin or channel extension
 * calls. initSDK is the only method that takes an OnResultCallback. apiAvailable and
 * pluginAvailable are the only methods that return a value, a boolean; every other method returns
 * void. pay is overloaded: one form takes a product code and game parameter, the other a
 * ready-made Goods object.
 */
package com.game.interfaces;

import com.game.unity.Goods;

public interface GameInterface {

    //初始化SDK
    void initSDK(OnResultCallback callback);

    //登录
    void login();

    //校验登录的Token令牌是否有效
    void tokenVerify(boolean isOpenQQ, String userId, String sdktoken, String nickName);

    //进入游戏
    void enterServer(int id, String name);

    //上报游戏角色登录
    void gameStarted(String roleID, String roleName, int RoleLevel, String serverName, int balance, int vipLevel, long roleCreatTime);

    //获取支付网关
    void getHost();

    void goodsData();

    //是否需要进行实名认证
    void isAuthention();

    //手机绑定
    void showBindingView();

    /**
     * Takes its extra data as one JSON string, as currencyReqMetJson and channelExtend also do.
     */
    void otherVerify(String jsonString);

    //创建角色
    void roleCreate(String roleId, String roleName, int roleLevel, long roleCreateTime);

    //角色升级
    void roleUpgrade(int level);

    //补单
    void replaceOrder();

    //判断接口是否可用
    boolean apiAvailable(int apiCode);

    //充值记录
    void payHistory(int pageNo, int pageNum);

    //充值记录
    void payHistoryView();

    //支付
    void payWilful(String productCode, double actualAmount, String gameParam, int serverCode, int vipLevel);

    //支付
    void pay(String productCode, String gameParam, int serverCode, int vipLevel);

    //支付
    void pay(Goods goods, int serverCode, int vipLevel);

    //退出游戏
    void exit();

    //注销用户
    void logout();

    //切换用户
    void switchUser();

    //用户中心
    void userCenter();

    //客服中心
    void serviceCenter();

    //调用渠道自定义游戏事件接口
    void gameEvent(String eventId);

    void killGame();

    void fps(int type);

    void showToast(String toast);

    //自定义方法
    void currencyReqMet(String pluginName, String pluginId, String... params);

    //自定义方法(json格式传参数)
    void currencyReqMetJson(String pluginName, String pluginId, String jsonString);

    //自定义方法(渠道拓展)
    void channelExtend(String apiCode, String jsonString);

    //判断插件是否可用
    boolean pluginAvailable(String className);


}
