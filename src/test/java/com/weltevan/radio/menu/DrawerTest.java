/*
 * Robolectric tests of DrawerActivity, which each test reaches through openDrawer from the main
 * screen's toolbar menu button. They check the intent each row starts and the fallback to web
 * store links when no app takes market: links. They also check that close and back finish the
 * drawer, and that a loaded interstitial shows on the drawer in use and finishes it only when
 * dismissed. The premium and purchase paths are checked to end without the bought flag. clickRow
 * scrolls to a row, clicks it and returns the next activity intent the drawer started.
 */
package com.weltevan.radio.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.weltevan.radio.AppHost;
import com.weltevan.radio.R;
import com.weltevan.radio.activities.AlarmActivity;
import com.weltevan.radio.activities.DrawerActivity;
import com.weltevan.radio.activities.LanguageActivity;
import com.weltevan.radio.utils.AdmobUtils;
import com.weltevan.radio.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The drawer menu, opened from the main screen's toolbar menu button. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Web address of the app's store page; it is also the link in the share text and the fallback
     * for the rate row.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.weltevan.radio";
    private Activity main;
    /**
     * Reassigned by openFromToolbar each time the drawer is opened again.
     */
    private Activity drawer;

    @Before
    public void openDrawer() throws Exception {
        main = AppHost.firstRun(false);
        openFromToolbar();
    }

    private void openFromToolbar() {
        AppHost.click(main.findViewById(R.id.toolbar_menu));
        drawer = AppHost.follow(main);
        // The activity's toString is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(drawer), drawer instanceof DrawerActivity);
    }

    /** Clicks the drawer row at position (scrolled into view) and returns what it started. */
    private Intent clickRow(int position) {
        RecyclerView list = drawer.findViewById(R.id.drawer_recyclerview);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the row is
        // scrolled in and layout is let run first.
        list.scrollToPosition(position);
        AppHost.settle(100);
        AppHost.click(list.findViewHolderForAdapterPosition(position).itemView);
        // Consumes the queued intent; null when the click started nothing.
        return shadowOf(drawer).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndPages() {
        assertTrue(AppHost.texts(drawer).containsAll(List.of("Alarm", "Sleep timer", "Add a station", "Language", "Share the app")));

        Intent alarm = clickRow(0);
        assertEquals(AlarmActivity.class.getName(), alarm.getComponent().getClassName());
        // Rows 0 and 1 are told apart only by the POS_ITEM extra, 0 and 1.
        assertEquals(0, alarm.getIntExtra("POS_ITEM", -1));
        assertEquals(1, clickRow(1).getIntExtra("POS_ITEM", -1));

        assertEquals(Uri.parse(drawer.getString(R.string.url_add_station)), clickRow(2).getData());

        Intent language = clickRow(3);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("from_setting", false));

        Intent share = clickRow(4);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey check out my app at: " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Rows 5 (rate) and 6 (more apps) use market: links when something resolves them, as
        // Robolectric allows by default.
        assertEquals(Uri.parse("market://details?id=com.weltevan.radio"), clickRow(5).getData());
        assertEquals(Uri.parse("market://store/apps/dev?id=Weltevan"), clickRow(6).getData());
    }

    @Test
    public void rateAndMoreAppsOpenTheWebStoreWhenNoStoreAppIsThere() {
        // Only a browser is installed: market: links find no app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String web : new String[]{STORE, "https://play.google.com/store/apps/dev?id=Weltevan"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.example.browser";
            browser.activityInfo.name = "Browser";
            // The browser resolves only these two exact web view intents.
            shadowOf(drawer.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        }

        assertEquals(Uri.parse(STORE), clickRow(5).getData());
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=Weltevan"), clickRow(6).getData());
    }

    @Test
    public void closeAndBackLeaveTheDrawer() throws Exception {
        AppHost.click(drawer.findViewById(R.id.drawer_close));
        assertTrue(drawer.isFinishing());

        openFromToolbar();
        drawer.onBackPressed();
        AppHost.settle(100);
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void anInterstitialShowsOverTheDrawerInUseNotOneLeftBeforeAndItLeavesWhenDismissed() throws Exception {
        // Closes the drawer from setup and opens a new one, so the ad must land on the newer
        // instance, not the finishing one.
        AppHost.click(drawer.findViewById(R.id.drawer_close));
        openFromToolbar();
        List<Activity> shownOn = new ArrayList<>();
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // Puts a fake ad into AdmobUtils' private field that records which activity it is shown on
        // and keeps the dismissal callback.
        Field loaded = AdmobUtils.class.getDeclaredField("mInterstitialAd");
        loaded.setAccessible(true);
        loaded.set(AdmobUtils.getInstance(drawer), new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shownOn.add(activity);
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback[0] = c;
            }
        });
        try {
            AppHost.click(drawer.findViewById(R.id.drawer_close));
            // Closing shows the ad exactly once, on the current drawer, and does not finish it
            // yet.
            assertEquals(List.of(drawer), shownOn);
            assertFalse(drawer.isFinishing());
            callback[0].onAdDismissedFullScreenContent();
            assertTrue(drawer.isFinishing());
        } finally {
            // Clears the fake from the instance getInstance returns, even when an assertion fails.
            loaded.set(AdmobUtils.getInstance(drawer), null);
        }
    }

    @Test
    public void premiumButtonEndsWithoutAPurchase() {
        AppHost.click(drawer.findViewById(R.id.button_get_premium));

        // With no product available, the premium button ends in this toast, no bought flag and no
        // new screen.
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(new SharedPref(drawer).bought());
        assertNull(shadowOf(drawer).getNextStartedActivity());
    }

    @Test
    public void aPurchaseIsRefusedWithoutTheLicenceKey() throws Exception {
        try {
            // Test hook of the billing class: it delivers a purchased item (state 0) with a token
            // and a signature string.
            BillingClient.addPurchaseForTest(new Purchase("{\"productId\":\"xoa_toan_bo_quang_cao\","
                    + "\"purchaseToken\":\"t1\",\"purchaseState\":0}", "c2lnbmF0dXJl"));
            AppHost.settle(500);

            // The purchase ends in the invalid_pur toast and leaves the bought flag unset.
            assertEquals(drawer.getString(R.string.invalid_pur), ShadowToast.getTextOfLatestToast());
            assertFalse(new SharedPref(drawer).bought());
            assertNull(shadowOf(drawer).getNextStartedActivity());
        } finally {
            // Removes the injected purchase so later tests see none.
            BillingClient.addPurchaseForTest(null);
        }
    }
}
