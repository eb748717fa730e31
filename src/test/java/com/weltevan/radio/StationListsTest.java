/*
 * Drives the main screen's Countries, Local, Top and All stations tabs, the toolbar search, the
 * separate FragmentSearch screen and the country picker through AppHost against the StubServer's
 * 34 stations in six countries. Several tests point the four URLs given to AppHost.pointApis at a
 * closed URL or at a path the server lacks, to check that a later URL fills the lists or that
 * failure layouts and toasts show. Page sizes are static noOfrecords fields on FragmentRadio,
 * FragmentTabLayout and FragmentSearch; tests shrink them and the two @After methods set them
 * back, along with the URLs.
 */
package com.weltevan.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.weltevan.radio.activities.ChooseCountriesActivity;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.fragments.FragmentRadio;
import com.weltevan.radio.fragments.FragmentSearch;
import com.weltevan.radio.fragments.FragmentTabLayout;
import com.weltevan.radio.services.RadioPlayerService;
import com.weltevan.radio.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The station lists and the search of the main screen against the stand-in server, and
 * the fallback over the four servers. A tall screen lays out every row of the short lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StationListsTest {
    /**
     * The Local tab's list for France, the country firstRun saves, in server order.
     */
    private static final List<String> FRANCE = List.of("Seine Jazz Cafe", "Provence Chanson Radio",
            "Loire News Matin", "Riviera Lounge FM", "Breizh Folk Radio");
    /**
     * The seven stations whose names contain jazz, in the order both searches return them.
     */
    private static final List<String> JAZZ = List.of("Saigon Jazz Lounge", "Bayou Jazz Club", "Canyon Jazz Nights",
            "Rhein Jazz Welle", "Seine Jazz Cafe", "Tokyo Night Jazz", "Thames Jazz Radio");

    /**
     * Set by each test through firstRun or openSearchScreen before list and retryOfflineThenOnline
     * read it.
     */
    private Activity main;

    /**
     * Runs after each test: restores the URLs and FragmentRadio's page of 100, a static that would
     * otherwise stay 25 for later tests in the same JVM.
     */
    @After
    public void backToTheStandInServer() throws Exception {
        AppHost.pointApis();
        FragmentRadio.noOfrecords = 100;
    }

    @Test
    public void localShowsTheStationsOfTheCountryPickedOnFirstRun() throws Exception {
        main = AppHost.firstRun(false);

        // After the first run the pager sits on item 1, the Local tab, not on Countries at 0.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(FRANCE, AppHost.texts(list(1, R.id.local_recyclerView)));
    }

    @Test
    public void countriesListWithCountsSortsRefreshesAndATapShowsItsStationsInLocal() throws Exception {
        main = AppHost.firstRun(false);
        AppHost.selectTab(main, 0);
        RecyclerView countries = list(0, R.id.rcv_country);
        // Each country row gives two texts, name then station count; the counts add up to the 34
        // stations.
        assertEquals(List.of("Vietnam", "6", "United States", "8", "Germany", "6", "France", "5", "Japan", "4",
                "United Kingdom", "5"), AppHost.texts(countries));

        // The first tap on the alphabet sort orders names Z to A, the second A to Z.
        AppHost.click(list(0, R.id.btn_sort_alphabet));
        assertEquals(List.of("Vietnam", "United States", "United Kingdom", "Japan", "Germany", "France"), every(0, AppHost.texts(countries)));
        AppHost.click(list(0, R.id.btn_sort_alphabet));
        assertEquals(List.of("France", "Germany", "Japan", "United Kingdom", "United States", "Vietnam"), every(0, AppHost.texts(countries)));
        // The station sort goes the other way round: first tap ascending by count, second
        // descending, with tied counts side by side.
        AppHost.click(list(0, R.id.btn_sort_station));
        assertEquals(List.of("4", "5", "5", "6", "6", "8"), every(1, AppHost.texts(countries)));
        AppHost.click(list(0, R.id.btn_sort_station));
        assertEquals(List.of("8", "6", "6", "5", "5", "4"), every(1, AppHost.texts(countries)));

        // A pull-to-refresh reloads the list in server order, so Vietnam is first again.
        pull(list(0, R.id.country_swipe_refresh_layout));
        assertEquals("Vietnam", AppHost.texts(countries).get(0));

        // Tapping a country saves both its name and its code, moves the pager to Local and lists
        // that country's six stations.
        AppHost.click(AppHost.row(countries, "Germany"));
        AppHost.settle(1000);
        assertEquals("Germany", main.getSharedPreferences("radio_app_pref", 0).getString("con", null));
        assertEquals("DE", main.getSharedPreferences("radio_app_pref", 0).getString("country_code", null));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(List.of("Rhein Jazz Welle", "Alpen Klassik Radio", "Spree News Info", "Nordsee Wind FM",
                "Schwarzwald Folk Radio", "Elbe Techno Beats"), AppHost.texts(list(1, R.id.local_recyclerView)));
    }

    @Test
    public void topListsTheStationsByVotes() throws Exception {
        main = AppHost.firstRun(false);
        AppHost.selectTab(main, 2);

        RecyclerView top = list(2, R.id.top_recyclerView);
        // 34 is every station the StubServer holds, so Top lists them all.
        assertEquals(34, top.getAdapter().getItemCount());
        assertEquals(List.of("Bayou Jazz Club", "Thames Jazz Radio", "Prairie News Hour"), AppHost.texts(top).subList(0, 3));
    }

    @Test
    public void allPagesAtTheEndAndRefreshStartsAgainFromTheFirstPage() throws Exception {
        // The stand-in server holds 34 stations, fewer than the app's page of 100: pages of 25 here.
        FragmentRadio.noOfrecords = 25;
        main = AppHost.firstRun(false);
        AppHost.selectTab(main, 6);
        RecyclerView all = list(6, R.id.recyclerView);
        // Only the first page of 25 out of 34.
        assertEquals(25, all.getAdapter().getItemCount());

        // Scrolling far past the end loads the next page: 25 plus the last 9 gives 34, and the
        // list no longer starts at its first row.
        all.scrollBy(0, 100_000);
        AppHost.settle(2000);
        assertEquals(34, all.getAdapter().getItemCount());
        assertTrue(((LinearLayoutManager) all.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // Refresh starts over at page one, so the count drops back to 25 and the first station is
        // at the top again.
        pull(list(6, R.id.swipe_refresh_layout));
        assertEquals(25, all.getAdapter().getItemCount());
        assertEquals("Saigon Jazz Lounge", AppHost.texts(all).get(0));
    }

    @Test
    public void searchListsOnlyMatchingStationsAndClearingBringsTheTabsBack() throws Exception {
        main = AppHost.firstRun(false);
        EditText search = main.findViewById(R.id.toolbar_editText);
        // Appends the query one letter at a time, as a user types it.
        for (char c : "jazz".toCharArray()) {
            search.append(String.valueOf(c));
        }
        AppHost.settle(2000);

        // Results replace the tabs: the tab layout hides and the rrr panel lists the matches.
        assertFalse(main.findViewById(R.id.tab_layout).isShown());
        List<String> found = AppHost.texts(main.findViewById(R.id.rrr));
        // Seven matches, each checked case-insensitively for jazz; the list itself is the failure
        // message.
        assertEquals(found.toString(), 7, found.size());
        for (String name : found) {
            assertTrue(name, name.toLowerCase().contains("jazz"));
        }

        // Clear brings the tabs back, hides the results panel and empties the field.
        AppHost.click(main.findViewById(R.id.toolbar_clear));
        assertTrue(main.findViewById(R.id.tab_layout).isShown());
        assertFalse(main.findViewById(R.id.rrr).isShown());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void searchRetryAsksForAWordAndShowsTheFailedLayoutWithoutNetwork() throws Exception {
        main = AppHost.firstRun(false);
        // The retry buttons sit in the search's empty and failed layouts, which are hidden here (and
        // the whole result panel is hidden while the text is blank): the test taps them directly.
        View search = main.findViewById(R.id.include);
        // With the field empty, retry only toasts a request for a search word.
        AppHost.click(search.findViewById(R.id.btn_empty_retry));
        assertEquals(main.getString(R.string.msg_search_input), ShadowToast.getTextOfLatestToast());

        // A null active network makes the app see no connection, so the failed layout's retry then
        // shows the no-network layout.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppHost.click(search.findViewById(R.id.btn_failed_retry));
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_no_network).getVisibility());
    }

    @Test
    public void chooseCountriesRetryFetchesTheCountriesFromTheServer() throws Exception {
        // No firstRun here, so the splash leads to the country picker.
        Activity splash = AppHost.launchApp();
        AppHost.settle(5000);
        Activity picker = AppHost.follow(splash);
        assertTrue(picker instanceof ChooseCountriesActivity);
        View noNetwork = picker.findViewById(R.id.local_lyt_no_network);
        String down = AppHost.closedUrl();
        // All four URLs go to the closed one before the first retry.
        AppHost.pointApis(down, down, down, down);
        // The retry button sits in the no-network layout, hidden while the picker lists the app's
        // own countries (it shows once the four servers fail): the test taps it directly first.
        AppHost.click(picker.findViewById(R.id.btn_failed_retry));
        AppHost.settle(2000);
        assertTrue(noNetwork.isShown());

        // Serving on the closed URL's port makes the same four URLs answer on the second retry.
        StubServer server = StubServer.start(URI.create(down).getPort());
        try {
            AppHost.click(picker.findViewById(R.id.btn_failed_retry));
            AppHost.settle(2000);
        } finally {
            server.stop();
        }
        assertFalse(noNetwork.isShown());
        // The picker lists the countries by name, unlike the main Countries tab, each with its
        // count.
        assertEquals(List.of("France", "5", "Germany", "6", "Japan", "4", "United Kingdom", "5", "United States", "8",
                "Vietnam", "6"), AppHost.texts(picker.findViewById(R.id.rcv_chose_countries)));
    }

    @Test
    public void tappingAStationHandsItToThePlayer() throws Exception {
        main = AppHost.firstRun(false);
        // Tapping a Local row hands the station to the player singleton at once.
        AppHost.click(AppHost.row(list(1, R.id.local_recyclerView), "Loire News Matin"));

        assertEquals("Loire News Matin", RadioPlayerService.getInstance().getPlayingRadioStation().getRadio_name());
        Intent started;
        // Pops started-service intents until one targets RadioPlayerService, since other services
        // may have started first; if none is left, getNextStartedService returns null and the loop
        // throws.
        do {
            started = shadowOf(main).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(RadioPlayerService.class.getName()));
        // A station plays in the collapsed bar with isPodcast false and the seek bar GONE, the
        // opposite of an episode.
        assertTrue(main.findViewById(R.id.lyt_collapse).isShown());
        assertFalse(MainActivity.isPodcast);
        assertEquals(View.GONE, main.findViewById(R.id.lyt_song_seek_bar).getVisibility());
    }

    @Test
    public void withTheBaseServerDownTheListsFillFromLinkOne() throws Exception {
        String down = AppHost.closedUrl();
        // Only the second URL, link one in the test names, reaches the StubServer; the other three
        // are closed.
        AppHost.pointApis(down, AppHost.startServer().baseUrl(), down, down);
        main = AppHost.firstRun(false);

        assertEquals(FRANCE, AppHost.texts(list(1, R.id.local_recyclerView)));
        AppHost.selectTab(main, 0);
        // Twelve texts are six countries, a name plus a count each, all served through link one.
        assertEquals(12, AppHost.texts(list(0, R.id.rcv_country)).size());
    }

    @Test
    public void withEveryServerDownTheListsShowTheirFailurePaths() throws Exception {
        String down = AppHost.closedUrl();
        AppHost.pointApis(down, down, down, down);
        main = AppHost.firstRun(false);

        // With all four URLs closed, Local shows its empty layout and a search ends in the slow
        // connection toast.
        assertTrue(list(1, R.id.local_lyt_empty).isShown());
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText("jazz");
        AppHost.settle(2000);
        assertEquals("We Detected slow internet connection !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topFillsTheEmptySharedListWithAllItsStations() throws Exception {
        main = AppHost.firstRun(false);
        AppHost.selectTab(main, 2);
        // Constant.item_radio is a static list shared by the screens; emptying it and retrying Top
        // is expected to refill it with all 34 stations.
        Constant.item_radio.clear();
        // The retry buttons sit in the lists' hidden empty layouts: the tests tap them directly.
        AppHost.click(list(2, R.id.btn_empty_retry));
        AppHost.settle(2000);

        assertEquals(34, Constant.item_radio.size());
    }

    @Test
    public void withTheBaseServerAnsweringAnErrorTheListsFillFromLinkOne() throws Exception {
        main = AppHost.firstRun(false);
        String stub = AppHost.startServer().baseUrl();
        // The same server under a path it does not serve, so requests reach it and get an error
        // answer instead of no connection.
        String broken = stub + "missing/";
        AppHost.pointApis(broken, stub, broken, broken);
        // Tabs 1, 2 and 6 each retry once; the first run had loaded them while the base URL still
        // worked.
        for (int tab : new int[]{1, 2, 6}) {
            AppHost.selectTab(main, tab);
            AppHost.click(list(tab, R.id.btn_empty_retry));
            AppHost.settle(2000);
        }

        assertEquals(FRANCE, AppHost.texts(list(1, R.id.local_recyclerView)));
        assertEquals(34, ((RecyclerView) list(2, R.id.top_recyclerView)).getAdapter().getItemCount());
        assertEquals(34, ((RecyclerView) list(6, R.id.recyclerView)).getAdapter().getItemCount());
    }

    @After
    public void searchPagesOfTen() {
        FragmentTabLayout.noOfrecords = 10;
        FragmentSearch.noOfrecords = 10;
    }

    @Test
    public void searchLoadsTheNextPageWhenScrolledDownToTheEnd() throws Exception {
        // "a" matches 30 of the 34 stations: a page of 25 fills more than the screen.
        FragmentTabLayout.noOfrecords = 25;
        main = AppHost.firstRun(false);
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText("a");
        AppHost.settle(2000);
        RecyclerView found = main.findViewById(R.id.rrr).findViewById(R.id.recyclerView);
        assertScrollingDownAddsTheLastFiveOnce(found);
    }

    @Test
    public void searchRetryOnlineHidesTheFailedLayoutAndSearchesAgain() throws Exception {
        String down = AppHost.closedUrl();
        main = AppHost.firstRun(false);
        AppHost.pointApis(down, down, down, down);
        ((EditText) main.findViewById(R.id.toolbar_editText)).setText("jazz");
        AppHost.settle(2000);
        View search = main.findViewById(R.id.include);
        retryOfflineThenOnline(search);

        assertEquals(View.GONE, search.findViewById(R.id.lyt_no_network).getVisibility());
        assertEquals(JAZZ, AppHost.texts(search.findViewById(R.id.recyclerView)));
    }

    @Test
    public void searchScreenTakesATypedQueryListsEachFindOnceAndClearLeavesTheFieldUsable() throws Exception {
        // openSearchScreen has already answered the search of the empty field before typing
        // starts.
        View screen = openSearchScreen().requireView();
        EditText field = screen.findViewById(R.id.et_search);
        assertTrue(field.isShown());
        for (char c : "jazz".toCharArray()) {
            field.append(String.valueOf(c));
        }
        AppHost.settle(2000);
        assertEquals(JAZZ, AppHost.texts(screen.findViewById(R.id.recyclerView)));

        // After clear the field is empty and still takes focus, so the user can type again.
        AppHost.click(screen.findViewById(R.id.bt_clear));
        assertEquals("", field.getText().toString());
        assertTrue(field.requestFocus());
    }

    @Test
    public void searchScreenLoadsTheNextPageWhenScrolledDownToTheEnd() throws Exception {
        FragmentSearch.noOfrecords = 25;
        View screen = openSearchScreen().requireView();
        ((EditText) screen.findViewById(R.id.et_search)).setText("a");
        AppHost.settle(2000);
        RecyclerView found = screen.findViewById(R.id.recyclerView);
        assertScrollingDownAddsTheLastFiveOnce(found);
    }

    @Test
    public void searchScreenRetryOnlineHidesTheFailedLayoutAndSearchesAgain() throws Exception {
        String down = AppHost.closedUrl();
        View screen = openSearchScreen().requireView();
        AppHost.pointApis(down, down, down, down);
        ((EditText) screen.findViewById(R.id.et_search)).setText("jazz");
        AppHost.settle(2000);
        retryOfflineThenOnline(screen);

        assertEquals(View.GONE, screen.findViewById(R.id.lyt_no_network).getVisibility());
        assertEquals(JAZZ, AppHost.texts(screen.findViewById(R.id.recyclerView)));
    }

    @Test
    public void searchScreenLeftBeforeItsAnswerArrivesDropsTheAnswer() throws Exception {
        main = AppHost.firstRun(false);
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        FragmentSearch search = new FragmentSearch();
        // Opening the screen sends its first search; it is left before the answer is handled.
        fragments.beginTransaction().add(android.R.id.content, search).commitNow();
        fragments.beginTransaction().remove(search).commitNow();
        AppHost.settle(2000);

        assertTrue(main.findViewById(R.id.tab_layout).isShown());
    }

    /** With pages of 25, the 30 finds for "a": the end of the list loads the last 5, then nothing more. */
    private static void assertScrollingDownAddsTheLastFiveOnce(RecyclerView found) {
        // Two scrolls to the end: the first adds the last five (25 + 5 = 30), the second must add
        // nothing, so the count is 30 both times.
        assertEquals(25, found.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            found.scrollBy(0, 100_000);
            AppHost.settle(2000);
            assertEquals(30, found.getAdapter().getItemCount());
        }
    }

    /**
     * The search screen, which no screen of the app opens today, added over the main screen as a
     * fragment of its own; its first search (of the empty field) has been answered.
     */
    private FragmentSearch openSearchScreen() throws Exception {
        main = AppHost.firstRun(false);
        FragmentSearch search = new FragmentSearch();
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, search).commitNow();
        AppHost.settle(2000);
        return search;
    }

    /**
     * Taps the failed layout's retry offline (which shows that layout), then brings the network
     * and the stand-in server back and taps it again.
     */
    private void retryOfflineThenOnline(View search) throws Exception {
        // Keeps the network info that was active so it can be put back after the offline tap.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppHost.click(search.findViewById(R.id.btn_failed_retry));
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_no_network).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restores the default URLs before the second tap so the search can succeed.
        AppHost.pointApis();
        AppHost.click(search.findViewById(R.id.btn_failed_retry));
        AppHost.settle(2000);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V list(int tab, int id) {
        // The unchecked cast lets callers take a RecyclerView or a ViewGroup without casting; a
        // wrong id or type fails with ClassCastException at the call site.
        return (V) AppHost.tab(main, tab).findViewById(id);
    }

    /** Every second text from the start'th: the names or the counts of country rows. */
    private static List<String> every(int start, List<String> texts) {
        // Example: texts [Vietnam, 6, Germany, 6] give [Vietnam, Germany] from start 0 and [6, 6]
        // from start 1.
        List<String> out = new ArrayList<>();
        for (int i = start; i < texts.size(); i += 2) {
            out.add(texts.get(i));
        }
        return out;
    }

    /**
     * A finger pulls the list down from its top edge, then the spinner's animation ends, which
     * starts the refresh. Robolectric runs view animations without the end call that the spinner
     * (the layout's CircleImageView) waits for, so the test makes that call.
     */
    private static void pull(ViewGroup layout) throws ReflectiveOperationException {
        // All events share down time t and each move's event time is t plus its y, so the gesture
        // spans 1200 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down 10 px below the top edge at the horizontal centre, then a move every 20 px down to
        // y 1200, 60 moves in all.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1200; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, 1200, 0));
        // The layout is already refreshing once released, before the spinner's end call.
        assertTrue(((SwipeRefreshLayout) layout).isRefreshing());
        // onAnimationEnd is a protected method of View, hence getDeclaredMethod and setAccessible;
        // it is invoked on each child whose class simple name is CircleImageView.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                animationEnd.invoke(layout.getChildAt(i));
            }
        }
        // 5000 ms lets the refresh request come back before the caller checks the list.
        AppHost.settle(5000);
    }
}
