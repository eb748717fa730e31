/*
 * Plays stations from the Local tab after a first run and drives the player through the mini
 * player, the expanded panel, notification actions, media-button, noisy and phone-state
 * broadcasts, and audio-focus callbacks. The checks read both the UI (play icons, equalizer,
 * texts) and RadioPlayerService together with Constant.simpleExoPlayer. Started services only
 * receive their intents when AppHost.runServices runs, so each action is followed by it.
 * untilPlaying and untilErrorToast poll for at most 120 rounds of 250 ms of app time. The @After
 * step stops the player through its own STOP action.
 */
package com.weltevan.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sun.net.httpserver.HttpServer;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.services.MediaButtonIntentReceiver;
import com.weltevan.radio.services.RadioPlayerService;
import com.weltevan.radio.services.parser.ParserM3UToURL;
import com.weltevan.radio.utils.Constant;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Playing a station from the Local tab (France's stations): the player service, its notification and controls. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Application app;
    private Activity main;
    private RecyclerView stations;

    @Before
    public void openMainScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Constant.item_radio.clear();
        main = AppHost.firstRun(false);
        stations = main.findViewById(R.id.local_recyclerView);
    }

    @After
    public void closePlayer() {
        // stopPlayer acts only when RadioPlayerService has an instance, so a test that never
        // played, or one that already closed the player, passes through.
        AppHost.stopPlayer();
    }

    @Test
    public void playingAStationShowsItInTheMiniPlayerAndTheNotification() {
        tapStation(2);
        // tapStation calls runServices(0), whose settle loop runs zero times, so the progress bar
        // is checked before any looper time passes.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_bar_collapse).getVisibility());

        untilPlaying("Loire News Matin");
        assertEquals(app.getString(R.string.app_name), text(R.id.txt_metadata)); // no category: the app's name
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progress_bar_collapse).getVisibility());
        Notification n = notification();
        assertEquals("Loire News Matin", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(n.getLargeIcon());
        // The second action toggles between Pause and Play; at this point it reads Pause.
        assertEquals(List.of("Previous", "Pause", "Next", "Close"), actions(n));
        // The service's shadow keeps the notification passed to startForeground, so this shows the
        // player runs in the foreground.
        assertNotNull(shadowOf(AppHost.runningService(RadioPlayerService.class)).getLastForegroundNotification());
    }

    @Test
    public void pauseAndPlayFromEveryControlThenCloseEndsTheService() throws Exception {
        tapStation(0);
        untilPlaying("Seine Jazz Cafe");

        AppHost.click(main.findViewById(R.id.img_player_play));
        AppHost.runServices(300);
        assertPlaying(false);
        assertEquals("Play", actions(notification()).get(1));

        AppHost.click(main.findViewById(R.id.fab_play));
        AppHost.runServices(300);
        assertPlaying(true);

        // Sends the notification's PendingIntent; runServices then delivers it the way it delivers
        // a started service.
        action("Pause").send();
        AppHost.runServices(300);
        assertPlaying(false);

        // Two media-button presses toggle from paused to playing and back.
        mediaButton();
        assertPlaying(true);
        mediaButton();
        assertPlaying(false);

        // Close must end the service, leaving no instance, no running service in AppHost, no
        // notification and an idle ExoPlayer.
        action("Close").send();
        AppHost.runServices(300);
        assertPlaying(false);
        assertNull(RadioPlayerService.getInstance());
        assertNull(AppHost.runningService(RadioPlayerService.class));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertEquals(Player.STATE_IDLE, Constant.simpleExoPlayer.getPlaybackState());
    }

    @Test
    public void headphonesUnpluggedOrACallRingingPausesThePlayer() {
        tapStation(0);
        untilPlaying("Seine Jazz Cafe");

        // The noisy broadcast is what the system sends when headphones are unplugged.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppHost.runServices(300);
        assertPlaying(false);

        AppHost.click(main.findViewById(R.id.img_player_play));
        AppHost.runServices(300);
        assertPlaying(true);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        AppHost.settle(100); // the receiver sends the service its TOGGLE
        AppHost.runServices(300);
        assertPlaying(false);
    }

    @Test
    public void aDuckLowersTheVolumeAndRegainedFocusResumesOnlyWhatALossPaused() {
        tapStation(0);
        untilPlaying("Seine Jazz Cafe");
        // The listener from the app's last focus request is called directly, so each focus change
        // arrives without a real audio system.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;

        // A duck keeps playback going at a volume below 1; regaining focus restores exactly 1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        AppHost.settle(300);
        assertPlaying(true);
        assertTrue(Constant.simpleExoPlayer.getVolume() < 1f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, Constant.simpleExoPlayer.getVolume(), 0f);

        // A transient loss pauses playback, and regaining focus resumes it because the loss caused
        // the pause.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        AppHost.settle(300);
        assertPlaying(false);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppHost.settle(300);
        assertPlaying(true);

        // Here the user's own pause comes after the loss, so regaining focus must leave the player
        // paused.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        AppHost.click(main.findViewById(R.id.img_player_play)); // the user plays, then pauses
        AppHost.runServices(300);
        AppHost.click(main.findViewById(R.id.img_player_play));
        AppHost.runServices(300);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppHost.settle(300);
        assertPlaying(false);
    }

    @Test
    public void nextAndPreviousMoveThroughTheListAndWrap() throws Exception {
        tapStation(0);
        untilPlaying("Seine Jazz Cafe");

        // Next from row 0 plays the following row. Previous from row 0 wraps to the end of the
        // list.
        AppHost.click(main.findViewById(R.id.img_player_next));
        untilPlaying("Provence Chanson Radio");
        assertEquals("Provence Chanson Radio", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        action("Previous").send();
        untilPlaying("Seine Jazz Cafe");

        AppHost.click(main.findViewById(R.id.img_player_previous));
        untilPlaying("Breizh Folk Radio");
        assertEquals("Breizh Folk Radio", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void panelExpandsAndCollapsesSharesAndSetsTheVolume() {
        tapStation(0);
        untilPlaying("Seine Jazz Cafe");
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);

        // performClick with no settle: the panel slides only while frames are drawn, so frames()
        // drives the animation.
        main.findViewById(R.id.lyt_collapse).performClick();
        frames(1000);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        assertTrue(main.findViewById(R.id.ll_expand).isShown());
        assertEquals("Seine Jazz Cafe", text(R.id.txt_radio_name_expand));

        main.findViewById(R.id.img_collapse).performClick();
        frames(1000);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertTrue(main.findViewById(R.id.lyt_collapse).isShown());

        main.findViewById(R.id.lyt_collapse).performClick();
        frames(1000);
        // A back press while the panel is expanded collapses it instead of leaving the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1000);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());

        AppHost.click(main.findViewById(R.id.img_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I am listening to - Seine Jazz Cafe"));

        AppHost.click(main.findViewById(R.id.img_volume));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((SeekBar) popup.getContentView().findViewById(R.id.seek_bar_volume)).setProgress(3);
        assertEquals(3, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void anAlarmStationPastTheListNeitherSharesNorStartsNext() {
        AppHost.stopPlayer(); // a fresh process when the alarm fires: its player and list are gone
        Constant.item_radio.clear();
        // pos 7 lies past the five stations the Local tab loads, so the share and next taps that
        // follow are expected to do nothing.
        Activity alarmed = AppHost.start(new Intent(app, MainActivity.class).putExtra("pos", 7));
        AppHost.settle(3000);
        assertEquals(5, Constant.item_radio.size()); // France's stations, filled by the Local tab

        AppHost.click(alarmed.findViewById(R.id.img_share));
        assertNull(AppHost.opened(alarmed));
        AppHost.click(alarmed.findViewById(R.id.img_player_next));
        AppHost.runServices(300);
        assertNull(RadioPlayerService.getInstance());
    }

    @Test
    public void aStationThatCannotBePlayedEndsInTheErrorToastThenAnotherPlays() {
        AdapterRadio adapter = (AdapterRadio) stations.getAdapter();
        // Row 1's stream url is replaced by a path on AppHost's server that the test expects to
        // fail to play.
        adapter.getDataList().get(1).setRadio_url(AppHost.startServer().baseUrl() + "stream/no-such-station");
        tapStation(1);
        untilErrorToast(1);
        assertPlaying(false);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progress_bar_collapse).getVisibility());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        tapStation(1); // tried again, it fails again rather than showing a player that plays nothing
        untilErrorToast(2);
        assertPlaying(false);

        tapStation(2);
        untilPlaying("Loire News Matin");
    }

    private void untilErrorToast(int count) {
        // The toast count is cumulative across the test, so the first failure waits for 1 and the
        // retry waits for 2, each for at most 120 × 250 ms = 30 s of app time.
        for (int i = 0; i < 120 && ShadowToast.shownToastCount() < count; i++) {
            AppHost.runServices(250);
        }
        assertEquals(count, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.error_loading_radio), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anM3u8PlaylistGivesItsStreamWithOrWithoutItsHeader() throws IOException {
        String stream = "http://127.0.0.1/stream/seine-jazz";
        // The stream line is returned whether or not the playlist starts with the #EXTM3U header.
        assertEquals(stream, parseServed("#EXTM3U\n#EXTINF:-1,Seine Jazz Cafe\n" + stream + "\n"));
        assertEquals(stream, parseServed("#EXTINF:-1,Seine Jazz Cafe\n" + stream + "\n"));
    }

    /** ParserM3UToURL.parse(url, "m3u8") of the playlist served at a url on this machine. */
    private static String parseServed(String playlist) throws IOException {
        // Port 0 takes any free port. The finally block stops the server even when parse throws.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = playlist.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            return ParserM3UToURL.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/radio.m3u8", "m3u8");
        } finally {
            server.stop(0);
        }
    }

    // --- helpers

    private void tapStation(int row) {
        // lyt_parent is the view in a row that receives the tap.
        AppHost.click(stations.getChildAt(row).findViewById(R.id.lyt_parent));
        AppHost.runServices(0);
    }

    /** Lets the service run until the player has the station ready and the mini player shows it playing. */
    private void untilPlaying(String name) {
        // Player.STATE_READY and above includes ENDED. The loop also waits for Constant.is_playing
        // and for the mini player to show this station's name.
        for (int i = 0; i < 120 && !(Constant.simpleExoPlayer.getPlaybackState() >= Player.STATE_READY
                && Constant.is_playing && name.equals(text(R.id.txt_radio_name))); i++) {
            AppHost.runServices(250);
        }
        assertEquals(name, text(R.id.txt_radio_name));
        assertPlaying(true);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The play button shows pause and the equalizer runs while playing, and the other way round. */
    private void assertPlaying(boolean playing) {
        // Both play buttons and the equalizer must agree, so a half-updated UI fails the check.
        int icon = playing ? R.drawable.ic_pause_white : R.drawable.ic_play_arrow_white;
        assertEquals(icon, shadowOf(((ImageView) main.findViewById(R.id.img_player_play)).getDrawable()).getCreatedFromResId());
        assertEquals(icon, shadowOf(((ImageView) main.findViewById(R.id.fab_play)).getDrawable()).getCreatedFromResId());
        assertEquals(playing, ((EqualizerView) main.findViewById(R.id.equalizer_view)).isAnimating());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification notification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Exactly one notification is expected; a second posted notification fails here.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static List<String> actions(Notification n) {
        return java.util.Arrays.stream(n.actions).map(a -> a.title.toString()).toList();
    }

    private android.app.PendingIntent action(String title) {
        for (Notification.Action a : notification().actions) {
            if (a.title.toString().equals(title)) return a.actionIntent;
        }
        throw new AssertionError("no action " + title);
    }

    /** A headset's play/pause key, as the system hands it to the app's media button receiver. */
    private void mediaButton() {
        // An explicit component sends the broadcast to MediaButtonIntentReceiver, and only the
        // key-down event is sent. settle lets the receiver pass its request to the service, and
        // runServices delivers it.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setComponent(new ComponentName(app, MediaButtonIntentReceiver.class))
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)), null);
        AppHost.settle(100);
        AppHost.runServices(300);
    }

    /** Draws the window every 16 ms for ms, as the display does (Robolectric draws no frames). */
    private void frames(long ms) {
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's current size. For 1000 ms, t runs 0, 16, …, 992: 63
        // draws, each followed by 16 ms of looper time.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < ms; t += 16) {
            root.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
