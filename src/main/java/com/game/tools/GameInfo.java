/*
 * Collects account, role, server and app details through setters that return this, so calls can
 * chain. Every setter except setPassword logs the whole record through toString at debug level, so
 * the log shows the state after each change. Version name, version code and device id are read
 * from an Android context instead of being passed in.
 */
package com.game.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GameInfo{

    private String token;//用户账号 Token
    private String accountId;//用户 ID
    private String channelid;//渠道 ID
    private String gameUid;//用户 UID
    private String password;//用户密码
    private String roleName;//角色名
    private String roleId;//角色 ID
    private int roleLevel;//角色等级
    private long roleCreateTime;//角色创建时间
    private int serverId;//服务器 ID
    private String serverName;//服务器名称
    private String partyName;//公会名称
    private int balance = 0;//当前角色钻石数量
    private int vipLevel = 0;//VIP等级
    private int versionCode = 0;
    private String versionName;
    private String deviceId;


    /**
     * Fields keep the Java defaults of null strings and zero numbers until set.
     */
    public GameInfo() {
    }


    public String getToken() {
        return token;
    }

    /**
     * For example, new GameInfo().setToken(t).setServerId(3).setRoleLevel(12) sets three fields
     * and writes three debug log lines.
     */
    public GameInfo setToken(String token) {
        this.token = token;
        PlatformLog.d(toString());
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public GameInfo setAccountId(String accountId) {
        this.accountId = accountId;
        PlatformLog.d(toString());
        return this;
    }

    public String getChannelid() {
        return channelid;
    }

    public GameInfo setChannelid(String channelid) {
        this.channelid = channelid;
        PlatformLog.d(toString());
        return this;
    }

    public String getGameUid() {
        return gameUid;
    }

    public GameInfo setGameUid(String gameUid) {
        this.gameUid = gameUid;
        PlatformLog.d(toString());
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public GameInfo setRoleName(String roleName) {
        this.roleName = roleName;
        PlatformLog.d(toString());
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public GameInfo setRoleId(String roleId) {
        this.roleId = roleId;
        PlatformLog.d(toString());
        return this;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public GameInfo setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
        PlatformLog.d(toString());
        return this;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public GameInfo setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        PlatformLog.d(toString());
        return this;
    }

    public int getServerId() {
        return serverId;
    }

    public GameInfo setServerId(int serverId) {
        this.serverId = serverId;
        PlatformLog.d(toString());
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public GameInfo setServerName(String serverName) {
        this.serverName = serverName;
        PlatformLog.d(toString());
        return this;
    }

    public String getPartyName() {
        return partyName;
    }

    public GameInfo setPartyName(String partyName) {
        this.partyName = partyName;
        PlatformLog.d(toString());
        return this;
    }

    public int getBalance() {
        return balance;
    }

    public GameInfo setBalance(int balance) {
        this.balance = balance;
        PlatformLog.d(toString());
        return this;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public GameInfo setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        PlatformLog.d(toString());
        return this;
    }

    public String getPassword() {
        return password;
    }

    /**
     * No log call is made here, and toString leaves the password out, so this class never writes
     * it to PlatformLog.
     */
    public GameInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Reads versionName for the app's own package. A null PackageInfo gives "unKnow", while
     * NameNotFoundException keeps the previous value, which is null at first. The record is logged
     * in either case.
     */
    public GameInfo setAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo == null ? "unKnow" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PlatformLog.d(toString());
        return this;
    }

    public String getAppVersionName() {
        return versionName;
    }

    public GameInfo setAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Stores the int versionCode from PackageInfo. A null PackageInfo gives 0, and
            // NameNotFoundException keeps the earlier value.
            this.versionCode = packageInfo == null ? 0 : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PlatformLog.d(toString());
        return this;
    }

    /**
     * The id comes from Utils.getDeviceID and is stored as returned.
     */
    public GameInfo setDeviceId(Context context) {
        this.deviceId = Utils.getDeviceID(context);
        PlatformLog.d(toString());
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getAppVersionCode() {
        return versionCode;
    }

    /**
     * The output omits password, versionName, versionCode and deviceId, and labels channelid as
     * channelOid. A set token shows as '***' and an unset one as 'null', for example token='***',
     * roleLevel='12'.
     */
    @Override
    public String toString() {
        // Token 不直接输出，避免写入日志
        return "GameInfo{" +
                "token='" + (token == null ? null : "***") + '\'' +
                ", accountId='" + accountId + '\'' +
                ", channelOid='" + channelid + '\'' +
                ", gameUid='" + gameUid + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCreateTime=" + roleCreateTime +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", partyName='" + partyName + '\'' +
                ", balance=" + balance +
                ", vipLevel=" + vipLevel +
                '}';
    }
}
