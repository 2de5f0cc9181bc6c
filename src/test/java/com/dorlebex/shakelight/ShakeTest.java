/*
 * Runs ShakeSensorService as the system would after the app's start and feeds it fake
 * accelerometer and proximity events through the SensorManager shadow. Each test checks the torch
 * on camera 0, the stored flash state, the stored count of uses and the vibration pulses counted
 * by CountingVibrator. setUpDevice gives each test a camera with a flash and both sensors before
 * the service is built. Samples go through sample, which sleeps 110 ms first because the service
 * measures time on the wall clock and takes one sample per 100 ms; a shake is three such samples
 * whose x value flips between 25 and -25.
 */
package com.dorlebex.shakelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;

import com.dorlebex.shakelight.helpers.AppLifecycleHelper;
import com.dorlebex.shakelight.services.ShakeSensorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemVibrator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShakeTest.CountingVibrator.class)
public class ShakeTest {

    /** Counts vibration pulses, which the framework's shadow does not. */
    @Implements(className = "android.os.SystemVibrator", isInAndroidSdk = false)
    public static class CountingVibrator extends ShadowSystemVibrator {
        /**
         * Static, so it is reset in setUpDevice; otherwise pulses from one test would carry into
         * the next.
         */
        static int pulses;

        /**
         * Replaces the SystemVibrator method with this signature, so each pulse the service asks
         * for is counted instead of played.
         */
        @Implementation
        protected void vibrate(int uid, String opPkg, VibrationEffect effect, String reason, VibrationAttributes attributes) {
            pulses++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesManager settings = SharedPreferencesManager.getInstance();
    /**
     * The service finds these sensors only once setUpDevice adds them to the SensorManager shadow.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    private CameraManager cameraManager;
    /**
     * Sign of the last strong sample's x value; it starts at 0, so the first strong sample is 25.
     */
    private float lastX;

    @Before
    public void setUpDevice() {
        CountingVibrator.pulses = 0;
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Camera 0 must report a flash unit, and its torch state is read back through the
        // CameraManager shadow.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameraManager = app.getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera("0", flash);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(proximity);
    }

    /** Runs the service that the app's start asked for, as the system would. */
    private ShakeSensorService startedService() {
        // Pops the oldest start request still queued, which must be the one the app's start made
        // for ShakeSensorService.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ShakeSensorService.class.getName(), intent.getComponent().getClassName());
        // Builds the service from that intent, then calls onCreate and onStartCommand with flags 0
        // and start ID 1.
        return Robolectric.buildService(ShakeSensorService.class, intent).create().startCommand(0, 1).get();
    }

    /** The service reads the wall clock, and takes one sample per 100 ms. */
    private void sample(Sensor sensor, float value) throws InterruptedException {
        // 110 ms is past the 100 ms gap, so the sample that follows is not dropped.
        Thread.sleep(110);
        send(sensor, value);
    }

    /**
     * Sends at once with no wait; x is the value, y and z are 0, and the event goes to the
     * listeners registered for this sensor.
     */
    private void send(Sensor sensor, float value) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{value, 0, 0}).build(), sensor);
    }

    private void strongSample() throws InterruptedException {
        // Flips the sign each time: 0 or -25 gives 25, and 25 gives -25.
        lastX = lastX > 0 ? -25 : 25;
        sample(accelerometer, lastX);
    }

    private void shake() throws InterruptedException {
        strongSample();
        strongSample();
        strongSample();
    }

    @Test
    public void shakeFromTheAppsStartTogglesTheTorch() throws InterruptedException {
        ShakeSensorService service = startedService();
        // The service must be in the foreground with a notification, and its channel must exist.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("my_channel_01"));

        shake();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertTrue(settings.getFlashState(app));
        assertEquals(1, settings.getShakeLightUsedTimes(app));
        // Two pulses for a shake without a valid purchase; the premium test below gets one.
        assertEquals(2, CountingVibrator.pulses);

        shake();
        // A second shake toggles the torch back off and still counts as a use.
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertFalse(settings.getFlashState(app));
        assertEquals(2, settings.getShakeLightUsedTimes(app));
    }

    @Test
    public void onlyThreeStrongSamplesInARowAboveTheStoredThresholdCount() throws InterruptedException {
        startedService();
        strongSample();
        strongSample();
        // Repeats the last value rather than flipping it, so the samples sent are 25, -25, -25, 25
        // and no three in a row alternate.
        sample(accelerometer, lastX);
        strongSample();
        assertFalse(settings.getFlashState(app));

        // Samples within 100 ms of the last one are dropped.
        strongSample();
        // Both sends come within 100 ms of the strong sample before them, so they are dropped and
        // cannot complete a run.
        send(accelerometer, -lastX);
        send(accelerometer, lastX);
        assertFalse(settings.getFlashState(app));

        // The lowest sensitivity needs a harder shake than these samples.
        settings.setSensitivityConfiguration(app, 1);
        // At sensitivity 1 this ±25 shake is too weak to toggle the torch; back at the default 7
        // the same shake does.
        shake();
        assertFalse(settings.getFlashState(app));
        settings.setSensitivityConfiguration(app, 7);
        shake();
        assertTrue(settings.getFlashState(app));
    }

    @Test
    public void coveredSensorHoldsShakesBackWhileTheCheckIsOn() throws InterruptedException {
        startedService();
        // 0 reads as covered: the shake is held back and the torch stays off.
        sample(proximity, 0);
        shake();
        assertFalse(settings.getFlashState(app));

        // 5 reads as uncovered, so the shake toggles the torch on.
        sample(proximity, 5);
        shake();
        assertTrue(settings.getFlashState(app));

        settings.setProximitySensorConfiguration(app, false);
        sample(proximity, 0);
        shake();
        // With the check off, the shake runs even though the sensor reads 0; here it toggles the
        // torch off, giving the second use.
        assertFalse(settings.getFlashState(app));
        assertEquals(2, settings.getShakeLightUsedTimes(app));
    }

    @Test
    public void vibrationPulsesFollowPremiumAndTheSetting() throws InterruptedException {
        startedService();
        settings.setValidPurchase(app, true);
        shake();
        // With a valid purchase one shake gives one pulse.
        assertEquals(1, CountingVibrator.pulses);

        settings.setVibrationConfiguration(app, false);
        shake();
        // Vibration off adds no pulse, but the shake still counts as a use.
        assertEquals(1, CountingVibrator.pulses);
        assertEquals(2, settings.getShakeLightUsedTimes(app));
    }

    @Test
    public void startRunsNoServiceWithShakeDetectionOff() {
        // getNextStartedService pops one queued start each pass, so the empty loop drops them all
        // and only what initialize asks for is left to check.
        while (shadowOf(app).getNextStartedService() != null) {
            // Drops what the app's start asked for.
        }
        settings.setShakeConfiguration(app, false);
        AppLifecycleHelper.initialize(app);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
