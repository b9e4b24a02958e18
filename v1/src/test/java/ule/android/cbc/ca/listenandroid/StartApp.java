package ule.android.cbc.ca.listenandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;
import testutil.Screens;
import ule.android.cbc.ca.listenandroid.services.MediaService;

/**
 * The v1 start: builds the Application (CBCListenApplication, Hilt) and the launcher MainActivity
 * under Robolectric, idles the main looper, writes a screenshot and prints where. Not part of the
 * normal test run (surefire leaves out StartApp.*); run it with
 * <pre>mvn -q test -pl stubs,v1 -Dtest=StartApp [-Ddata=&lt;uri&gt;] [-Daction=&lt;action&gt;]
 *     [-Dextra.&lt;key&gt;=&lt;value&gt;] [-Donboarded=true] [-Dpref.&lt;key&gt;=&lt;value&gt;] [-Dshot=&lt;name&gt;.png]</pre>
 * With -Ddata or -Daction the intent goes to RouteActivity, the way Android delivers a web link,
 * a launcher shortcut (action_play_shortcut, action_link_shortcut) or a reminder tap
 * (local_reminder_deeplink); the activity RouteActivity then starts (MainActivity with the deep
 * link extras) is built next and shown. Activities are named by class name, so that this file
 * compiles while the app is still out of the build. A sign-in return link (-Ddata='cbclisten://authenticate?token=...')
 * goes to the running MainActivity, as Android delivers it to this singleTask activity. -Donboarded=true marks onboarding done;
 * -Dpref.KEY=VALUE seeds the app's preference file first (true/false become booleans).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class StartApp {

    /** The preference file of CBCListenApplication.getSharedPreferences(). */
    private static final String PREFS = "listen_preferences";
    private static final String MAIN_ACTIVITY = "ule.android.cbc.ca.listenandroid.MainActivity";
    private static final String ROUTE_ACTIVITY = "ule.android.cbc.ca.listenandroid.RouteActivity";

    /**
     * The local server that stands in for the app's servers, on the port of the app's config URL (url_config),
     * and its TLS listener on 443 for the hosts that the code names (the run's hosts file maps them here),
     * whose certificate the run trusts.
     */
    static {
        try {
            if (!LocalServer.isRunning()) LocalServer.start(8731);
            Path trust = LocalServer.startTls(443, Paths.get("target", "stubs-tls"), LocalServer.mappedHosts().toArray(new String[0]));
            System.setProperty("javax.net.ssl.trustStore", trust.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        seedPreferences(context);

        String action = System.getProperty("action", "");
        String data = System.getProperty("data", "");
        // The sign-in page's return link goes to the running MainActivity (singleTask): through onNewIntent.
        boolean signInReturn = data.startsWith("cbclisten:");
        Intent launch;
        if (action.isEmpty() && data.isEmpty() || signInReturn) {
            launch = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(context, MAIN_ACTIVITY);
        } else {
            launch = new Intent(action.isEmpty() ? Intent.ACTION_VIEW : action)
                    .setClassName(context, ROUTE_ACTIVITY);
            if (!data.isEmpty()) launch.setData(Uri.parse(data));
            for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
                String k = e.getKey().toString();
                if (k.startsWith("extra.")) launch.putExtra(k.substring(6), e.getValue().toString());
            }
        }

        bindMediaService((Application) context);
        Activity activity = start(launch);
        ShadowLooper.idleMainLooper();
        // RouteActivity hands the link on and finishes: follow it to the activity it started.
        Intent next = shadowOf((Application) context).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            activity = start(next);
            ShadowLooper.idleMainLooper();
            next = shadowOf((Application) context).getNextStartedActivity();
        }
        if (signInReturn) {
            shown.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(data)).setClassName(context, MAIN_ACTIVITY));
        }
        for (int i = 0; i < 30; i++) { // the first fetches (onboarding, sign-in calls) run off the main thread
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        File shot = Screens.save(activity, System.getProperty("shot", "v1-start.png"));
        System.out.println("StartApp: showing " + activity.getClass().getSimpleName() + " " + currentPage(activity));
        System.out.println("StartApp: screenshot " + shot);
    }

    /**
     * The system hands a bound service's binder to the client; Robolectric hands null unless told
     * which binder a component gives. MainActivity binds MediaService on start, so it gets the
     * running service's own binder.
     */
    private static void bindMediaService(Application app) {
        Intent bind = new Intent(app, MediaService.class);
        MediaService service = Robolectric.buildService(MediaService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), binder);
    }

    /** The activity last started. */
    private static ActivityController<? extends Activity> shown;

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(type, intent).setup();
        return shown.get();
    }

    private static void seedPreferences(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        // Done, and the onboarding document checked since its last update: on a first check
        // (no stored time) AppSettings.checkForOnboardingUpdate marks onboarding not done.
        if (Boolean.getBoolean("onboarded")) editor.putBoolean("completed_onboarding_v2", true)
                .putLong("onboarding_check_timestamp", System.currentTimeMillis());
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String k = e.getKey().toString();
            if (!k.startsWith("pref.")) continue;
            String v = e.getValue().toString();
            if (v.equals("true") || v.equals("false")) editor.putBoolean(k.substring(5), Boolean.parseBoolean(v));
            else editor.putString(k.substring(5), v);
        }
        editor.commit();
    }

    /** The page in the main fragment container (the tab or the details page on top). */
    private static String currentPage(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return "";
        int id = activity.getResources().getIdentifier("fragment_container", "id", activity.getPackageName());
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(id);
        return page == null ? "(no page)" : page.getClass().getSimpleName();
    }
}
