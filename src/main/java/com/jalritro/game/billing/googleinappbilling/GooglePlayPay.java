/*
 * Static entry points that forward init, pay, purchase queries, ordering and device id lookup to
 * the shared GameImp from PlatformGame.getInstance().game(). PlatformGame.init must run before any
 * of them.
 */
package com.jalritro.game.billing.googleinappbilling;

import com.game.unity.PlatformGame;

public class GooglePlayPay {

   static public void Init()
   {
       PlatformGame.getInstance().game().init();
   }

    /**
     * productKey is passed through unchanged.
     */
    static public void Pay(String productKey)
    {
        PlatformGame.getInstance().game().pay(productKey);
    }

    static public void QueryPurchasesInApp()
    {
        PlatformGame.getInstance().game().queryPurchasesInApp();
    }

    static public void Order()
    {
        PlatformGame.getInstance().game().purchaseInApp();
    }



    static public String GetDeviceId()
    {
        return PlatformGame.getInstance().game().getDeviceID();
    }


}
