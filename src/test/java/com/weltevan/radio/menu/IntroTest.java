/*
 * Robolectric test of a fresh install from the splash screen through the country picker (first
 * row, then Next) into IntroActivityKt's three pages. assertPage checks which step dot uses the
 * selected drawable, that the page title is among the screen's texts, and the label of the Next
 * button. Next and the Back-labelled btnSkip move between pages, and Start on page 3 finishes the
 * intro and opens MainActivity.
 */
package com.weltevan.radio.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.AppHost;
import com.weltevan.radio.R;
import com.weltevan.radio.activities.IntroActivityKt;
import com.weltevan.radio.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The intro a fresh install shows after the country picker. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** The selected dot (1..3) and the title a user sees. */
    private static void assertPage(Activity intro, int page, String next) {
        int[] dots = {R.id.imgStep1, R.id.imgStep2, R.id.imgStep3};
        for (int i = 0; i < 3; i++) {
            ImageView dot = intro.findViewById(dots[i]);
            // Only the dot whose number equals the page uses the selected indicator; on page 2,
            // dot 2 is selected and dots 1 and 3 use the default one.
            assertEquals("dot " + (i + 1) + " on page " + page,
                    i + 1 == page ? R.drawable.selected_tab_indicator : R.drawable.default_tab_indicator,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
        // Pages are numbered from 1, so page 3 picks intro_title_3 at index 2.
        String title = intro.getString(new int[]{R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3}[page - 1]);
        assertTrue(AppHost.texts(intro) + " lacks " + title, AppHost.texts(intro).contains(title));
        assertEquals(next, ((TextView) intro.findViewById(R.id.btnNext)).getText().toString());
    }

    @Test
    public void nextAndBackStepThroughThreePagesAndStartOpensTheMainScreen() {
        Activity splash = AppHost.launchApp();
        // Lets the splash screen's timed work pass before following it to the country picker.
        AppHost.settle(5000);
        Activity countries = AppHost.follow(splash);
        RecyclerView list = countries.findViewById(R.id.rcv_chose_countries);
        AppHost.click(list.getChildAt(0));
        AppHost.click(countries.findViewById(R.id.btnNext));
        Activity intro = AppHost.follow(countries);
        assertTrue(String.valueOf(intro), intro instanceof IntroActivityKt);
        // On page 2 the skip button is visible and labelled Back, and it returns to page 1.
        TextView back = intro.findViewById(R.id.btnSkip);

        assertPage(intro, 1, "Next");
        AppHost.click(intro.findViewById(R.id.btnNext));
        assertPage(intro, 2, "Next");
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("Back", back.getText().toString());
        AppHost.click(back);
        assertPage(intro, 1, "Next");
        AppHost.click(intro.findViewById(R.id.btnNext));
        AppHost.click(intro.findViewById(R.id.btnNext));
        // Two Next clicks from page 1 reach the last page, where the button reads Start.
        assertPage(intro, 3, "Start");

        AppHost.click(intro.findViewById(R.id.btnNext));
        assertTrue(intro.isFinishing());
        assertTrue(AppHost.follow(intro) instanceof MainActivity);
    }
}
