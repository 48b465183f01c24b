/*
 * Answers ConfigInterface queries with mostly constant values, reading channel and version data
 * from the GameInfo given to the constructor and the device ID from the PlatformGame singleton. It
 * also extends java.util.logging.Handler, so an instance can be attached to a Logger, and publish,
 * flush and close leave records untouched.
 */
package com.game.tools;

import com.game.interfaces.ConfigInterface;
import com.game.unity.PlatformGame;
import com.game.unity.UnityActivity;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public class ConfigImpl extends Handler implements ConfigInterface {

    public final GameInfo gameInfo;
    public final UnityActivity unityActivity;

    /**
     * Both references are stored without a null check, so a null gameInfo makes channelId,
     * cmbiChannelId and appVersionName throw NullPointerException.
     */
    public ConfigImpl(UnityActivity unityActivity, GameInfo gameInfo){
        this.gameInfo = gameInfo;
        this.unityActivity = unityActivity;
    }
    @Override
    public String networkType()
    {
        return "";
    }
    @Override
    public boolean isLog()
    {
        return true;
    }
    @Override
    public String ip()
    {
        return "";
    }
    @Override
    public int mode()
    {
        return 0;
    }
    @Override
    public boolean isLandscape()
    {
        return false;
    }
    @Override
    public int appVersionCode()
    {
        return 0;
    }
    @Override
    public String deviceId()
    {
        // This is looked up on every call, not cached, so it follows whatever game() returns at
        // that moment.
        return PlatformGame.getInstance().game().getDeviceID();
    }
    @Override
    public String sdkVersionName()
    {
        return "";
    }
    @Override
    public int sdkVersionCode()
    {
        return 1;
    }
    @Override
    public String channelVersion()
    {
        return "";
    }
    @Override
    public String appName()
    {
        return "半世界之旅";
    }
    @Override
    public String appKey()
    {
        return "YOUR_APP_KEY";
    }
    @Override
    public String appSecret()
    {
        return "";
    }
    @Override
    public String channelId()
    {
        return this.gameInfo.getChannelid();
    }
    @Override
    public String cmbiChannelId()
    {
        // This reads the same field as channelId, so the two values always match.
        return this.gameInfo.getChannelid();
    }
    @Override
    public String appVersionName()
    {
        return this.gameInfo.getAppVersionName();
    }
    @Override
    public void publish(LogRecord logRecord) {

    }

    @Override
    public void flush() {

    }

    @Override
    public void close() {

    }
}
