// Stand-in for Google Play Billing's BillingClientStateListener: hears that the store is ready.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
