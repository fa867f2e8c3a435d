// Stand-in for Google Play Billing's BillingClient: no store is reached. It answers as the store
// does for a user who has not paid: no purchases, and a purchase flow that ends with
// BILLING_UNAVAILABLE. Only a test's own call to setTestPurchase gives the user a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    private static String testPurchase;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** For tests only: the product the user has paid for, or null for none. */
    public static void setTestPurchase(String productId) { testPurchase = productId; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases());
    }

    public BillingResult launchBillingFlow(Activity activity, String productId) {
        BillingResult result = new BillingResult(productId.equals(testPurchase) ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE);
        listener.onPurchasesUpdated(result, result.getResponseCode() == BillingResponseCode.OK ? purchases() : null);
        return result;
    }

    private static List<Purchase> purchases() {
        return testPurchase == null ? Collections.emptyList() : Collections.singletonList(new Purchase(testPurchase));
    }
}
