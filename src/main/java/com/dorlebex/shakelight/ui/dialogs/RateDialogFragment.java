/*
 * Builds the rating prompt as an AlertDialog whose buttons write to SharedPreferencesManager
 * through the application context. The rate button then leaves the app for a store page. When the
 * prompt appears is decided elsewhere; this fragment only records the answer. Dismissing without a
 * button stores nothing, so neither the rated flag nor the later date changes.
 */
package com.dorlebex.shakelight.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorlebex.shakelight.R;
import com.dorlebex.shakelight.SharedPreferencesManager;

/**
 * Asks for a rating. Rate opens this app's store page and marks the app as rated; later stores
 * now as the date from which the two-day wait starts again.
 */
public class RateDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listeners run after this method returns and only need application-wide access to
        // settings and the package name.
        final Context context = requireContext().getApplicationContext();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The rated flag is written before the store is opened, so it is kept even
                        // if starting the store activity fails.
                        SharedPreferencesManager.getInstance().setRateShown(context, true);
                        openStorePage(context.getPackageName());
                    }
                })
                .setNegativeButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored as milliseconds since the epoch, the same clock the wait is
                        // measured against.
                        SharedPreferencesManager.getInstance().setRateLaterDate(context, System.currentTimeMillis());
                    }
                })
                .create();
    }

    /**
     * Tries the market: scheme first. When no activity handles it, startActivity throws
     * ActivityNotFoundException and the https page for the same package is opened instead.
     */
    private void openStorePage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
