/*
 * Drives MainActivity's settings dialog and theme buttons under Robolectric and checks that each
 * choice is stored through SharedPreferencesManager and shows again when the dialog is reopened;
 * for themes, it also checks the current screen and an activity built afterwards. setUpMedia runs
 * before every test, so each activity built can load its sounds and starts with the
 * optimization-dialog skip flag already set. openSettings and primaryColor are the shared steps:
 * one opens the dialog and waits for it, the other reads the theme's primary color and checks the
 * screen is painted with it.
 */
package com.dorlebex.shakelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.dorlebex.shakelight.services.ShakeSensorService;
import com.dorlebex.shakelight.views.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesManager settings = SharedPreferencesManager.getInstance();
    /**
     * Filled by the create listener in the order players are made, so index 0 is the first
     * MediaPlayer the activity creates.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpMedia() {
        // Every data source gets a 30 ms length and no preparation delay; ShadowMediaPlayer
        // rejects a data source it has no media info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        settings.setSkipOptimizationDialog(app, true);
    }

    private Dialog openSettings(MainActivity activity) {
        activity.findViewById(R.id.main_settings_imageview).performClick();
        // Showing the DialogFragment commits a fragment transaction that runs on the main looper,
        // so without idling here findFragmentByTag would not find the settings fragment yet.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("settings")).requireDialog();
    }

    private static int primaryColor(MainActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        // Child 0 of the content frame is the root view of the activity's layout; its background
        // must be a plain ColorDrawable or the cast fails.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(value.data, ((ColorDrawable) root.getBackground()).getColor());
        return value.data;
    }

    @Test
    public void settingsIconOpensTheDialogThatStoresEachSetting() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = openSettings(activity);
        // END is the state release() leaves a player in, so the first player must have been
        // released by the time the dialog is open.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        Switch shake = dialog.findViewById(R.id.settings_shake_switch);
        SeekBar sensitivity = dialog.findViewById(R.id.settings_sensitivity_seekbar);
        Switch vibration = dialog.findViewById(R.id.settings_vibration_switch);
        Switch proximity = dialog.findViewById(R.id.settings_proximity_switch);
        // Defaults on first start: all three switches on and sensitivity 7.
        assertTrue(shake.isChecked() && vibration.isChecked() && proximity.isChecked());
        assertEquals(7, sensitivity.getProgress());

        shake.performClick();
        assertFalse(settings.getShakeConfiguration(app));
        // getNextStoppedService pops the stop request queued when shake detection was switched
        // off.
        assertEquals(ShakeSensorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shake.performClick();
        // Switching shake back on must start the service; the loop drains every start queued so
        // far and checks each one targets ShakeSensorService.
        while (shadowOf(app).peekNextStartedService() != null) {
            assertEquals(ShakeSensorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
        sensitivity.setProgress(3);
        vibration.performClick();
        proximity.performClick();
        dialog.dismiss();

        // A reopened dialog has new widgets, so these checks see values read back from storage,
        // not the old switches' state.
        dialog = openSettings(activity);
        assertTrue(((Switch) dialog.findViewById(R.id.settings_shake_switch)).isChecked());
        assertEquals(3, ((SeekBar) dialog.findViewById(R.id.settings_sensitivity_seekbar)).getProgress());
        assertFalse(((Switch) dialog.findViewById(R.id.settings_vibration_switch)).isChecked());
        assertFalse(((Switch) dialog.findViewById(R.id.settings_proximity_switch)).isChecked());
        assertEquals(3, settings.getSensitivityConfiguration(app));
    }

    @Test
    public void themeChoicesRecreateTheScreenInTheirThemeAndLast() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Read before any button is pressed; it is checked against orange only after the loop.
        int orange = primaryColor(controller.get());
        int[] buttons = {R.id.settings_green_theme_button, R.id.settings_grey_theme_button,
                R.id.settings_purple_theme_button, R.id.settings_orange_theme_button};
        int[] colors = {R.color.green, R.color.grey, R.color.purple, R.color.orange};
        String[] themes = {"green_theme", "grey_theme", "purple_theme", "orange_theme"};
        // Orange, the starting theme, comes last, so each click asks for a theme other than the
        // current one and the test ends where it began.
        for (int i = 0; i < buttons.length; i++) {
            openSettings(controller.get()).findViewById(buttons[i]).performClick();
            // Idling lets the theme change run before the color is read from whatever activity the
            // controller now holds.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(themes[i], settings.getAppTheme(app));
            assertEquals(app.getColor(colors[i]), primaryColor(controller.get()));
            // A fresh activity must also come up in the stored theme.
            MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(app.getColor(colors[i]), primaryColor(next));
        }
        assertEquals(app.getColor(R.color.orange), orange);
    }
}
