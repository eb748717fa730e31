/*
 * Checks the two launch paths of the app under Robolectric. After AppHost.firstRun the main
 * activity shows all seven tab titles among its texts, the sliding player panel starts collapsed,
 * and the pref con holds France. A second launch after that first run is expected to finish the
 * splash within a 5000 ms settle and lead straight to MainActivity.
 */
package com.weltevan.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.weltevan.radio.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallGoesThroughCountryPickerAndIntroToTheTabs() throws Exception {
        Activity main = AppHost.firstRun(false);

        assertTrue(main instanceof MainActivity);
        List<String> texts = AppHost.texts(main);
        // The whole text list is the failure message, so a missing title shows what was there
        // instead.
        assertTrue(texts.toString(), texts.containsAll(List.of("Countries", "Local", "Top stations",
                "Podcasts", "Recent", "Favourites", "All stations")));
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertEquals("France", main.getSharedPreferences("radio_app_pref", 0).getString("con", null));
    }

    @Test
    public void secondLaunchGoesStraightToTheMainScreen() throws Exception {
        AppHost.firstRun(false);

        Activity splash = AppHost.launchApp();
        AppHost.settle(5000);
        assertTrue(splash.isFinishing());
        Activity next = AppHost.follow(splash);

        assertTrue(String.valueOf(next), next instanceof MainActivity);
    }
}
