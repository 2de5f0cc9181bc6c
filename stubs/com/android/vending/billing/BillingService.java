package com.android.vending.billing;

import android.app.Activity;

/**
 * Stand-in for the store's billing service, which cannot be reached here. Every purchase is
 * answered unpaid; only a test's own call to setPaid makes the answer paid.
 */
public final class BillingService {

    public interface PurchaseListener {
        void onPurchaseFinished(boolean paid);
    }

    private static boolean paid;

    private BillingService() {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(paid);
    }
}
