/*
 * Stand-in for the Google Play Billing Library's purchase history listener (a billing service, not
 * rebuilt here).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list);
}
