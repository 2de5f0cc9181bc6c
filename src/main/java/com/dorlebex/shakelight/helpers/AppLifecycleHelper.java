package com.dorlebex.shakelight.helpers;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dorlebex.shakelight.SharedPreferencesManager;
import com.dorlebex.shakelight.services.ShakeSensorService;

/**
 * App-wide start-up and the shake action, shared by the application, the receivers, the worker
 * and the shake service.
 */
public class AppLifecycleHelper {

    private AppLifecycleHelper() {
    }

    /**
     * Starts shake detection when it is enabled; a service that already runs only gets another
     * start command.
     */
    public static void initialize(Context context) {
        if (SharedPreferencesManager.getInstance().getShakeConfiguration(context)) {
            // On API 26 and later the service must call startForeground soon after this start.
            ContextCompat.startForegroundService(context, new Intent(context, ShakeSensorService.class));
        }
    }

    /**
     * Toggles the torch of the first camera that has a flash and stores the new state; without
     * such a camera nothing changes.
     */
    public static void handleShake(Context context) {
        SharedPreferencesManager settings = SharedPreferencesManager.getInstance();
        // The new state is the opposite of the stored one, not of the torch's real state.
        boolean flashOn = !settings.getFlashState(context);
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                // A camera reporting no value for flash availability is skipped like one without a
                // flash.
                Boolean hasFlash = cameraManager.getCameraCharacteristics(cameraId)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraManager.setTorchMode(cameraId, flashOn);
                    // Stored only after setTorchMode returned, so a CameraAccessException leaves
                    // the stored state unchanged.
                    settings.setFlashState(context, flashOn);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            Log.e("AppLifecycleHelper", "Unable to switch the flashlight", e);
        }
    }
}
