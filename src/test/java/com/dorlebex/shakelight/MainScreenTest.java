/*
 * Starts MainActivity with fresh settings under Robolectric and checks the default main screen. It
 * checks that the shared views show, that the text uses a non-default typeface shared by the buy
 * button, that the banner container is visible and that the stored theme is orange_theme.
 */
package com.dorlebex.shakelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dorlebex.shakelight.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsTheMainScreenInTheStoredTheme() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // isShown needs the view and every ancestor to be visible, so this also proves the buy
        // section's parents are shown for a user without premium.
        for (int id : new int[]{R.id.main_settings_imageview, R.id.main_enable_shake_textview, R.id.buy_fragment_layout,
                R.id.buy_fragment_title_textview, R.id.buy_fragment_description_textview, R.id.buy_fragment_button,
                R.id.main_banner_ad_container}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        Typeface font = ((TextView) activity.findViewById(R.id.main_enable_shake_textview)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, font);
        // Matching typefaces on two unrelated views show the font is applied across the screen,
        // not to one view only.
        assertEquals(font, ((TextView) activity.findViewById(R.id.buy_fragment_button)).getTypeface());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_banner_ad_container).getVisibility());
        // Read after setup, so it checks the theme the app stores when none was chosen before.
        assertEquals("orange_theme", SharedPreferencesManager.getInstance().getAppTheme(activity));
    }
}
