/*
 * Stand-in for the Google Play Billing Library's PurchaseHistoryRecord (a billing service, not
 * rebuilt here): GameImp only keeps lists of it.
 */
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
