/*
 * Stand-in for the Google Play Billing Library's SkuDetails (a billing service, not rebuilt here):
 * parsed from its JSON like the real type; only the SKU is read.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }
}
