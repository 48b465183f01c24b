package com.lanrato.riversdk.core.callback;

import java.util.Map;

/**
 * Answer of an SDK call: statusCode 1 is success; a failure carries its reason under "msg".
 */
public interface SDKCallback {
    void onResult(int statusCode, Map<String, String> params);
}
