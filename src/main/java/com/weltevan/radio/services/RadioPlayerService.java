/*
 * Runs internet radio playback as an Android service. Intents carrying one of the ACTION_* strings
 * reach onStartCommand, which maps each to play, toggle, previous, next or stop on the shared
 * ExoPlayer held in Constant. onCreate reads the static context, so initNewContext or initialize
 * should run before the service starts. UI callbacks cast that context to MainActivity to update
 * its buffer indicator, play button and station text. The first player READY event with
 * playWhenReady set builds a foreground media notification, and later ones only refresh its text,
 * artwork and toggle action. Audio focus changes, phone-state broadcasts and becoming-noisy
 * broadcasts all feed the same toggle path.
 */
package com.weltevan.radio.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.Tools;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class RadioPlayerService extends Service {
    /**
     * Shared static context written by initNewContext and initialize. onCreate builds Tools and
     * the audio manager from it, and every MainActivity callback in this class casts it.
     */
    private static Context context;
    /**
     * Instance recorded by createInstance and returned by getInstance. isPlaying treats null as
     * not playing, and both stop and the player error path reset it to null.
     */
    private static RadioPlayerService service;
    /**
     * Station currently loaded. newPlay reads its URL, and next and previous replace it with the
     * entry of Constant.item_radio at Constant.position.
     */
    static ItemRadio itemRadio;
    AudioManager mAudioManager;
    ComponentName componentName;
    /**
     * Static so initNewContext can set it before any service instance runs. Every notification
     * update is posted through it under NOTIFICATION_ID.
     */
    static NotificationManager mNotificationManager;
    /**
     * Null until the first READY event with playWhenReady calls createNotification, and after that
     * updateNotification is used instead. On API 26 and above, updateNotificationPlay edits its
     * action list in place.
     */
    NotificationCompat.Builder mBuilder;
    /**
     * Custom notification layouts used only below API 26. The same objects are reused when the
     * artwork or the play icon changes.
     */
    RemoteViews smallViews, bigViews;
    /**
     * Holds the 150 by 150 fallback icon made by setDefaultLargeIconNotification.
     */
    Bitmap bitmap;
    Tools tools;
    // Held here because Picasso keeps its target only weakly.
    Target target;
    /**
     * Created only on API 26 and above inside createNotification, to supply the session token for
     * the MediaStyle. onDestroy releases it when it was set.
     */
    MediaSessionCompat mediaSessionCompat;
    /**
     * When true at a READY event with playWhenReady, the player is stopped instead of being shown,
     * and the flag resets to false.
     */
    private Boolean isCanceled = false;
    // Set when a transient focus loss paused playback, so that regaining focus resumes it. Any
    // other pause clears it.
    private boolean resumeOnFocusGain = false;
    /**
     * Handles phone-state broadcasts while playing. A ringing or answered (OFFHOOK) call sends
     * ACTION_TOGGLE to this service, which pauses through onStartCommand. The IDLE state and any
     * broadcast while paused do nothing, so playback is not resumed after the call.
     */
    BroadcastReceiver onCallIncome = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            if (!isPlaying()) return;

            if (state == null) return;
            if (state.contentEquals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.contentEquals(TelephonyManager.EXTRA_STATE_RINGING)) {
                Intent serviceIntent = new Intent(context, RadioPlayerService.class);
                serviceIntent.setAction(ACTION_TOGGLE);
                startService(serviceIntent);
            }
        }
    };

    /**
     * A becoming-noisy broadcast, such as headphones being unplugged, pauses by toggling. The
     * decision reads Constant.is_playing rather than isPlaying.
     */
    BroadcastReceiver onHeadPhoneDetect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (Constant.is_playing) {
                togglePlayPause();
            }
        }
    };

    /**
     * Maps audio focus changes onto the player: a loss pauses, a gain restores full volume and may
     * resume, and a duckable loss lowers the volume to 0.2 instead of pausing.
     */
    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:

                // Toggling only while playing makes loss pause. Only a transient loss resumes on
                // gain.
                if (isPlaying()) {
                    togglePlayPause();
                    // Worked case: a transient loss while playing pauses and sets the flag to
                    // true, while a permanent loss pauses and sets it to false. This assignment
                    // must follow togglePlayPause, because pause() clears the flag first.
                    resumeOnFocusGain = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // Volume is restored on every gain, which undoes a 0.2 duck even when playback was
                // never paused.
                Constant.simpleExoPlayer.setVolume(1f);
                if (resumeOnFocusGain && !isPlaying()) {
                    // togglePlayPause resumes only when a network is available, otherwise it just
                    // shows a toast. The flag is cleared below in both cases.
                    togglePlayPause();
                }
                resumeOnFocusGain = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                Constant.simpleExoPlayer.setVolume(0.2f);
                break;
        }
    };

    public RadioPlayerService() {
    }

    /**
     * Sets the static context and notification manager without choosing a station.
     */
    public static void initNewContext(Context context) {
        RadioPlayerService.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static RadioPlayerService getInstance() {
        return service;
    }

    /**
     * Returns the stored instance, creating one with the plain constructor on the first call or
     * after stop has cleared it.
     */
    public static RadioPlayerService createInstance() {
        if (service == null) {
            service = new RadioPlayerService();
        }
        return service;
    }

    /**
     * Stores the context and the station in static fields, so a started service instance sees them
     * in onCreate and newPlay.
     */
    public void initialize(Context applicationContext, ItemRadio itemRadio) {
        RadioPlayerService.context = applicationContext;
        RadioPlayerService.itemRadio = itemRadio;
        RadioPlayerService.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     * Reports playWhenReady rather than the actual playback state, so it is true while buffering.
     * It returns false when no instance is recorded or the player is null.
     */
    public Boolean isPlaying() {
        if (service == null) return false;
        if (Constant.simpleExoPlayer != null) return Constant.simpleExoPlayer.getPlayWhenReady();
        else return false;
    }

    /**
     * Requests audio focus, registers the media-button receiver and both broadcast receivers, then
     * builds the shared player. Focus and media-button setup are skipped when the static context
     * is null, but the receivers and the player are still created.
     */
    @Override
    public void onCreate() {
        tools = new Tools(context);
        if (context != null && context.getSystemService(Context.AUDIO_SERVICE) != null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            componentName = new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName());
            mAudioManager.registerMediaButtonEventReceiver(componentName);
        }
        registerReceiver(onCallIncome, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        registerReceiver(onHeadPhoneDetect, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext());

        // The user agent is built by Util.getUserAgent from the application info name. When no
        // context is set, the data source keeps its default agent.
        String userAgent = null;
        if (context != null) {
            userAgent = Util.getUserAgent(context, getApplicationInfo().name);
        }

        // Cross-protocol redirects let a stream URL redirect between http and https.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);

        if (userAgent != null) {
            dataSourceFactory.setUserAgent(userAgent);
        }

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        // The player is stored in Constant so the focus listener, this service and other classes
        // share one instance. eventListener drives the notification and the UI from its state
        // changes.
        Constant.simpleExoPlayer = new ExoPlayer.Builder(getApplicationContext(), renderersFactory, mediaSourceFactory).build();
        Constant.simpleExoPlayer.addListener(eventListener);


    }

    /**
     * Falls back to app_name when the item or its name is null.
     */
    private String getRadioName(ItemRadio item){
        String radioName = getString(R.string.app_name);
        if (item != null && item.getRadio_name() != null){
             radioName = item.getRadio_name();
        }
        return radioName;
    }

    /**
     * Translates the action string into a code and then dispatches on it. An unknown action leaves
     * the code at -1, so nothing happens. A null intent or action throws inside the try and is
     * only logged. START_NOT_STICKY keeps the system from recreating the service with a null
     * intent after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            String action = intent.getAction();
            int actionValue = -1;
            switch (action){
                case RadioPlayerService.ACTION_PLAY:
                    actionValue = 1;
                    break;
                case RadioPlayerService.ACTION_TOGGLE:
                    actionValue = 2;
                    break;
                case RadioPlayerService.ACTION_PREVIOUS:
                    actionValue = 3;
                    break;
                case RadioPlayerService.ACTION_NEXT:
                    actionValue = 4;
                    break;
                case RadioPlayerService.ACTION_STOP:
                    actionValue = 0;
                    break;
            }
            switch (actionValue) {
                case 1:
                    newPlay();
                    break;
                case 2:
                    togglePlayPause();
                    break;
                case 3:
                    // Previous and next check connectivity first. Without a network only a toast
                    // appears and the station is not changed.
                    if (tools.isNetworkAvailable()) {
                        previous();
                    }else
                        tools.showToast(getString(R.string.internet_not_connected));
                    break;
                case 4:
                    if (tools.isNetworkAvailable())
                        next();
                    else
                        tools.showToast(getString(R.string.internet_not_connected));
                    break;
                case 0:
                    stop(intent);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    /**
     * Forwards the state to the activity's play button.
     */
    private void changePlayPause(Boolean playing) {
        ((MainActivity) context).changePlayPause(playing);
    }

    /**
     * Decides by the player's playWhenReady: true pauses, and false plays when a network is
     * available, otherwise it shows a toast.
     */
    private void togglePlayPause() {
        if (Constant.simpleExoPlayer.getPlayWhenReady()) {
            pause();
        } else {
            if (tools.isNetworkAvailable())
                play();
            else
                tools.showToast(getString(R.string.internet_not_connected));
        }
    }

    /**
     * Clearing the flag means any pause, including one by the user, stops a later focus gain from
     * resuming. The focus listener sets the flag again afterwards when it caused the pause.
     */
    private void pause() {
        resumeOnFocusGain = false;
        Constant.simpleExoPlayer.setPlayWhenReady(false);
        changePlayPause(false);
        updateNotificationPlay(false);

    }

    /**
     * Resumes whatever media item the player already holds. Unlike newPlay it neither sets a new
     * URL nor calls prepare.
     */
    private void play() {
        Constant.simpleExoPlayer.setPlayWhenReady(true);
        changePlayPause(true);
        updateNotificationPlay(true);
        ((MainActivity) context).seekBarUpdate();

    }

    /**
     * Loads the stream URL of itemRadio as the only media item, prepares it and starts it. The
     * notification and UI are not touched here, because they follow from the READY state in
     * eventListener. A null itemRadio or URL throws, and the exception is caught and logged.
     */
    private void newPlay() {
        try {
            Uri streamUri = Uri.parse(itemRadio.getRadio_url());

            MediaItem mediaItem = new MediaItem.Builder().setUri(streamUri).build();
            Constant.simpleExoPlayer.setMediaItem(mediaItem);
            Constant.simpleExoPlayer.prepare();
            Constant.simpleExoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls tools.getPosition with true, then plays the station stored at Constant.position.
     */
    private void next() {
        tools.getPosition(true);
        itemRadio = Constant.item_radio.get(Constant.position);
        newPlay();
    }

    /**
     * Same as next, but passes false to tools.getPosition.
     */
    private void previous() {
        tools.getPosition(false);
        itemRadio = Constant.item_radio.get(Constant.position);
        newPlay();
    }

    /**
     * Releases audio focus, the receivers and the media buttons, tells the activity playback
     * stopped, stops the player and clears the static instance before stopping the service and
     * removing the notification. Nothing happens when the player is null. Unregistration failures
     * are caught so the rest of the shutdown still runs.
     */
    public void stop(Intent intent) {
        if (Constant.simpleExoPlayer != null) {
            try {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                unregisterReceiver(onCallIncome);
                unregisterReceiver(onHeadPhoneDetect);
                mAudioManager.unregisterMediaButtonEventReceiver(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            changePlayPause(false);
            stopExoPlayer();
            service = null;
            stopService(intent);
            stopForeground(true);
        }

    }

    /**
     * Stops playback but keeps the player object, which onDestroy later releases.
     */
    public void stopExoPlayer() {
        if (Constant.simpleExoPlayer != null) {
            Constant.simpleExoPlayer.stop();
            Constant.simpleExoPlayer.addListener(eventListener);
        }
    }

    /**
     * Builds the foreground notification: pending intents for opening the activity and for the
     * four actions, then either a MediaStyle notification (API 26 and above) or custom RemoteViews
     * (below). The action order previous, toggle, next, close matters, because the compact view
     * shows indices 0 to 2 and updateNotificationPlay replaces index 1.
     */
    private void createNotification() {

        int flags;
        // FLAG_IMMUTABLE exists from API 23, so older versions use only the update flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, flags);

        String CHANNEL_ID = "your_radio_app_channel_001";
        String appName = getString(R.string.app_name);

        Intent iPrevious = new Intent(this, RadioPlayerService.class);
        iPrevious.setAction(RadioPlayerService.ACTION_PREVIOUS);
        // The three service intents share request code 0 but differ in action, so they stay
        // distinct PendingIntents.
        PendingIntent ppIntentPrevious = PendingIntent.getService(this, 0, iPrevious, flags);

        Intent iToggle = new Intent(this, RadioPlayerService.class);
        iToggle.setAction(RadioPlayerService.ACTION_TOGGLE);
        PendingIntent ppIntentToggle = PendingIntent.getService(this, 0, iToggle, flags);

        Intent iNext = new Intent(this, RadioPlayerService.class);
        iNext.setAction(RadioPlayerService.ACTION_NEXT);
        PendingIntent ppIntentNext = PendingIntent.getService(this, 0, iNext, flags);


        // The stop intent uses CANCEL_CURRENT, so each build replaces any older stop PendingIntent
        // instead of updating it.
        int flagsClose;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagsClose = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flagsClose = PendingIntent.FLAG_CANCEL_CURRENT;
        }

        Intent iStop = new Intent(this, RadioPlayerService.class);
        iStop.setAction(RadioPlayerService.ACTION_STOP);
        PendingIntent ppIntentStop = PendingIntent.getService(this, 0, iStop, flagsClose);

        String radioName = getRadioName(itemRadio);

        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setTicker(radioName)
                .setContentTitle(radioName)
                .setContentText(getCategoryName(itemRadio))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_radio_notif)
                .setChannelId(CHANNEL_ID)
                .setOnlyAlertOnce(true);

        // for build version >= O (26)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, appName, importance);
            // Creating a channel with an ID that already exists does not make a duplicate.
            mNotificationManager.createNotificationChannel(notificationChannel);

            mediaSessionCompat = new MediaSessionCompat(context, getString(R.string.app_name));
            mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            mBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSessionCompat.getSessionToken())
                    .setShowCancelButton(true)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_previous, "Previous", ppIntentPrevious))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", ppIntentToggle))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_next, "Next", ppIntentNext))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_close, "Close", ppIntentStop));

        }
        // build version < O (26)
        else {
            bigViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_large);
            smallViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_small);

            bigViews.setOnClickPendingIntent(R.id.img_notification_play, ppIntentToggle);
            bigViews.setOnClickPendingIntent(R.id.img_notification_next, ppIntentNext);
            bigViews.setOnClickPendingIntent(R.id.img_notification_previous, ppIntentPrevious);
            bigViews.setOnClickPendingIntent(R.id.img_notification_close, ppIntentStop);
            smallViews.setOnClickPendingIntent(R.id.status_bar_collapse, ppIntentStop);

            bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_pause);
            // Below API 26 the station name comes from Constant.item_radio at Constant.position
            // rather than itemRadio. A position past the end of the list leaves the text empty.
            String stationName = "";
            if (Constant.position < Constant.item_radio.size()) {
                ItemRadio item = Constant.item_radio.get(Constant.position);
                if (item != null && item.getRadio_name() != null) {
                    stationName = item.getRadio_name();
                }
            }
            bigViews.setTextViewText(R.id.txt_notification_name, stationName);
            smallViews.setTextViewText(R.id.status_bar_track_name, stationName);
            bigViews.setImageViewResource(R.id.img_notification, R.mipmap.ic_launcher);
            smallViews.setImageViewResource(R.id.status_bar_album_art, R.mipmap.ic_launcher);

            mBuilder.setCustomContentView(smallViews);
            mBuilder.setCustomBigContentView(bigViews);

        }

        try {
            // A startForeground failure is only logged. The artwork is then loaded and posted by
            // updateNotificationImage.
            startForeground(NOTIFICATION_ID, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateNotificationImage();

    }

    /**
     * Returns app_name for a null item, a null category, or any exception thrown while reading it.
     */
    private String getCategoryName(ItemRadio item) {
        String radioCat = getString(R.string.app_name);
        if (item == null) {
            return radioCat;
        }
        try {
            if (item.getCategory_name() == null) {
                return radioCat;
            }
            radioCat = item.getCategory_name();
        } catch (Exception e) {
            return radioCat;
        }
        return radioCat;
    }

    /**
     * Chooses the artwork for the station at Constant.position. An image field that is "n/a" or
     * empty keeps the default marker, which routes to the launcher icon. Any other value is loaded
     * by Picasso at 150 by 150 into target, whose callbacks set the large icon (API 26 and above)
     * or the layout images and then repost the notification.
     */
    private void updateNotificationImage() {
        try {
            target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Log.d("RadioService", "onBitmapLoaded");
                    try {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mBuilder.setLargeIcon(bitmap);
                        } else {
                            bigViews.setImageViewBitmap(R.id.img_notification, bitmap);
                            smallViews.setImageViewBitmap(R.id.status_bar_album_art, bitmap);
                        }
                        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Log.e("RadioService", "onBitmapFailed");
                    setDefaultLargeIconNotification();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.i("RadioService", "onPrepareLoad");
                }
            };

            // The drawable id as text serves only as a marker compared below, not as a URL that
            // gets loaded.
            String url = String.valueOf(R.drawable.ic_artwork);
            if (!Constant.item_radio.get(Constant.position).getRadio_image().equals("n/a") && !Constant.item_radio.get(Constant.position).getRadio_image().isEmpty()) {
                url = Constant.item_radio.get(Constant.position).getRadio_image();
            }

            Log.d("RadioService", "updateNotificationImage: url = " + url);

            if (url != null && url.contentEquals(String.valueOf(R.drawable.ic_artwork))) {
                setDefaultLargeIconNotification();
            } else {
                Picasso.get().load(url).resize(150, 150).into(target);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the round launcher icon, makes a scaled 150 by 150 copy and recycles the source,
     * then applies the copy the same way as loaded artwork. A failed decode returns without
     * changing the notification.
     */
    private void setDefaultLargeIconNotification() {
        try {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
            if (largeIcon == null) {
                return;
            }
            bitmap = null;
            bitmap = Bitmap.createScaledBitmap(largeIcon, 150, 150, false);
            if (!largeIcon.isRecycled()) {
                largeIcon.recycle();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setLargeIcon(bitmap);
            } else {
                bigViews.setImageViewBitmap(R.id.img_notification, bitmap);
                smallViews.setImageViewBitmap(R.id.status_bar_album_art, bitmap);
            }
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the title and text for the station at Constant.position, then the artwork, then
     * the toggle action. An empty list or an out-of-range position skips the text and artwork but
     * still updates the toggle. Below API 26 only the name is written.
     */
    private void updateNotification() {
        if (!Constant.item_radio.isEmpty() && Constant.position < Constant.item_radio.size()) {
            ItemRadio item = Constant.item_radio.get(Constant.position);
            String radioName = getString(R.string.app_name);
            String categoryName = getString(R.string.app_name);
            if (item != null) {
                radioName = getRadioName(item);
                categoryName = getCategoryName(item);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setContentTitle(radioName);
                mBuilder.setContentText(categoryName);
            } else {
                bigViews.setTextViewText(R.id.txt_notification_name, radioName);
                smallViews.setTextViewText(R.id.status_bar_track_name, radioName);
            }

            updateNotificationImage();
        }

        updateNotificationPlay(Constant.simpleExoPlayer.getPlayWhenReady());

    }

    /**
     * On API 26 and above, swaps the action at index 1 for Pause or Play according to isPlaying.
     * For example, [previous, pause, next, close] with false becomes [previous, play, next,
     * close]. Without a builder it shows a restart toast instead. Below API 26 it sets the pause
     * icon while playing and the play icon otherwise. In both cases an existing builder's
     * notification is reposted.
     */
    private void updateNotificationPlay(Boolean isPlaying) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mBuilder != null) {
                if (mBuilder.mActions.size() > 0) {
                    mBuilder.mActions.remove(1);
                }

                Intent iToggle = new Intent(this, RadioPlayerService.class);
                iToggle.setAction(RadioPlayerService.ACTION_TOGGLE);
                PendingIntent ppIntentToggle = PendingIntent.getService(this, 0, iToggle, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                if (isPlaying) {
                    mBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", ppIntentToggle));
                } else {
                    mBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_noti_play, "Play", ppIntentToggle));
                }
            } else {
                if (context != null) {
                    Toast.makeText(context, context.getResources().getString(R.string.please_restart), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            int icon = android.R.drawable.ic_media_play;
            if (isPlaying) {
                icon = android.R.drawable.ic_media_pause;
            }

            // When no large layout exists yet, a new one is created and given the icon.
            if (bigViews != null) {
                bigViews.setImageViewResource(R.id.img_notification_play, icon);
            } else {
                try {
                    bigViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_large);
                    bigViews.setImageViewResource(R.id.img_notification_play, icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (mBuilder != null) {
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }

    }

    /**
     * Attached to the player in onCreate. The STATE_READY case below builds or refreshes the
     * notification.
     */
    Player.Listener eventListener = new Player.Listener() {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                // Buffering shows the activity's buffer indicator and puts the category name in
                // its song text. Both range checks keep the list lookup in bounds.
                case Player.STATE_BUFFERING:
                    if (Constant.position < Constant.item_radio.size()) {
                        ((MainActivity) context).setBuffer(true);
                        String CategoryName = "";
                        if (Constant.position >= 0 && Constant.position < Constant.item_radio.size()) {
                            CategoryName = getCategoryName(Constant.item_radio.get(Constant.position));
                        }
                        ((MainActivity) context).changeSongName(CategoryName);
                    }

                    break;
                case Player.STATE_READY:

                    // READY alone is not enough: the UI and notification change only when
                    // playWhenReady is set, so a prepared but paused player changes nothing here.
                    if (Constant.simpleExoPlayer.getPlayWhenReady()) {
                        if (!isCanceled) {
                            ((MainActivity) context).seekBarUpdate();
                            ((MainActivity) context).setBuffer(false);

                            // The first ready event builds and starts the foreground notification,
                            // and later ones only refresh it.
                            if (mBuilder == null) {
                                createNotification();
                            } else {
                                updateNotification();
                            }
                            changePlayPause(true);

                        } else {
                            isCanceled = false;
                            stopExoPlayer();
                        }

                    }
                    break;
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_ENDED:
                    break;
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException e) {
            Player.Listener.super.onPlayerError(e);
            Log.e("RadioService","onPlayerError: "+e.getMessage());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                stopExoPlayer();
                service = null;
                stopForeground(true);
                stopSelf();
                ((MainActivity) context).setBuffer(false);
                ((MainActivity) context).changePlayPause(false);
                tools.showToast(getString(R.string.error_loading_radio));
            }, 0);

        }


    };

    /**
     * Returns the static station, which next and previous replace.
     */
    public ItemRadio getPlayingRadioStation() {
        return itemRadio;
    }

    /**
     * Stops and releases the shared player, so a new one must be built by onCreate before anything
     * plays again. Receiver cleanup runs only when the audio manager was obtained, an exception
     * there is logged, and the media session is still released afterwards.
     */
    @Override
    public void onDestroy() {
        try {
            Constant.simpleExoPlayer.stop();
            Constant.simpleExoPlayer.release();
            Constant.simpleExoPlayer.removeListener(eventListener);

            try {
                if (mAudioManager != null) {
                    mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                    unregisterReceiver(onCallIncome);
                    unregisterReceiver(onHeadPhoneDetect);
                    mAudioManager.unregisterMediaButtonEventReceiver(componentName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaSessionCompat != null) {
            mediaSessionCompat.release();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One ID shared by startForeground and every notify call, so each update replaces the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Actions matched in onStartCommand. The notification's pending intents and the phone-state
     * receiver send them to this service.
     */
    public static final String ACTION_PLAY = "com.weltevan.radio.action.PLAY";
    public static final String ACTION_TOGGLE = "com.weltevan.radio.action.TOGGLE_PLAYPAUSE";
    public static final String ACTION_PREVIOUS = "com.weltevan.radio.action.PREVIOUS";
    public static final String ACTION_NEXT = "com.weltevan.radio.action.NEXT";
    public static final String ACTION_STOP = "com.weltevan.radio.action.STOP";

}
