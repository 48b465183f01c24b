package com.lanrato.riversdk.core.facebook.social.model;

/**
 * A Facebook friend. The state is a gift state, made of the flags below.
 */
public class Friend {
    /** The friend's gift waits to be received. */
    public static final int GIFT_WAITING = 1;
    /** A gift was sent to the friend today. */
    public static final int GIFT_SENT = 2;

    private String fbId;
    private String name;
    private String picture;
    private int state;

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
