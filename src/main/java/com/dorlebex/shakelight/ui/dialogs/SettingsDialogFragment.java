/*
 * Builds the settings dialog from layout dialog_settings. It fills each control from
 * SharedPreferencesManager, then attaches a listener that writes every change straight back. The
 * shake switch also starts or stops ShakeSensorService, so the running service follows the stored
 * flag; the other settings are only stored. The dialog has no OK button, so nothing waits to be
 * saved when it closes.
 */
package com.dorlebex.shakelight.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorlebex.shakelight.R;
import com.dorlebex.shakelight.SharedPreferencesManager;
import com.dorlebex.shakelight.helpers.AppLifecycleHelper;
import com.dorlebex.shakelight.services.ShakeSensorService;

/**
 * Shows the stored shake settings and stores each change at once. The theme buttons call the
 * activity's theme methods through android:onClick in the layout.
 */
public class SettingsDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All listeners store through this context after the method has returned.
        final Context context = requireContext().getApplicationContext();
        final SharedPreferencesManager settings = SharedPreferencesManager.getInstance();
        // Inflated without a parent because setView on the AlertDialog attaches it as the dialog's
        // content.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_settings, null);

        Switch shakeSwitch = view.findViewById(R.id.settings_shake_switch);
        // Each control is set from storage before its listener is attached, so loading a value
        // causes no write and no service start.
        shakeSwitch.setChecked(settings.getShakeConfiguration(context));
        shakeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag must be stored first, because initialize reads it and starts the
                // service only when it is true.
                settings.setShakeConfiguration(context, isChecked);
                if (isChecked) {
                    AppLifecycleHelper.initialize(context);
                } else {
                    // Turning shake off stops the service directly instead of going through
                    // AppLifecycleHelper.
                    context.stopService(new Intent(context, ShakeSensorService.class));
                }
            }
        });

        SeekBar sensitivitySeekBar = view.findViewById(R.id.settings_sensitivity_seekbar);
        // The stored value is applied as is; the bar's range comes from the layout.
        sensitivitySeekBar.setProgress(settings.getSensitivityConfiguration(context));
        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so every step of a drag, and any change made in code,
                // is stored at once.
                settings.setSensitivityConfiguration(context, progress);
            }

            // Nothing to do at the start or end of a drag, since each step is already stored.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Switch vibrationSwitch = view.findViewById(R.id.settings_vibration_switch);
        vibrationSwitch.setChecked(settings.getVibrationConfiguration(context));
        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setVibrationConfiguration(context, isChecked);
            }
        });

        Switch proximitySwitch = view.findViewById(R.id.settings_proximity_switch);
        proximitySwitch.setChecked(settings.getProximitySensorConfiguration(context));
        proximitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setProximitySensorConfiguration(context, isChecked);
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings)
                .setView(view)
                .create();
    }
}
