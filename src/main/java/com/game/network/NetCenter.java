/*
 * Eagerly built singleton reached through getInstance that holds network settings: a fixed base
 * URL, a TIMEOUT of 30 with no unit stated, and a zone string that defaults to "86".
 */
package com.game.network;

import android.app.Application;
import android.app.ProgressDialog;

import com.game.interfaces.RetrofitService;
import com.game.tools.GameInfo;

public class NetCenter {

    private GameInfo gameInfo;
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * one object.
     */
    private static final NetCenter NET_CENTER = new NetCenter();

    private static final String BASE_URL = "http://sdk.example:9000/api/v1/";
    private static final long TIMEOUT = 30;                                       //超时时间

    private ProgressDialog dlg = null;
    private Application mApplication;

    /**
     * Read and written through getZone and setZone with no synchronization; all users of the
     * singleton see the last value set.
     */
    private String zone = "86";

    private RetrofitService retrofitService;

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public static NetCenter getInstance() {
        return NET_CENTER;
    }


    /**
     * 获取服务器时间
     */
    public long serverDate() {
        return 1;
    }

    /**
     * 按label取消任务
     */
    public void cancelAllByLabel(Object label) {
    }

    /**
     * 按tag取消任务
     */
    public void cancelAllByTag(Object tag) {
    }


    /**
     * 清除缓存
     */
    public void clearCache(Object tag, final Runnable clearCallBack) {

    }


}
