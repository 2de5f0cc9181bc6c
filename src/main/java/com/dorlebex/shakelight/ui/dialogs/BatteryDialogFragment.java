/*
 * Builds the battery-optimization prompt as an AlertDialog with two buttons that act through the
 * application context and the shared SharedPreferencesManager. Allow sends the system request to
 * exempt this package and leaves the skip flag as it is. Never only stores the skip flag. Whether
 * the dialog is shown at all is decided by its caller.
 */
package com.dorlebex.shakelight.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorlebex.shakelight.R;
import com.dorlebex.shakelight.SharedPreferencesManager;

/**
 * Asks the user to let the app ignore battery optimizations, so shake detection keeps running;
 * "don't ask again" stops the prompt for good.
 */
public class BatteryDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The click handlers run after this method returns. They use the application context,
        // which is not tied to this fragment's activity.
        final Context context = requireContext().getApplicationContext();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.battery_title)
                .setMessage(R.string.battery_message)
                .setPositiveButton(R.string.battery_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request names this app with a "package:" URI built from its own
                        // package name.
                        startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                Uri.parse("package:" + context.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.battery_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this flag is written. Closing the dialog without a button stores
                        // nothing, so the prompt can come back.
                        SharedPreferencesManager.getInstance().setSkipOptimizationDialog(context, true);
                    }
                })
                .create();
    }
}
