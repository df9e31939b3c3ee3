package com.news.activity;

import android.os.Bundle;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.purchase.IabHelper;
import com.news.utils.PreferencesUtils;

/**
 * Base of the screens that deal with the remove-ads purchase: reads at creation whether it is owned
 * (and so whether the user is premium) and its price, and buys it.
 */
public class PurchaseActivity extends BaseActivity {

    private IabHelper iabHelper;
    private PurchaseListener purchaseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iabHelper = new IabHelper();
        restorePurchase();
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * Reads what the store says is owned: an owned product makes the user premium.
     */
    protected void restorePurchase() {
        iabHelper.queryInventoryAsync(getString(R.string.remove_ads_sku), (result, owned, price) -> {
            if (!result.isSuccess()) {
                return;
            }
            if (owned) {
                PreferencesUtils.savePremium();
            } else {
                PreferencesUtils.deletePremium();
            }
            if (purchaseListener != null && !owned) {
                purchaseListener.onGetPurchasePrice(price);
            }
        });
    }

    public void onBuyPremium() {
        iabHelper.launchPurchaseFlow(getString(R.string.remove_ads_sku), result -> {
            if (result.isSuccess()) {
                if (purchaseListener != null) {
                    purchaseListener.onPurchaseSuccess();
                }
            } else {
                AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_REMOVE_AD_ERROR);
                alertError(result.getMessage());
            }
        });
    }

    public interface PurchaseListener {
        void onPurchaseSuccess();

        void onGetPurchasePrice(String price);
    }
}
