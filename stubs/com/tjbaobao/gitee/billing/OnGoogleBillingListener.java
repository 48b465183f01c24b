/*
 * Stand-in for the GoogleBillingUtil library's listener (Google Play billing, not rebuilt here):
 * the events GameImp handles.
 */
package com.tjbaobao.gitee.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface OnGoogleBillingListener {

    void onSetupSuccess(boolean isSelf);

    void onQuerySuccess(String skuType, List<SkuDetails> list, boolean isSelf);

    void onPurchaseSuccess(List<Purchase> list, boolean isSelf);

    void onConsumeSuccess(String purchaseToken, boolean isSelf);

    void onFail(GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf);

    void onError(GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isSelf);
}
