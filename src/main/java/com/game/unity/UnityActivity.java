package com.game.unity;

import android.app.Activity;

import com.lanrato.riversdk.core.RiverSDKApi;

/**
 * The game's launcher activity. In the game Unity's player runs in it; here it is a plain Activity
 * that Unity's calls (PlatformGame, GameBridge, GooglePlayPay) are handed. It holds the publisher's
 * SDK that GameImpl works through.
 */
public class UnityActivity extends Activity {
    private final RiverSDKApi riverSDKApi = new RiverSDKApi();

    public RiverSDKApi getRiverSDKApi() {
        return riverSDKApi;
    }

    //个人中心
    public void requestSDKUserProfile() {
        riverSDKApi.sqSDKPresentUserCenterView(this);
    }
}
