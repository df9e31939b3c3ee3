package com.android.vending.billing;

/**
 * Stand-in for the store's in-app billing service (billing is not rebuilt): it reports every
 * product with a price, owns nothing and refuses every purchase.
 */
public class BillingService {

    static BillingService instance = new BillingService();

    public static BillingService getInstance() {
        return instance;
    }

    public String getPrice(String sku) {
        return "59,00 ₽";
    }

    public boolean isOwned(String sku) {
        return false;
    }

    /** Returns whether the purchase went through. */
    public boolean buy(String sku) {
        return false;
    }
}
