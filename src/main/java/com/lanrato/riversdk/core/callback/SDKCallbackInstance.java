package com.lanrato.riversdk.core.callback;

/**
 * The callbacks the game registers with the SDK, one per type.
 */
public class SDKCallbackInstance {

    public enum SDKCallbackType {
        FB_SOCIAL // the social screen's red point: onResult(can_receive, null), 1 when a gift waits
    }

    private static final SDKCallbackInstance INSTANCE = new SDKCallbackInstance();

    public static SDKCallbackInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing in this program registers a callback, so there is none to answer.
     */
    public BaseCallback getCallback(SDKCallbackType type) {
        return null;
    }
}
