package com.news.purchase;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;

/**
 * The app's in-app billing client: asks the store's billing service what a product costs and
 * whether it is owned, and buys it. Answers come on the main thread, after the caller's onCreate.
 */
public class IabHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BillingService service = BillingService.getInstance();

    public void queryInventoryAsync(final String sku, final QueryInventoryFinishedListener listener) {
        handler.post(() -> listener.onQueryInventoryFinished(
                new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                service.isOwned(sku), service.getPrice(sku)));
    }

    public void launchPurchaseFlow(final String sku, final OnIabPurchaseFinishedListener listener) {
        handler.post(() -> listener.onIabPurchaseFinished(service.buy(sku)
                ? new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Success")
                : new IabResult(IabResult.BILLING_RESPONSE_RESULT_ERROR, "Purchase failed: the store refused the payment.")));
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, boolean owned, String price);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result);
    }
}
