/*
 * Keeps one shared PlatformGame that stores the activity, game info and result callback passed to
 * init, and hands the activity and callback to GameBridge. game() builds a GameImp from those
 * stored values on its first call and reuses it afterwards. init must therefore run first, or the
 * GameImp is built with null values.
 */
package com.game.unity;

import com.ixraro.mgp.sdk.platform.api.unity.GameBridge;
import com.game.interfaces.OnResultCallback;
import com.game.tools.GameImp;
import com.game.tools.GameInfo;

public class PlatformGame {
    private static UnityActivity unityActivity;
    private GameImp gameInstance;
    private GameInfo gameInfo;
    private static OnResultCallback callback;
    private PlatformGame() {
        System.out.println("Singleton has loaded");
    }
    public static final PlatformGame getInstance() {
        return PlatformGameHolder.instance;
    }
    private static class PlatformGameHolder {
        private static PlatformGame instance = new PlatformGame();
    }

    /**
     * Calling init again after game() does not rebuild the cached GameImp, which keeps the earlier
     * activity, info and callback.
     */
    public PlatformGame init(UnityActivity activity, GameInfo gameInfo, OnResultCallback callback)
    {
        unityActivity = activity;
        this.gameInfo = gameInfo;
        PlatformGame.callback =  callback;
        GameBridge.setCallback(unityActivity, PlatformGame.callback);
        return this;
    }
    public GameImp game() {
        if (gameInstance == null)
        {
            gameInstance = new GameImp(unityActivity,gameInfo,callback);
        }

        return gameInstance;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }
}
