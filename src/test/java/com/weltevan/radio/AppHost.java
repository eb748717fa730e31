package com.weltevan.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The host's part, for the start command and the tests: boots what Robolectric does not (Picasso's
 * provider, the stand-in server behind the app's API settings), runs the main looper while
 * background threads answer, follows the activities the app starts, and shows a screen as text
 * and as a picture.
 */
public final class AppHost {
    private static StubServer server;

    private AppHost() {
    }

    /** Starts the stand-in server once per run and points every API setting of the app at it. */
    public static synchronized StubServer startServer() {
        if (server == null) {
            server = StubServer.start(0);
            for (String key : new String[]{"radio.api.base", "radio.api.link1", "radio.api.link2",
                    "radio.api.link3", "podcast.api.base"}) {
                System.setProperty(key, server.baseUrl());
            }
        }
        return server;
    }

    /** Boots the app's host side and launches the manifest's launcher activity. */
    public static Activity launchApp() {
        startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.weltevan.radio");
        String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        return start(new Intent(main).setClassName("com.weltevan.radio", name));
    }

    /** Creates and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's activity started last (by any of its screens), started in turn, or null when none
     * was; other intents (permission requests, shares) are passed over.
     */
    public static Activity follow(Activity from) {
        Intent next = null;
        // Robolectric hands back the most recent start first; the older ones are dropped.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next == null && i.getComponent() != null) next = i;
        }
        return next == null ? null : start(next);
    }

    /** Runs the main looper for ms of app time, in steps, letting background threads answer. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void click(View view) {
        view.performClick();
        settle(500);
    }

    /** The texts a user sees on the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Saves the screen's picture as target/screens/NAME.png and prints its texts. */
    public static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(activity));
    }

    /**
     * A fresh install's first run, as a user makes it: the splash, the country picker (the first
     * country, then Next), the three intro pages (Next on each); returns the main screen.
     */
    public static Activity firstRun(boolean print) throws IOException {
        Activity splash = launchApp();
        if (print) show(splash, "1-splash");
        settle(5000);

        Activity countries = follow(splash);
        if (print) show(countries, "2-countries");
        RecyclerView list = countries.findViewById(R.id.rcv_chose_countries);
        click(list.getChildAt(0));
        click(countries.findViewById(R.id.btnNext));

        Activity intro = follow(countries);
        for (int page = 1; page <= 3; page++) {
            if (print) show(intro, "3-intro-" + page);
            click(intro.findViewById(R.id.btnNext));
        }
        Activity main = follow(intro);
        settle(3000);
        return main;
    }

    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> services =
            new java.util.HashMap<>();
    private static android.app.Application servicesOf;
    private static int startId;

    /**
     * Does what the system does with the services the app starts and stops: the first start of a
     * service creates it, later starts go to the running one, a stopped one (stopService or
     * stopSelf) is destroyed. Runs what is pending, then settles for ms and ends what stopped.
     */
    @SuppressWarnings("unchecked")
    public static void runServices(long ms) {
        var app = org.robolectric.RuntimeEnvironment.getApplication();
        if (servicesOf != app) {
            services.clear();
            servicesOf = app;
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            var c = services.get(name);
            try {
                if (c == null) {
                    c = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), i).create();
                    services.put(name, c);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            c.withIntent(i).startCommand(0, ++startId);
            endStopped();
        }
        settle(ms);
        endStopped();
    }

    private static void endStopped() {
        for (Intent i; (i = shadowOf(servicesOf).getNextStoppedService()) != null; ) {
            var c = services.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (var it = services.values().iterator(); it.hasNext(); ) {
            var c = it.next();
            if (shadowOf((android.app.Service) c.get()).isStoppedBySelf()) {
                it.remove();
                c.destroy();
            }
        }
    }

    /** The running instance of a service that runServices started, or null. */
    public static <T extends android.app.Service> T runningService(Class<T> type) {
        var c = servicesOf == org.robolectric.RuntimeEnvironment.getApplication() ? services.get(type.getName()) : null;
        return c == null ? null : type.cast(c.get());
    }

    /** The texts a user sees under one view (a list, a screen part), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** A url on this machine where nothing listens: a server that is not running. */
    public static String closedUrl() throws IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /**
     * Points the API settings radio.api.base, radio.api.link1..3 and podcast.api.base at the urls
     * given, in that order (none given: all back at the stand-in server). RetrofitClientRadio and
     * RetrofitClient are singletons built from the settings once, so their static field instance
     * is reset by reflection here and the app builds them anew on its next call.
     */
    public static void pointApis(String... urls) throws ReflectiveOperationException {
        String[] keys = {"radio.api.base", "radio.api.link1", "radio.api.link2", "radio.api.link3", "podcast.api.base"};
        String stub = startServer().baseUrl();
        for (int i = 0; i < keys.length; i++) {
            System.setProperty(keys[i], i < urls.length ? urls[i] : stub);
        }
        for (Class<?> client : new Class<?>[]{com.weltevan.radio.utils.pod.RetrofitClientRadio.class,
                com.weltevan.radio.utils.pod.RetrofitClient.class}) {
            java.lang.reflect.Field instance = client.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The view of the main screen's tab at the position (the tab's fragment in the ViewPager). */
    public static View tab(Activity main, int position) {
        androidx.fragment.app.Fragment tabs = ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments().get(0);
        return tabs.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).requireView();
    }

    /** Taps the main screen's tab at the position. */
    public static void selectTab(Activity main, int position) {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        click(tabs.getTabAt(position).view);
        settle(1500);
    }

    /** The row of the list that shows the text, at the view a tap on it lands on. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                View parent = row.findViewById(R.id.lyt_parent);
                return parent != null ? parent : row;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** What the screen opened last, passing over its notification-permission request. */
    public static Intent opened(Activity activity) {
        Intent i;
        do {
            i = shadowOf(activity).getNextStartedActivity();
        } while (i != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        return i;
    }

    /** Stops the player through the app's own STOP, when it runs, and lets the service end. */
    public static void stopPlayer() {
        var app = org.robolectric.RuntimeEnvironment.getApplication();
        if (com.weltevan.radio.services.RadioPlayerService.getInstance() != null) {
            app.startService(new Intent(app, com.weltevan.radio.services.RadioPlayerService.class)
                    .setAction(com.weltevan.radio.services.RadioPlayerService.ACTION_STOP));
            runServices(100);
        }
    }
}
