/*
 * Plain mutable record of an account, its token, a long time stamp and a password. The accessors
 * keep the m prefix of the fields, except the password pair, and nothing here validates the
 * values.
 */
package com.game.result;

public class HisAccBean {
    private String mAcc;
    private String mToken;
    private long mTimeStamp;
    private String mPassword;

    public String getmAcc() {
        return mAcc;
    }

    public void setmAcc(String mAcc) {
        this.mAcc = mAcc;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }
}
