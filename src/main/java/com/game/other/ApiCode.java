/*
 * Maps account actions to integer codes read through getCode; code 4 has no constant.
 */
package com.game.other;

public enum ApiCode {
    LOGOUT(0), EXIT(1), USER_CENTER(2), SWITCH_USER(3), SERVICE_CENTER(5);

    private final int code;

    ApiCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
