/*
 * Runs as a long-lived service that turns three quick shakes into a flashlight toggle. onCreate
 * makes the service foreground on newer platforms and starts a background handler thread.
 * onStartCommand then registers the accelerometer and proximity sensors on that thread.
 * onSensorChanged samples motion, compares it with a threshold derived from the sensitivity
 * setting, and counts consecutive strong samples. On the third, it vibrates, calls
 * AppLifecycleHelper.handleShake and records the use. When the proximity option is on and the
 * sensor reads covered, accelerometer input is ignored.
 */
package com.dorlebex.shakelight.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dorlebex.shakelight.helpers.AppLifecycleHelper;
import com.dorlebex.shakelight.SharedPreferencesManager;

import java.util.Objects;

public class ShakeSensorService extends Service implements SensorEventListener {

    /**
     * Number of consecutive samples above the threshold; any weaker sample resets it to zero.
     */
    private int shakeCount = 0;
    /**
     * Time of the last accelerometer sample that was processed, not of the last shake; it drives
     * the 100 ms gate.
     */
    private long lastShakeTime;
    private float lastX;
    private float lastY;
    /**
     * Written only by proximity events and read by accelerometer events, both on the sensor
     * thread.
     */
    private boolean isCovered = false;

    private SensorManager mSensorManager;
    private Vibrator mVibrator;
    // Sensor callbacks run here, so the pauses after a shake never block the main thread.
    private HandlerThread mSensorThread;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("ShakeSensorService", "Service onBind");
        return null;
    }

    public void onCreate() {
        Log.i("ShakeSensorService", "Service onCreate");

        // From Android O a service started with startForegroundService must call startForeground
        // promptly, so the notification channel and notification are created before anything else.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(mNotificationManager).createNotificationChannel(mChannel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText("");
            Notification notification = notificationBuilder.build();
            startForeground(1, notification);
        }

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Started here so its looper exists by the time onStartCommand builds the sensor handler.
        mSensorThread = new HandlerThread("ShakeSensorService");
        mSensorThread.start();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before the thread quits, so no events are delivered to a looper
        // that is shutting down.
        mSensorManager.unregisterListener(this);
        mSensorThread.quitSafely();
        Log.i("ShakeSensorService", "Service onDestroy");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float COVERED_NEAR_ACCURACY = 0;
        // While covered, accelerometer events are skipped entirely and lastX and lastY are not
        // updated, so the first sample after uncovering is compared with the reading from before
        // cover.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && !isCovered) {
            long curTime = System.currentTimeMillis();
            float x, y;
            // only allow one update every 100ms.
            if ((curTime - lastShakeTime) > 100) {
                lastShakeTime = curTime;
                x = event.values[0];
                y = event.values[1];
                float accelerationChange;
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The axis that runs across the screen gets five times the weight of the
                    // other. Example in portrait: x rising by 3 and y by 1 gives 3*10 + 1*2 = 32.
                    accelerationChange = (x - lastX) * 10 + (y - lastY) * 2;
                } else {
                    accelerationChange = (y - lastY) * 10 + (x - lastX) * 2;
                }
                accelerationChange = Math.abs(accelerationChange);

                int shakeSensitivity = SharedPreferencesManager.getInstance().getSensitivityConfiguration(getApplicationContext());
                // Higher sensitivity lowers the threshold. Sensitivity 5 gives maxDifference 410
                // and threshold 620 - 410 + 1.7^10 ≈ 411.6. Sensitivity 10 gives 550 and 70 +
                // 1.7^5 ≈ 84.2.
                int maxDifference = 270 + shakeSensitivity * 28;

                if (accelerationChange > 620 - maxDifference + Math.pow(1.7, (15 - shakeSensitivity))) {
                    shakeCount++;
                    if (shakeCount == 3) {
                        try {
                            vibrateDevice();
                            AppLifecycleHelper.handleShake(this);
                            SharedPreferencesManager.getInstance().incrementShakeLightUsedTimes(this);
                            // Sleeping on the sensor thread holds off further processing for 600
                            // ms, so one long shake does not trigger twice in a row.
                            Thread.sleep(600);
                            shakeCount = 0;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    shakeCount = 0;
                }
                lastX = x;
                lastY = y;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // The proximity reading must equal exactly 0 to count as covered; with the option off,
            // isCovered is always cleared.
            if (SharedPreferencesManager.getInstance().getProximitySensorConfiguration(getApplicationContext()) && event.values[0] == COVERED_NEAR_ACCURACY) {
                isCovered = true;
            } else {
                isCovered = false;
            }
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ShakeSensorService", "Service onStartCommand");

        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor proximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        Handler sensorHandler = new Handler(mSensorThread.getLooper());
        // Both listeners post to the background handler, so onSensorChanged never runs on the main
        // thread.
        mSensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME, sensorHandler);
        mSensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL, sensorHandler);

        // START_STICKY asks the system to recreate the service after it is killed. It then calls
        // onStartCommand again, which registers the listeners anew.
        return START_STICKY;
    }

    private void vibrateDevice() throws InterruptedException {
        // Users without a valid purchase feel a second pulse after a short pause; purchasers get
        // one. Vibration is skipped entirely when the setting is off.
        if (SharedPreferencesManager.getInstance().getVibrationConfiguration(this)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                final VibrationEffect vibe = VibrationEffect.createOneShot(350, 100);
                mVibrator.vibrate(vibe);
                if (!SharedPreferencesManager.getInstance().hasValidPurchase(this)) {
                    Thread.sleep(150);
                    mVibrator.vibrate(vibe);
                }
            } else {
                mVibrator.vibrate(300);
                if (!SharedPreferencesManager.getInstance().hasValidPurchase(this)) {
                    Thread.sleep(400);
                    mVibrator.vibrate(300);
                }
            }
        }
    }
}
