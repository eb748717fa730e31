/*
 * Robolectric tests of the main screen's car mode, each starting from the main screen that
 * openMain gets from AppHost.firstRun(false). An unpaid user gets the premium offer dialog instead
 * of the car mode layout. Once the bought flag is set through SharedPref, car mode hides the
 * sliding layout. Its play, next and previous buttons send action intents to RadioPlayerService,
 * and its tiles switch the ViewPager tab and leave car mode. sentToPlayer drains every queued
 * service intent, so each call sees only what was started since the call before it.
 */
package com.weltevan.radio.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltevan.radio.AppHost;
import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.services.RadioPlayerService;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Car mode, behind the main screen's toolbar car button. */
@RunWith(RobolectricTestRunner.class)
public class CarModeTest {
    /**
     * The screen the helpers act on; the recreation test reassigns it so that enterCarMode and
     * inCarMode reach the current instance.
     */
    private Activity main;

    @Before
    public void openMain() throws Exception {
        main = AppHost.firstRun(false);
    }

    private void enterCarMode() {
        AppHost.click(main.findViewById(R.id.toolbar_car_mode));
    }

    private boolean inCarMode() {
        return main.findViewById(R.id.layout_car_mode).getVisibility() == View.VISIBLE;
    }

    /** The action of the last intent the screen sent to the player service. */
    private String sentToPlayer() {
        Intent last = null;
        // getNextStartedService consumes one intent per call and gives null when the queue is
        // empty; the loop keeps the last. At least one service start is needed since the previous
        // drain, or last stays null.
        for (Intent i; (i = shadowOf(main).getNextStartedService()) != null; ) {
            last = i;
        }
        assertEquals(RadioPlayerService.class.getName(), last.getComponent().getClassName());
        return last.getAction();
    }

    @Test
    public void unpaidUserIsOfferedPremiumInstead() {
        enterCarMode();

        assertFalse(inCarMode());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(offer.findViewById(R.id.button_get_premium).isShown());
    }

    @Test
    public void controlsHandTheStationToThePlayer() {
        new SharedPref(main).setBought(true);
        // A station of the Local tab plays.
        RecyclerView stations = main.findViewById(R.id.local_recyclerView);
        AppHost.click(stations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyt_parent));
        ItemRadio station = Constant.item_radio.get(0);
        assertSame(station, RadioPlayerService.getInstance().getPlayingRadioStation());
        // Drains the intents from the station click, so the car mode button checks below see only
        // their own.
        sentToPlayer();

        enterCarMode();
        assertTrue(inCarMode());
        // The sliding layout is GONE while car mode shows and VISIBLE again after leaving it.
        assertEquals(View.GONE, main.findViewById(R.id.sliding_layout).getVisibility());
        AppHost.click(main.findViewById(R.id.btn_play));
        assertEquals("com.weltevan.radio.action.TOGGLE_PLAYPAUSE", sentToPlayer());
        // Play/pause keeps the same station object that the Local tab started.
        assertSame(station, RadioPlayerService.getInstance().getPlayingRadioStation());
        AppHost.click(main.findViewById(R.id.btn_next));
        assertEquals("com.weltevan.radio.action.NEXT", sentToPlayer());
        AppHost.click(main.findViewById(R.id.btn_previous));
        assertEquals("com.weltevan.radio.action.PREVIOUS", sentToPlayer());

        AppHost.click(main.findViewById(R.id.btn_leave_car_mode));
        assertFalse(inCarMode());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sliding_layout).getVisibility());
    }

    @Test
    public void tilesSwitchTheTabAndLeaveCarMode() {
        new SharedPref(main).setBought(true);
        ViewPager tabs = main.findViewById(R.id.viewpager);
        // Each pair is a tile's view id and the ViewPager index it should select; for example the
        // Favorites tile gives tab 5 and the Country tile gives tab 0.
        int[][] tiles = {{R.id.layout_favorites, 5}, {R.id.layout_local, 1}, {R.id.layout_recent, 4}, {R.id.layout_country, 0}};
        for (int[] tile : tiles) {
            // Car mode is entered again on each pass because every tile click leaves it.
            enterCarMode();
            assertTrue(inCarMode());
            AppHost.click(main.findViewById(tile[0]));
            assertFalse(inCarMode());
            assertEquals(tile[1], tabs.getCurrentItem());
        }
    }

    @Test
    public void aTileOfTheCarModeScreenMadeAnewWhenTheScreenTurnsSwitchesTheTab() {
        new SharedPref(main).setBought(true);
        // A separate controller is built so the activity can be recreated; main is switched to it
        // so the helpers act on this instance.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // Lets the work posted during setup run before the car button is clicked.
        AppHost.settle(1000);
        enterCarMode();
        // The screen turns: Android makes it anew, and the car mode screen with it (without arguments).
        main = screen.recreate().get();
        AppHost.settle(1000);

        enterCarMode();
        // The first Favourites tile in the screen is that of the car mode screen Android restored.
        AppHost.click(main.findViewById(R.id.layout_favorites));
        assertFalse(inCarMode());
        // The tabs the user sees: the screen's own, added over the ones Android restored.
        View tabs = ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        // Favorites should select index 5 on the pager that belongs to the fragment container's
        // view, which is what the user sees.
        assertEquals(5, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
