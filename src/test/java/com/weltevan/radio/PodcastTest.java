/*
 * Drives the Podcast tab (tab 3) of a freshly installed app through AppHost against the StubServer
 * data: listing a country's podcasts, opening one over the list, playing an episode, retrying
 * after a failed load, and starring an episode into the favourites. Each test builds its own main
 * activity, mostly through pickCountry or openMekongWeekendTales, and podcasts() looks the list up
 * inside tab 3 again on each call. Some tests send the fifth URL given to AppHost.pointApis, the
 * podcast one, to a closed port or to a second StubServer, while the other four stay on the
 * default server.
 */
package com.weltevan.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.services.RadioPlayerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.StubServer;

/**
 * The Podcast tab against the stand-in server. The first run picks France, which has no
 * podcasts there, so the tests pick another country in the Countries tab as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PodcastTest {
    /**
     * Vietnam's podcast names in list order; three checks expect exactly this list.
     */
    private static final List<String> VIETNAM = List.of("Hanoi Street Food Stories", "Mekong Weekend Tales");

    /**
     * Set at the start of every test, by AppHost.firstRun directly or through
     * openMekongWeekendTales; podcasts() and pickCountry read it, so they cannot run before it is
     * set.
     */
    private Activity main;

    /**
     * Runs after each test, passed or failed, so the URLs a test gave to pointApis do not carry
     * into the next test.
     */
    @After
    public void backToTheStandInServer() throws Exception {
        AppHost.pointApis();
    }

    @Test
    public void listsThePodcastsOfTheSavedCountryAndVietnamsWhenNoneIsSaved() throws Exception {
        // Picking the United States before tab 3 is first opened makes that tab load the US list,
        // three names in server order.
        main = AppHost.firstRun(false);
        pickCountry("United States");
        AppHost.selectTab(main, 3);
        assertEquals(List.of("Backyard Science Hour", "Small Town Histories", "Coffee Break Economics"),
                AppHost.texts(podcasts()));

        // commit() writes synchronously, so the country code is gone before the tab loads again;
        // with no saved code the tab is expected to fall back to Vietnam's list.
        main.getSharedPreferences("radio_app_pref", 0).edit().remove("country_code").commit();
        // Leaving for tab 4 and coming back to tab 3 is what makes the Podcast tab load again
        // here.
        AppHost.selectTab(main, 4);
        AppHost.selectTab(main, 3);
        assertEquals(VIETNAM, AppHost.texts(podcasts()));
    }

    @Test
    public void aPodcastOpensOverTheListWithItsEpisodesAndCloseReturns() throws Exception {
        openMekongWeekendTales(true);
        // The detail view lives inside the Podcast tab's own view, next to the list it covers.
        View detail = AppHost.tab(main, 3).findViewById(R.id.layout_podcast_detail);

        assertFalse(podcasts().isShown());
        // Texts come in layout order: title, description, then one name and one date for each of
        // the three episodes.
        assertEquals(List.of("Mekong Weekend Tales", "Short stories from the river towns, read aloud.",
                "The Floating Market", "2026-09-28", "Rain on the Delta", "2026-10-12", "Lanterns", "2026-10-26"),
                AppHost.texts(detail));
        assertNotNull(((ImageView) detail.findViewById(R.id.img_podcast)).getDrawable());
        ImageView star = detail.findViewById(R.id.btn_favorite);
        // The star shows the filled drawable because openMekongWeekendTales(true) tapped the
        // podcast's star in the list before opening it.
        assertEquals(R.drawable.ic_star_filled_two, shadowOf(star.getDrawable()).getCreatedFromResId());

        // Closing hides the detail and shows the same Vietnam list again, with no new country
        // pick.
        AppHost.click(detail.findViewById(R.id.btn_close));
        assertFalse(detail.isShown());
        assertEquals(VIETNAM, AppHost.texts(podcasts()));
    }

    @Test
    public void tappingAnEpisodePlaysItAsAPodcastWithTheSeekBarAndItsTimes() throws Exception {
        openMekongWeekendTales(false);
        RecyclerView episodes = AppHost.tab(main, 3).findViewById(R.id.rcv_podcast_episode);
        // The row is found by its text within the episode list, then tapped as a whole.
        AppHost.click(AppHost.row(episodes, "Rain on the Delta"));

        ItemRadio playing = RadioPlayerService.getInstance().getPlayingRadioStation();
        assertEquals("Rain on the Delta", playing.getRadio_name());
        // The stream URL is the StubServer base URL followed by stream/episode-100202, so the
        // expected value follows whatever port startServer reports.
        assertEquals(AppHost.startServer().baseUrl() + "stream/episode-100202", playing.getRadio_url());
        assertTrue(playing.isPodcast());
        // Both the item's own flag and the static MainActivity.isPodcast are set; a station tap
        // leaves the seek bar GONE instead.
        assertTrue(MainActivity.isPodcast);
        // The seek bar sits in the expanded player, which shows when the user slides it up.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_song_seek_bar).getVisibility());

        TextView total = main.findViewById(R.id.txt_total_duration);
        TextView time = main.findViewById(R.id.txt_song_duration);
        // Polls at most 120 rounds of runServices(250) until the total reads 01:30 and the elapsed
        // time has left 00:00; the asserts after the loop report whichever condition never came
        // true.
        for (int i = 0; i < 120 && !("01:30".equals(total.getText().toString())
                && !"00:00".equals(time.getText().toString())); i++) {
            AppHost.runServices(250);
        }
        assertEquals("01:30", total.getText().toString());
        assertNotEquals("00:00", time.getText().toString());
        AppHost.stopPlayer();
    }

    @Test
    public void withTheServerDownTheEmptyLayoutShowsAndRetryLoadsOnceItIsUp() throws Exception {
        main = AppHost.firstRun(false);
        pickCountry("Vietnam");
        // The country was picked while every URL still reached the StubServer; from here only the
        // fifth URL points at the closed one.
        String down = AppHost.closedUrl();
        String stub = AppHost.startServer().baseUrl();
        AppHost.pointApis(stub, stub, stub, stub, down);
        AppHost.selectTab(main, 3);
        View empty = AppHost.tab(main, 3).findViewById(R.id.local_lyt_empty);
        // With the podcast request failing, the tab shows its empty layout instead of a list.
        assertTrue(empty.isShown());

        // A StubServer started on the closed URL's own port makes that same URL answer, with no
        // new pointApis call.
        StubServer server = StubServer.start(URI.create(down).getPort());
        try {
            AppHost.click(AppHost.tab(main, 3).findViewById(R.id.btn_empty_retry));
            AppHost.settle(1000);
        } finally {
            // Stopping in finally frees the port even if the click or the settle throws.
            server.stop();
        }
        assertFalse(empty.isShown());
        assertEquals(VIETNAM, AppHost.texts(podcasts()));
    }

    @Test
    public void retryInTheDetailListsEachEpisodeOnce() throws Exception {
        openMekongWeekendTales(false);
        View detail = AppHost.tab(main, 3).findViewById(R.id.layout_podcast_detail);
        // The episodes are already listed when retry is tapped; the check below expects exactly
        // three name and date pairs, so a retry that appended a second copy would fail.
        AppHost.click(detail.findViewById(R.id.btn_failed_retry));
        AppHost.settle(1000);

        assertEquals(List.of("The Floating Market", "2026-09-28", "Rain on the Delta", "2026-10-12", "Lanterns", "2026-10-26"),
                AppHost.texts(detail.findViewById(R.id.rcv_podcast_episode)));
    }

    @Test
    public void tappingTheEighthPodcastOpensThatPodcast() throws Exception {
        // A second stand-in server, over data made here, has eight podcasts for Japan.
        Path data = Files.createTempDirectory("podcasts");
        // The second server's data directory gets the usual stations.json plus a podcasts.json
        // written below.
        Files.copy(Path.of("stubs/stubserver/stations.json"), data.resolve("stations.json"));
        StringBuilder podcasts = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            // Builds eight JSON objects joined by commas, the comma only from the second on; i = 1
            // gives podcast_id 4001 and name Tokyo Talk 1, i = 8 gives 4008 and Tokyo Talk 8, each
            // for country JP with no episodes.
            podcasts.append(i > 1 ? "," : "").append("{\"podcast_id\": ").append(4000 + i)
                    .append(", \"country\": \"JP\", \"name\": \"Tokyo Talk ").append(i)
                    .append("\", \"description\": \"Talk.\", \"episodes\": []}");
        }
        Files.writeString(data.resolve("podcasts.json"), "{\"podcasts\": [" + podcasts + "]}");
        // The property is set only around StubServer.start and cleared right after, so no later
        // StubServer.start in this JVM sees it.
        System.setProperty("stubserver.data", data.toString());
        StubServer eight = StubServer.start(0);
        System.clearProperty("stubserver.data");
        try {
            main = AppHost.firstRun(false);
            pickCountry("Japan");
            String stub = AppHost.startServer().baseUrl();
            // Only the podcast URL goes to the eight-podcast server; the other four keep the
            // default StubServer.
            AppHost.pointApis(stub, stub, stub, stub, eight.baseUrl());
            AppHost.selectTab(main, 3);
            // The tall screen qualifier on the class gives room for all eight rows, so the eighth
            // can be found and tapped.
            AppHost.click(AppHost.row(podcasts(), "Tokyo Talk 8"));
            AppHost.settle(1000);
        } finally {
            eight.stop();
        }
        // The detail toolbar's title names the podcast that opened, so a tap that opened the first
        // row instead would show Tokyo Talk 1.
        TextView title = AppHost.tab(main, 3).findViewById(R.id.layout_podcast_detail).findViewById(R.id.toolbar_title);
        assertEquals("Tokyo Talk 8", title.getText().toString());
    }

    @Test
    public void anEpisodeLeftInTheFavouritesShowsNoLogoOfTheStationRemovedAbove() throws Exception {
        openMekongWeekendTales(false);
        // Stars the episode first, then a station in the Local tab, so the station is the later
        // favourite.
        AppHost.click(AppHost.row(AppHost.tab(main, 3).findViewById(R.id.rcv_podcast_episode), "Rain on the Delta")
                .findViewById(R.id.star));
        AppHost.selectTab(main, 1);
        AppHost.click(AppHost.row(AppHost.tab(main, 1).findViewById(R.id.local_recyclerView), "Saigon Jazz Lounge")
                .findViewById(R.id.star));
        // The favourites list the latest first: the station above the episode.
        AppHost.selectTab(main, 5);
        RecyclerView favourites = AppHost.tab(main, 5).findViewById(R.id.recyclerView);
        View station = AppHost.row(favourites, "Saigon Jazz Lounge");
        // Keeps the station row's logo drawable to compare once that station leaves the
        // favourites.
        Drawable logo = ((ImageView) station.findViewById(R.id.row_logo)).getDrawable();

        // Unstarring removes the station; the episode row that remains must not show the very
        // drawable object the station row showed.
        AppHost.click(station.findViewById(R.id.star));
        ImageView episode = AppHost.row(favourites, "Rain on the Delta").findViewById(R.id.row_logo);
        assertNotSame(logo, episode.getDrawable());
    }

    /**
     * Looked up again on each call, so it follows the tab's current view.
     */
    private RecyclerView podcasts() {
        return AppHost.tab(main, 3).findViewById(R.id.local_recyclerView);
    }

    /**
     * Selects a country as a user does: Countries tab, a tap on the row with that name, then a
     * 1000 ms settle before the caller goes on.
     */
    private void pickCountry(String name) {
        AppHost.selectTab(main, 0);
        AppHost.click(AppHost.row(AppHost.tab(main, 0).findViewById(R.id.rcv_country), name));
        AppHost.settle(1000);
    }

    /** Vietnam's podcasts, then a tap on one of them (after a tap on its star, if asked). */
    private void openMekongWeekendTales(boolean favourite) throws Exception {
        // Each call starts a fresh first run and sets main, which the calling tests then use.
        main = AppHost.firstRun(false);
        pickCountry("Vietnam");
        AppHost.selectTab(main, 3);
        View row = AppHost.row(podcasts(), "Mekong Weekend Tales");
        // The star is tapped before the row, while the list is still showing.
        if (favourite) {
            AppHost.click(row.findViewById(R.id.star));
        }
        AppHost.click(row);
        AppHost.settle(1000);
    }
}
