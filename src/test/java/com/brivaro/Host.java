/*
 * Does the host's part for the tests. site points the JVM's HTTP proxy at a local site server.
 * start launches an activity and then waits through await until no progress dialog shows. next
 * launches whatever the app started last, offline removes the active network, and texts reads a
 * column from the rows on screen. site must run before any launch, because requests resolve
 * through the proxy properties it sets.
 */
package com.brivaro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/**
 * The host's part, as Android would do it, for the start command and the tests: the site stand-in
 * behind the JVM's HTTP proxy, activities started from the manifest, and what a screen lists.
 */
public final class Host {

    private Host() {
    }

    /** Starts the site stand-in on a data file, on a free port, and points the JVM's HTTP proxy at it. */
    public static SiteServer site(Path data) throws IOException {
        // Port 0 lets the server take any free port. The proxy properties are process-wide, so
        // every plain-HTTP URL the app opens goes to this server, whatever its host.
        SiteServer site = new SiteServer(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.port()));
        return site;
    }

    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() throws ClassNotFoundException {
        // The returned intent's component is the activity the manifest marks as launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brivaro");
        return start(intent);
    }

    /** Starts the activity that an intent names, and lets its tasks finish. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: if the caller's T doesn't match the class the intent names, the
        // ClassCastException appears at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible, so the
        // requests started in onCreate have begun before the wait.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        await(Host::loaded);
        return activity;
    }

    /** The activity that the last one started, started in turn. */
    public static <T extends Activity> T next() throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent it returns, so successive calls start
        // successive activities.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Takes the device's network down. */
    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, Utils.isConnectingToInternet returns false and the screens
        // show their alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** True once no progress dialog shows: every task's result has arrived. */
    public static boolean loaded() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, since closed ones stay in the shown list. If no
            // dialog was ever shown, the result is true at once.
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper, frames included, until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        // The deadline is in wall-clock time. Each round sleeps at least 20 ms, so there are at
        // most about 500 rounds before the timeout.
        long end = System.currentTimeMillis() + 10000;
        do {
            // idleFor advances the main looper's clock by 20 ms and runs what falls due, such as
            // posted results and frame callbacks. The real sleep afterwards gives background
            // threads time to finish their requests.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the wait instead of being swallowed.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** The text of view `id` in each row that a list shows on the screen. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled off screen are left out. Results
        // follow the child order on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
