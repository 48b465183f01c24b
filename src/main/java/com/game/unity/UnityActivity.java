package com.game.unity;

import android.app.Activity;

/**
 * The game's launcher activity. In the game Unity's player runs in it; here it is a plain Activity
 * that Unity's calls (PlatformGame, GameBridge, GooglePlayPay) are handed.
 */
public class UnityActivity extends Activity {

    public void requestSDKUserProfile() {
    }
}
