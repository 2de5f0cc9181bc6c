/*
 * Hosts the main screen and its one-time prompts. onCreate applies the stored theme before
 * super.onCreate, binds MainViewModel to the layout and counts the launch. It may then show the
 * rate dialog and the battery-optimization dialog. Finally it wires the settings and buy buttons,
 * applies a custom font, adds an adaptive banner ad for non-premium users and fetches remote
 * config. The theme buttons store the chosen theme and recreate the activity, so the next onCreate
 * applies it.
 */
package com.dorlebex.shakelight.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dorlebex.shakelight.R;
import com.dorlebex.shakelight.ShakeLight;
import com.dorlebex.shakelight.databinding.MainActivityBinding;
import com.dorlebex.shakelight.SharedPreferencesManager;
import com.dorlebex.shakelight.viewmodels.MainViewModel;
import com.dorlebex.shakelight.ui.dialogs.BatteryDialogFragment;
import com.dorlebex.shakelight.ui.dialogs.RateDialogFragment;
import com.dorlebex.shakelight.ui.dialogs.SettingsDialogFragment;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {


    /**
     * Remote config sets only customAdEnabled, and only when fetch-and-activate succeeds; after a
     * failure the view model keeps its previous value.
     */
    private void loadRemoteConfig(final MainViewModel viewModel) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // 1800 seconds, so a cached value less than 30 minutes old is reused instead of fetched
        // again.
        configSettings.setMinimumFetchIntervalInSeconds(1800);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The listener is tied to this activity, so its callback is dropped once the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    viewModel.customAdEnabled.set(remoteConfig.getBoolean("custom_ad"));
                }
            }
        });
    }

    /**
     * An unrecognized theme string leaves the current theme in place but is still saved.
     */
    private void applyTheme(String theme) {
        switch (theme) {
            case "orange_theme":
                setTheme(R.style.AppTheme);
                break;
            case "green_theme":
                setTheme(R.style.GreenTheme);
                break;
            case "grey_theme":
                setTheme(R.style.GreyTheme);
                break;
            case "purple_theme":
                setTheme(R.style.PurpleTheme);
                break;
        }
        SharedPreferencesManager.getInstance().setAppTheme(ShakeLight.applicationContext, theme);
    }

    public void setOrangeTheme(View view) {
        applyTheme("orange_theme");
        // Recreating runs onCreate again, where applyStoredTheme applies the theme just saved.
        this.recreate();
    }

    public void setGreenTheme(View view) {
        applyTheme("green_theme");
        this.recreate();
    }

    public void setGreyTheme(View view) {
        applyTheme("grey_theme");
        this.recreate();
    }

    public void setPurpleTheme(View view) {
        applyTheme("purple_theme");
        this.recreate();
    }

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width; for example, 1080 px at density 3.0 gives
        // 360 dp for the adaptive banner.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private boolean isInstalledOverTwoDays() {
        // A non-zero rate-later date replaces the install time as the start of the two-day wait.
        long installTime = SharedPreferencesManager.getInstance().getRateLaterDate(this);
        boolean isInstalledOverTwoDays = true;
        if (installTime == 0) {
            PackageInfo packageInfo;
            try {
                packageInfo = getApplicationContext().getPackageManager()
                        .getPackageInfo(getApplicationContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package info cannot be read, the rate prompt is treated as not yet due.
                return false;
            }
            // 172800000 ms is 48 × 3600 × 1000, which is two days.
            isInstalledOverTwoDays = System.currentTimeMillis() - packageInfo.firstInstallTime > 172800000L;
        } else {
            isInstalledOverTwoDays = System.currentTimeMillis() - installTime > 172800000L;
        }
        return isInstalledOverTwoDays;
    }

    public void openShakeItPlayStore(View view) {
        Uri uri = Uri.parse("market://details?id=com.example.utility.shake");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Used when no app handles the store URI, opening the listing in a browser instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.utility.shake")));
        }
    }

    private void showSettingsDialog() {
        FragmentManager fm = getSupportFragmentManager();
        SettingsDialogFragment settingsFragment = new SettingsDialogFragment();
        settingsFragment.show(fm, "settings");
    }

    private void applyStoredTheme() {
        applyTheme(SharedPreferencesManager.getInstance().getAppTheme(this));
    }

    private void showBatteryDialog() {
        // The dialog is skipped when the app is already exempt from battery optimization or the
        // user chose not to see it again.
        if (!Objects.requireNonNull((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName()) &&
                !SharedPreferencesManager.getInstance().getSkipOptimizationDialog(getApplicationContext())) {
            FragmentManager fm = getSupportFragmentManager();
            BatteryDialogFragment batteryDialogFragment = new BatteryDialogFragment();
            batteryDialogFragment.show(fm, "batteryOptimization");
        }
    }

    private void showRateDialogIfEligible() {
        SharedPreferencesManager appSettings = SharedPreferencesManager.getInstance();
        // All four conditions must hold. The checks stop at the first that fails, so the install
        // date is read only after both counters pass.
        if (appSettings.getAppOpenedTimes(this) > 3 &&
                appSettings.getShakeLightUsedTimes(this) > 5 &&
                isInstalledOverTwoDays() &&
                !appSettings.getRateShown(this)) {
            FragmentManager fm = getSupportFragmentManager();
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            rateDialogFragment.show(fm, "rate");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because the theme has to be in place
        // before any view is inflated.
        applyStoredTheme();
        super.onCreate(savedInstanceState);
        final MainActivity activity = this;
        final MainViewModel viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        MainActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setViewModel(viewModel);

        // Incremented before the rate check, so the count includes this launch: the fourth opening
        // is the first to pass the "more than 3" test.
        SharedPreferencesManager.getInstance().incrementAppOpenedTimes(this);
        showRateDialogIfEligible();
        showBatteryDialog();

        // settings
        ImageView settingsImageView = findViewById(R.id.main_settings_imageview);
        settingsImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap creates its own player, which releases itself once the click has played.
                MediaPlayer clickPlayer = MediaPlayer.create(getApplicationContext(), R.raw.flashlight_click);
                clickPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                clickPlayer.start();
                showSettingsDialog();
            }
        });

        // premium
        Button buyToggleButton = findViewById(R.id.buy_fragment_button);
        buyToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.buy(activity);
            }
        });

        TextView mEnableShakeTextView = findViewById(R.id.main_enable_shake_textview);
        TextView mBuyFragmentTitleTextView = findViewById(R.id.buy_fragment_title_textview);
        TextView mBuyFragmentDescriptionTextView = findViewById(R.id.buy_fragment_description_textview);

        Typeface buyFragmentTypeFace = Typeface.createFromAsset(getAssets(), "fonts/GOTHICREG.TTF");

        // Apply typefaces
        mEnableShakeTextView.setTypeface(buyFragmentTypeFace);
        buyToggleButton.setTypeface(buyFragmentTypeFace);
        mBuyFragmentTitleTextView.setTypeface(buyFragmentTypeFace);
        mBuyFragmentDescriptionTextView.setTypeface(buyFragmentTypeFace);

        // Banner ad
        if (!viewModel.premium.get()) {
            FrameLayout adContainerView = findViewById(R.id.main_banner_ad_container);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = new AdView(this);
            // The view is added to its container before its size is set and its ad is loaded.
            adContainerView.addView(adView);
            AdSize adSize = createAdSize();
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        // Remote config
        loadRemoteConfig(viewModel);
    }
}
