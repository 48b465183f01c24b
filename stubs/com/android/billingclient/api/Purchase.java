/*
 * Stand-in for the Google Play Billing Library's Purchase (a billing service, not rebuilt here):
 * parsed from the purchase's JSON like the real type, with the members GameImp reads.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the purchase's JSON and signature as given, and each getter reads one key through
 * org.json's opt methods, so a missing key gives an empty string, false or UNSPECIFIED_STATE.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
