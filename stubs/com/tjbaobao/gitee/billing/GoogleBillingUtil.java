/*
 * Stand-in for the GoogleBillingUtil library over Google Play billing (a billing service, not
 * rebuilt here). It keeps the SKUs set, "connects" on the main looper and reports setup and the SKU
 * details, keeps the purchases it holds and consumes them by token. Every purchase answers unpaid
 * (onFail) unless a test's own call to setPurchasesPaid(true) makes it pay; acknowledgePurchase
 * marks a held purchase acknowledged, as the game's server would.
 */
package com.tjbaobao.gitee.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchases and consumes answer at once on the calling thread, while setup and the SKU query come
 * later from the main looper; purchaseInApp and consumeAsync call the listener with no null check,
 * so addOnGoogleBillingListener must come first and onDestroy must not precede them.
 */
public class GoogleBillingUtil {

    public enum GoogleBillingListenerTag {
        QUERY("query"), PURCHASE("purchase"), CONSUME("consume");

        public final String tag;

        GoogleBillingListenerTag(String tag) {
            this.tag = tag;
        }
    }

    private static final GoogleBillingUtil INSTANCE = new GoogleBillingUtil();
    private static String[] inAppSkus = new String[0];
    private static boolean purchasesPaid = false;

    private final List<Purchase> purchases = new ArrayList<>();
    private OnGoogleBillingListener listener;
    private int orderCount = 0;

    /**
     * The subscription SKUs are ignored, and a null in-app array keeps the SKUs set before.
     */
    public static void setSkus(String[] inAppSkuArray, String[] subsSkuArray) {
        if (inAppSkuArray != null) {
            inAppSkus = inAppSkuArray.clone();
        }
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    /** A test's own call: purchases from now on are paid (true) or answer unpaid (false). */
    public static void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    /** A test's own call, standing for the game's server: marks the held purchase acknowledged. */
    public static void acknowledgePurchase(String purchaseToken) throws JSONException {
        List<Purchase> held = INSTANCE.purchases;
        for (int i = 0; i < held.size(); i++) {
            Purchase purchase = held.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                // Rebuilding the Purchase recomputes its signature from the changed JSON.
                held.set(i, signed(json));
            }
        }
    }

    public GoogleBillingUtil addOnGoogleBillingListener(Activity activity, OnGoogleBillingListener listener) {
        this.listener = listener;
        return this;
    }

    public GoogleBillingUtil build(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onSetupSuccess(true);
                List<SkuDetails> details = new ArrayList<>();
                try {
                    for (String sku : inAppSkus) {
                        details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp").toString()));
                    }
                    listener.onQuerySuccess("inapp", details, true);
                } catch (JSONException e) {
                    listener.onError(GoogleBillingListenerTag.QUERY, true);
                }
            }
        });
        return this;
    }

    public List<Purchase> queryPurchasesInApp(Activity activity) {
        return new ArrayList<>(purchases);
    }

    public void purchaseInApp(Activity activity, String skuId) {
        if (!Arrays.asList(inAppSkus).contains(skuId)) {
            listener.onFail(GoogleBillingListenerTag.PURCHASE, BillingResponseCode.ITEM_UNAVAILABLE, true);
        } else if (!purchasesPaid) {
            listener.onFail(GoogleBillingListenerTag.PURCHASE, BillingResponseCode.BILLING_UNAVAILABLE, true);
        } else {
            try {
                Purchase purchase = signed(new JSONObject()
                        .put("orderId", "GPA.STAND-IN." + (++orderCount))
                        .put("packageName", activity.getPackageName())
                        .put("productId", skuId)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("acknowledged", false));
                purchases.add(purchase);
                listener.onPurchaseSuccess(Collections.singletonList(purchase), true);
            } catch (JSONException e) {
                listener.onError(GoogleBillingListenerTag.PURCHASE, true);
            }
        }
    }

    public void consumeAsync(Activity activity, String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                // Returning right after the removal keeps the for-each loop from going on over the
                // changed list.
                purchases.remove(purchase);
                listener.onConsumeSuccess(purchaseToken, true);
                return;
            }
        }
        listener.onFail(GoogleBillingListenerTag.CONSUME, BillingResponseCode.ITEM_NOT_OWNED, true);
    }

    public void onDestroy(Activity activity) {
        listener = null;
    }

    private static Purchase signed(JSONObject json) throws JSONException {
        String text = json.toString();
        return new Purchase(text, Integer.toHexString(text.hashCode()));
    }
}
