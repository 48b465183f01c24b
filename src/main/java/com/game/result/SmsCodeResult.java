/*
 * Adds one int, smsway, to BaseResultEntity; it reads zero until setSmsway is called.
 */
package com.game.result;

public class SmsCodeResult extends BaseResultEntity {
    /**
     * 短信渠道。
     */
    private int smsway;

    public int getSmsway() {
        return smsway;
    }

    public void setSmsway(int smsway) {
        this.smsway = smsway;
    }
}
