/*
 * Robolectric test of LanguageActivity, reached through the drawer's row 3 from the main screen.
 * Picking Indonesian marks its row, and Next applies the locale through AppCompatDelegate and
 * finishes the screen. A language screen opened again shows the saved choice. A row counts as
 * selected when its imgSelect image was created from ic_radio_select. The After method resets the
 * app locales so that later tests run in the device language.
 */
package com.weltevan.radio.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.AppHost;
import com.weltevan.radio.R;
import com.weltevan.radio.activities.LanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The language screen, opened from the drawer's Language row. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Adapter positions of the two languages used in the test.
     */
    private static final int ENGLISH = 0, INDONESIAN = 6;

    @After
    public void backToTheDeviceLanguage() {
        // Application locales set through AppCompatDelegate outlast the test, so an empty list
        // restores the device default.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    private static Activity openLanguage(Activity main) {
        AppHost.click(main.findViewById(R.id.toolbar_menu));
        Activity drawer = AppHost.follow(main);
        // Row 3 of the drawer list is Language.
        AppHost.click(row(drawer.findViewById(R.id.drawer_recyclerview), 3));
        Activity language = AppHost.follow(drawer);
        assertTrue(String.valueOf(language), language instanceof LanguageActivity);
        return language;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.settle(100);
        // Scrolls first because the view holder is null for rows not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean selected(RecyclerView list, int position) {
        ImageView select = row(list, position).findViewById(R.id.imgSelect);
        return shadowOf(select.getDrawable()).getCreatedFromResId() == R.drawable.ic_radio_select;
    }

    @Test
    public void pickingALanguageAndNextAppliesItAndTheScreenShowsItSelected() throws Exception {
        Activity main = AppHost.firstRun(false);
        Activity language = openLanguage(main);
        RecyclerView list = language.findViewById(R.id.rcv_language);
        // The list holds 18 languages, with English selected before any pick.
        assertEquals(18, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(language).containsAll(List.of("English", "Vietnamese", "German", "Spanish")));
        assertTrue(selected(list, ENGLISH));

        AppHost.click(row(list, INDONESIAN));
        assertTrue(selected(list, INDONESIAN));
        // The screen takes no click for 200 ms (real time) after the last one, as a user's pause.
        Thread.sleep(300);
        AppHost.click(language.findViewById(R.id.btn_next));
        // "id" is the language tag for Indonesian.
        assertEquals("id", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(language.isFinishing());

        // Opens a new language screen from the same main screen; it must show Indonesian selected
        // and English not.
        list = openLanguage(main).findViewById(R.id.rcv_language);
        assertTrue(selected(list, INDONESIAN));
        assertTrue(!selected(list, ENGLISH));
    }
}
