package com.android.vending.billing;

/** Test-only: a store that lets the purchase go through, to reach the paid path. */
public final class PaidBilling extends BillingService {

    public static void install() {
        instance = new PaidBilling();
    }

    public static void uninstall() {
        instance = new BillingService();
    }

    @Override
    public boolean buy(String sku) {
        return true;
    }
}
