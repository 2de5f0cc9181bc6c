/*
 * Tests the boot and package-replaced broadcasts, which schedule WorkManager work and start
 * ShakeSensorService. Before each test a new process is simulated by resetting WorkManager's
 * static instance and draining the service starts the app's own start asked for; after each test
 * all work is cancelled. The tests read stored WorkSpec rows to check tags, the unique name, the
 * interval and the delay. They also check that the one-time worker succeeds and starts the
 * service, that nothing is scheduled with shake detection off, and what the analytics and
 * crash-reporting log tags receive.
 */
package com.dorlebex.shakelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.dorlebex.shakelight.services.ShakeSensorService;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesManager settings = SharedPreferencesManager.getInstance();
    private WorkManager workManager;

    /** A new process: WorkManager starts afresh, and the service that the app's start asked for is dropped. */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        // The private static default instance is cleared through reflection. With it and the
        // delegate null, getInstance below builds a new WorkManager.
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        workManager = WorkManager.getInstance(app);
        // Empties the queue of started services so that later getNextStartedService calls only see
        // starts caused by the test.
        while (shadowOf(app).getNextStartedService() != null) {
            // Dropped.
        }
    }

    /** The process ends: its work stops, so that none of it runs into the next test. */
    @After
    public void endProcess() throws Exception {
        // getResult().get() blocks until the cancellation is applied, so no work runs on into the
        // next test.
        workManager.cancelAllWork().getResult().get();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Receivers run on the main looper, so idling delivers the broadcast and whatever it posts
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored spec of a work, read off the main thread as the database requires. */
    private WorkSpec workSpec(WorkInfo info) throws Exception {
        // Runs the query on a one-off thread with a ten-second limit, because the work database
        // refuses queries on the main thread.
        return Executors.newSingleThreadExecutor().submit(() -> ((WorkManagerImpl) workManager).getWorkDatabase()
                .workSpecDao().getWorkSpec(info.getId().toString())).get(10, TimeUnit.SECONDS);
    }

    private WorkInfo finished(WorkInfo info) throws Exception {
        // Polls up to 100 times every 100 ms, about ten seconds, idling the main looper each round
        // so callbacks posted there run. An unfinished info is returned as is, leaving the state
        // assertion to fail.
        for (int i = 0; i < 100 && !info.getState().isFinished(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            info = workManager.getWorkInfoById(info.getId()).get();
        }
        return info;
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bootSchedulesTheShakeWorkersOnce() throws Exception {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // Exactly one app instance, here and again after the second boot, shows that repeated
        // boots do not set it up twice.
        assertEquals(1, FirebaseApp.getApps(app).size());
        List<WorkInfo> oneTime = workManager.getWorkInfosByTag("shake_worker").get();
        assertEquals(1, oneTime.size());
        List<WorkInfo> hourly = workManager.getWorkInfosForUniqueWork("ShakeSensorWorkerHourly").get();
        assertEquals(1, hourly.size());
        assertTrue(hourly.get(0).getTags().contains("shake_worker_periodic"));
        // The hourly work's interval is one hour, that is 3,600,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(1), workSpec(hourly.get(0)).intervalDuration);
        assertTrue(logged("FirebaseAnalytics", "boot_worker_scheduled Bundle[{boot_trigger=ShakeServiceWorker}]"));

        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(1, FirebaseApp.getApps(app).size());
        List<WorkInfo> hourlyAfterSecondBoot = workManager.getWorkInfosForUniqueWork("ShakeSensorWorkerHourly").get();
        assertEquals(1, hourlyAfterSecondBoot.size());
        // Same id after the second boot, so the existing unique work is kept rather than replaced.
        assertEquals(hourly.get(0).getId(), hourlyAfterSecondBoot.get(0).getId());
    }

    @Test
    public void theShakeWorkerStartsTheServiceWhenShakeDetectionIsOn() throws Exception {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // Boot schedules exactly one work with this tag, so the first entry is the one-time shake
        // worker.
        WorkInfo work = finished(workManager.getWorkInfosByTag("shake_worker").get().get(0));
        assertEquals(WorkInfo.State.SUCCEEDED, work.getState());
        assertEquals(ShakeSensorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void packageReplacedSchedulesTheDelayedWorkerAndRestartsTheService() throws Exception {
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED);
        List<WorkInfo> update = workManager.getWorkInfosByTag("shake_worker_update").get();
        assertEquals(1, update.size());
        // The update work waits 5000 ms, yet the assertion below shows the service is also started
        // at once.
        assertEquals(5000, workSpec(update.get(0)).initialDelay);
        assertTrue(logged("FirebaseAnalytics", "update_worker_scheduled"));
        assertEquals(ShakeSensorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void nothingIsScheduledWithShakeDetectionOffAndFailuresAreReported() throws Exception {
        // With shake detection off, neither broadcast schedules work or starts the service.
        settings.setShakeConfiguration(app, false);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        broadcast(Intent.ACTION_MY_PACKAGE_REPLACED);
        assertTrue(workManager.getWorkInfosByTag("shake_worker").get().isEmpty());
        assertTrue(workManager.getWorkInfosByTag("shake_worker_update").get().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());

        // A string is stored under flutter.shake_configuration in FlutterSharedPreferences. The
        // next boot must then log a non-fatal exception on the crash-reporting tag.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.shake_configuration", "on").commit();
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertTrue(logged("FirebaseCrashlytics", "Recorded non-fatal exception"));
    }
}
