/*
 * Checks through the real screens that tapping the star on a Local-tab station row adds or removes
 * a favourite (toast and icon), that the Favourites tab lists starred stations and shows its empty
 * layout when there are none, and that the Recent tab lists played stations. Each test starts from
 * a fresh AppHost.firstRun and stops the player afterwards. openTab taps a tab the way a user does
 * and finds the page's fragment. star and names read the state of a row.
 */
package com.weltevan.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.weltevan.radio.fragments.FragmentFavorite;
import com.weltevan.radio.fragments.FragmentLocal;
import com.weltevan.radio.fragments.FragmentRecent;
import com.weltevan.radio.fragments.FragmentTabLayout;
import com.weltevan.radio.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The star on a station row and the Favourites tab; the Recent tab after playing stations. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesRecentsTest {
    private Application app;
    private FragmentActivity main;
    private RecyclerView stations;

    @Before
    public void openMainScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Constant.item_radio is static, so it is emptied before the first run; the list the Local
        // tab fills then holds only this run's stations.
        Constant.item_radio.clear();
        main = (FragmentActivity) AppHost.firstRun(false);
        stations = main.findViewById(R.id.local_recyclerView);
    }

    @After
    public void closePlayer() {
        AppHost.stopPlayer();
    }

    @Test
    public void theStarAddsAndRemovesAFavouriteAndTheFavouritesTabFollows() {
        // The fragment and its empty view are kept and read again after starring, so the later
        // checks expect the Favourites page to be kept, not rebuilt, across tab switches.
        Fragment favourites = openTab(5, FragmentFavorite.class);
        View empty = favourites.requireView().findViewById(R.id.layoutEmpty);
        assertTrue(empty.isShown());
        openTab(1, FragmentLocal.class);

        AppHost.click(stations.getChildAt(0).findViewById(R.id.star));
        assertEquals(app.getString(R.string.favorite_added), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_filled_two, star(stations, 0));
        // Row 1 is starred twice, so its toggle ends removed; only row 0's station is left as a
        // favourite.
        AppHost.click(stations.getChildAt(1).findViewById(R.id.star));
        AppHost.click(stations.getChildAt(1).findViewById(R.id.star));
        assertEquals(app.getString(R.string.favorite_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_two, star(stations, 1));

        openTab(5, FragmentFavorite.class);
        RecyclerView list = favourites.requireView().findViewById(R.id.recyclerView);
        assertEquals(List.of("Seine Jazz Cafe"), names(list));
        assertFalse(empty.isShown());

        // Unstarring from the Favourites list itself drops the row at once and brings back the
        // empty layout with its no_favorite text.
        AppHost.click(list.getChildAt(0).findViewById(R.id.star));
        assertEquals(app.getString(R.string.favorite_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), names(list));
        assertTrue(empty.isShown());
        assertTrue(AppHost.texts(main).contains(app.getString(R.string.no_favorite)));
    }

    @Test
    public void theRecentTabListsEachPlayedStationOnceNewestFirst() {
        // Rows 0, 2, 0 play Seine, Loire, then Seine again; the expected Loire-then-Seine order
        // means the replay adds no second entry and does not move Seine ahead of Loire.
        for (int row : new int[]{0, 2, 0}) {
            AppHost.click(stations.getChildAt(row).findViewById(R.id.lyt_parent));
            AppHost.runServices(500);
        }

        Fragment recent = openTab(4, FragmentRecent.class);
        RecyclerView list = recent.requireView().findViewById(R.id.recents_recyclerView);
        assertEquals(List.of("Loire News Matin", "Seine Jazz Cafe"), names(list));
    }

    /** Taps the tab, as a user does, and returns its page's fragment. */
    private Fragment openTab(int index, Class<? extends Fragment> type) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The tab strip is the TabLayout's first child, and the tab view at the index is one of
        // its children, so the click selects the tab as a finger would.
        AppHost.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        assertEquals(index, tabs.getSelectedTabPosition());
        // Searches the activity's fragments for FragmentTabLayout instead of assuming its
        // position; orElseThrow fails the test if the page fragment was never created.
        Fragment host = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentTabLayout).findFirst().orElseThrow();
        return host.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElseThrow();
    }

    private static int star(RecyclerView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.star)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only the rows that are currently attached as children, in on-screen order.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.row_label)).getText().toString());
        }
        return out;
    }
}
