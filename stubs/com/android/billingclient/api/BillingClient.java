/*
 * Stand-in for the Google Play Billing Library (a billing service, not rebuilt here): only the
 * response codes that GameImp and the GoogleBillingUtil stand-in use.
 */
package com.android.billingclient.api;

public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }
}
