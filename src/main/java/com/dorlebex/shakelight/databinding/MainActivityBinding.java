/*
 * Binds the main screen's buy section, banner container and custom ad text to a MainViewModel.
 * Setting the view model, or a change in either observed field, marks the binding dirty and asks
 * for a rebind. executeBindings then re-reads both fields and sets all three visibilities. A
 * single dirty flag covers every change, so each rebind recomputes every view. With no view model
 * both flags count as false, so the buy section and banner container show and the custom ad stays
 * hidden.
 */
package com.dorlebex.shakelight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorlebex.shakelight.BR;
import com.dorlebex.shakelight.R;
import com.dorlebex.shakelight.viewmodels.MainViewModel;

/**
 * The binding of layout/activity_main to its viewModel variable, as the data-binding compiler
 * would generate it: premium hides the buy section and the banner container, and the custom ad
 * shows while customAdEnabled is set and premium is not.
 */
public class MainActivityBinding extends ViewDataBinding {

    /**
     * Local field ids for updateRegistration. The 2 passed to the constructor is the number of
     * these slots, so another observed field needs a new id and a larger count.
     */
    private static final int PREMIUM_FIELD = 0;
    private static final int CUSTOM_AD_ENABLED_FIELD = 1;

    @NonNull
    public final LinearLayout buyFragmentLayout;
    @NonNull
    public final FrameLayout mainBannerAdContainer;
    @NonNull
    public final TextView mainCustomAdTextview;

    private MainViewModel mViewModel;
    /**
     * Read and written only inside synchronized (this), together with the binding's other state
     * checks.
     */
    private boolean mDirty;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        buyFragmentLayout = root.findViewById(R.id.buy_fragment_layout);
        mainBannerAdContainer = root.findViewById(R.id.main_banner_ad_container);
        mainCustomAdTextview = root.findViewById(R.id.main_custom_ad_textview);
        setRootTag(root);
        // Forces a first executeBindings, so the views get their visibilities even before any view
        // model is set.
        invalidateAll();
    }

    public void setViewModel(MainViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Any change in either registered field counts. Returning true tells the base class to
        // schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the fields are read, so a change reported during the read sets the
            // flag again and is not lost.
            mDirty = false;
        }
        boolean premium = false;
        boolean customAdEnabled = false;
        if (mViewModel != null) {
            // Registration is what routes later changes of these fields to onFieldChange.
            updateRegistration(PREMIUM_FIELD, mViewModel.premium);
            updateRegistration(CUSTOM_AD_ENABLED_FIELD, mViewModel.customAdEnabled);
            // Boolean.TRUE.equals turns a null field value into false instead of failing on
            // unboxing.
            premium = Boolean.TRUE.equals(mViewModel.premium.get());
            customAdEnabled = Boolean.TRUE.equals(mViewModel.customAdEnabled.get());
        }
        buyFragmentLayout.setVisibility(premium ? View.GONE : View.VISIBLE);
        mainBannerAdContainer.setVisibility(premium ? View.GONE : View.VISIBLE);
        // The ad shows only when customAdEnabled is true and premium is false. For example, true
        // and true gives GONE.
        mainCustomAdTextview.setVisibility(customAdEnabled && !premium ? View.VISIBLE : View.GONE);
    }
}
