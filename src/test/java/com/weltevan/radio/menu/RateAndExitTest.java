/*
 * Robolectric tests of the rate prompt and the exit dialog. openAgain relaunches from the launcher
 * and follows the splash to the main screen. ratePrompt treats the latest dialog as a new prompt
 * only if it differs from the one seen before and is showing. The rate test checks that the prompt
 * appears on alternate opens after the first run. Closing it keeps the schedule, and rating stops
 * it. The exit test checks that back on the main screen shows a dialog whose cancel, minimize and
 * quit buttons keep the screen, open the home screen, or stop the player and finish.
 */
package com.weltevan.radio.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltevan.radio.AppHost;
import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.services.RadioPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The rate prompt a returning user sees, and the exit dialog behind back on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RateAndExitTest {

    /** Opens the app again from the launcher, as a returning user; returns the main screen. */
    private static Activity openAgain() {
        Activity splash = AppHost.launchApp();
        // Lets the splash screen's timed work pass before following it.
        AppHost.settle(5000);
        Activity main = AppHost.follow(splash);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return main;
    }

    /** The rate prompt if the last open showed one, else null. */
    private static Dialog ratePrompt(Dialog before) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog stays known across launches, so comparing with before separates a new
        // prompt from the one already handled.
        if (latest == null || latest == before || !latest.isShowing()) return null;
        assertTrue(latest.findViewById(R.id.btn5StareRate).isShown());
        return latest;
    }

    @Test
    public void everySecondOpenAsksForARatingUntilClosedOrRated() throws Exception {
        AppHost.firstRun(false);
        Activity main = openAgain();
        // The first open after the first run shows the prompt.
        Dialog prompt = ratePrompt(null);
        assertTrue(prompt != null);
        AppHost.click(prompt.findViewById(R.id.IV_Close));
        assertFalse(prompt.isShowing());
        assertNull(AppHost.opened(main));

        openAgain();
        // Third open: no prompt. Fourth open: the prompt returns.
        assertNull(ratePrompt(prompt));
        main = openAgain();
        prompt = ratePrompt(prompt);
        assertTrue(prompt != null);

        // Five-star rating closes the prompt and opens the store page through a market: view
        // intent.
        AppHost.click(prompt.findViewById(R.id.btn5StareRate));
        assertFalse(prompt.isShowing());
        Intent store = AppHost.opened(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.weltevan.radio"), store.getData());

        openAgain();
        openAgain();
        // After rating, two more opens, which would reach the next prompt slot, show none.
        assertNull(ratePrompt(prompt));
    }

    @Test
    public void backOnTheMainScreenOffersCancelMinimizeAndQuit() throws Exception {
        Activity main = AppHost.firstRun(false);
        main.onBackPressed();
        AppHost.settle(500);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog's ad card is hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.card_ads).getVisibility());

        AppHost.click(exit.findViewById(R.id.tv_cancel));
        assertFalse(exit.isShowing());
        // Cancel only closes the dialog; the screen stays and nothing is opened.
        assertFalse(main.isFinishing());
        assertNull(AppHost.opened(main));

        main.onBackPressed();
        AppHost.settle(500);
        // A second back press shows the same dialog instance, so exit still refers to it.
        AppHost.click(exit.findViewById(R.id.tv_mini));
        Intent home = AppHost.opened(main);
        // Minimize sends a home intent and leaves the screen running.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());

        // The system reports the player service as running (a station plays).
        ActivityManager.RunningServiceInfo player = new ActivityManager.RunningServiceInfo();
        player.service = new ComponentName(main, RadioPlayerService.class);
        // With the player service reported as running, quit has a service to stop.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(player));
        main.onBackPressed();
        AppHost.settle(500);
        AppHost.click(exit.findViewById(R.id.tv_quit));
        // Quit starts the service with the STOP action and then finishes the screen.
        Intent stop = shadowOf(main).getNextStartedService();
        assertEquals("com.weltevan.radio.action.STOP", stop.getAction());
        assertTrue(main.isFinishing());
    }
}
