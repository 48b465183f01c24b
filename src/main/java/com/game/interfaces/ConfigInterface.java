package com.game.interfaces;

/**
 * Configuration values the SDK reads from the game. ConfigBridge has static methods with the same
 * names and return types.
 */
public interface ConfigInterface {

    //日志开关
    boolean isLog();

    String ip();

    //游戏模式/测试/正式
    int mode();

    //横纵屏
    boolean isLandscape();

    //游戏版本号(字符串)
    String appVersionName();

    //游戏版本号(整数)
    int appVersionCode();

    //返回设备硬件信息
    String deviceId();

    //返回网络类型
    String networkType();


    //sdk版本号(字符串)
    String sdkVersionName();

    //sdk版本号(整数)
    int sdkVersionCode();

    //渠道包版本
    String channelVersion();

    //APPKEY
    String appKey();

    //AppSecret
    String appSecret();

    //渠道ID
    String channelId();

    String cmbiChannelId();

    String appName();

}
