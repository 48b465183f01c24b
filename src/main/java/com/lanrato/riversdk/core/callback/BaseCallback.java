package com.lanrato.riversdk.core.callback;

import java.util.Map;

/**
 * A callback the game registers with the SDK for one kind of event (SDKCallbackInstance).
 */
public interface BaseCallback {

    void onResult(int code, Map<String, String> params);
}
