package com.dorlebex.shakelight.viewmodels;

import android.app.Activity;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.android.vending.billing.BillingService;
import com.dorlebex.shakelight.ShakeLight;
import com.dorlebex.shakelight.SharedPreferencesManager;

/**
 * State of the main screen: the premium flag, the custom ad switch from remote config, and the
 * purchase of premium.
 */
public class MainViewModel extends ViewModel {

    /**
     * The product id asked of BillingService.
     */
    private static final String PREMIUM_PRODUCT_ID = "premium";

    // The app-wide flag, so the binding follows a purchase as soon as it is made.
    public final ObservableField<Boolean> premium = ShakeLight.premiumState;

    /**
     * Starts false; the custom ad stays hidden until something sets it.
     */
    public final ObservableField<Boolean> customAdEnabled = new ObservableField<>(false);

    /**
     * Asks the store for premium; only a paid answer stores the purchase and turns premium on.
     */
    public void buy(final Activity activity) {
        BillingService.purchase(activity, PREMIUM_PRODUCT_ID, new BillingService.PurchaseListener() {
            @Override
            public void onPurchaseFinished(boolean paid) {
                // A false answer changes nothing.
                if (paid) {
                    // Stored so that a later start of the app can restore premium, as
                    // PremiumAndAdsTest checks.
                    SharedPreferencesManager.getInstance().setValidPurchase(activity, true);
                    premium.set(true);
                }
            }
        });
    }
}
