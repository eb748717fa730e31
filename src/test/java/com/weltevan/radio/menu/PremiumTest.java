/*
 * Robolectric test of the remove-ads offer dialog on the main screen. The price text is empty, the
 * privacy link opens privacy_policy_url, and Get Premium closes the dialog with no bought flag and
 * nothing opened. Pressing the toolbar button again shows the same dialog object, which the close
 * button dismisses.
 */
package com.weltevan.radio.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.weltevan.radio.AppHost;
import com.weltevan.radio.R;
import com.weltevan.radio.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The remove-ads offer behind the main screen's toolbar button. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Test
    public void removeAdsOffersPremiumAndBuyingEndsUnpaid() throws Exception {
        Activity main = AppHost.firstRun(false);
        AppHost.click(main.findViewById(R.id.toolbar_remove_ads));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The price label is left empty.
        assertEquals("", ((TextView) offer.findViewById(R.id.tvPrice)).getText().toString());

        AppHost.click(offer.findViewById(R.id.tvPrivacyPolicy));
        Intent policy = AppHost.opened(main);
        assertEquals(Uri.parse(main.getString(R.string.privacy_policy_url)), policy.getData());

        // Buying closes the dialog but sets no bought flag and opens nothing.
        AppHost.click(offer.findViewById(R.id.button_get_premium));
        assertFalse(offer.isShowing());
        assertFalse(new SharedPref(main).bought());
        assertNull(AppHost.opened(main));

        AppHost.click(main.findViewById(R.id.toolbar_remove_ads));
        // The earlier Dialog reference is showing again, so the screen reuses one dialog instance.
        assertTrue(offer.isShowing());
        AppHost.click(offer.findViewById(R.id.btnClose));
        assertFalse(offer.isShowing());
    }
}
