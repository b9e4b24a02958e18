package torvonia.ca.listenandroid.app_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

/**
 * The v2 start: builds the Application (Hilt) and the launcher activity under Robolectric, idles the
 * main looper, writes a screenshot and prints where. Not part of the normal test run (surefire
 * leaves out StartApp.*); run it with
 * <pre>mvn -q test -pl stubs,v2 -Dtest=StartApp [-Ddata=&lt;uri&gt;] [-Daction=&lt;action&gt;]
 *     [-Donboarded=true] [-Dpref.&lt;key&gt;=&lt;value&gt;] [-Dshot=&lt;name&gt;.png]</pre>
 * A data URI or action is delivered to the running activity the way Android delivers it to this
 * singleTop activity: through onNewIntent (the sign-in return, voice search).
 * MainActivity is named by class name, so that this file compiles while the app layer is still out of
 * the build. -Donboarded=true marks onboarding done; -Dpref.KEY=VALUE seeds the app's preference file first
 * (true/false become booleans), e.g. -Dpref.prod_api_url=http://127.0.0.1:8080/api/v1/.
 * <p>The local server (stubs.server.LocalServer) stands in for the app's servers: it starts first (port
 * -Dstubs.server.port, default any free one), prints a line per request, and the URL preferences point at
 * it (content API, analytics relay, session, engagement, preference service). Hosts that the code names
 * (music host, sign-in, membership) reach it through the run's hosts file (stubs/server/hosts, given to
 * the JVM as -Djdk.net.hosts.file by the pom's profile for -Dtest=StartApp) and its TLS listener on 443,
 * whose certificate the run trusts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", application = StartApp.WithLocalServer.class)
public class StartApp {

    /**
     * The test Application, with the local server started and the preferences seeded before its
     * onCreate: the app's first fetches (MediaService's data update) start there.
     */
    public static class WithLocalServer extends RobolectricListenApplication {
        @Override
        public void onCreate() {
            try {
                seedPreferences(this, startServer());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** The preference file of SharedPreferencesHandler. */
    private static final String PREFS = "listen_preferences_v2";
    private static final String MAIN_ACTIVITY = "torvonia.ca.listenandroid.app_v2.MainActivity";

    /** The URL preferences of the app's services, each a path of the local server. */
    public static final Map<String, String> SERVICE_URLS = Map.of(
            "prod_api_url", "api/v1/",
            "prod_dal_url", "dal/v1/publish",
            "prod_sas_url", "sas/sessions",
            "prod_ess_set_url", "ess/v1/set",
            "prod_ups_url", "ups/v0/UIEUser/[CBC-PLUS-ID]/UPSPreferences/ff2de8");

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();

        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, MAIN_ACTIVITY);
        Class<? extends Activity> mainActivity = Class.forName(MAIN_ACTIVITY).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(mainActivity, launch).setup();
        ShadowLooper.idleMainLooper();

        String action = System.getProperty("action", "");
        String data = System.getProperty("data", "");
        if (!action.isEmpty() || !data.isEmpty()) {
            Intent intent = new Intent(action.isEmpty() ? Intent.ACTION_VIEW : action)
                    .setClassName(context, MAIN_ACTIVITY);
            if (!data.isEmpty()) intent.setData(Uri.parse(data));
            for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
                String k = e.getKey().toString();
                if (k.startsWith("extra.")) intent.putExtra(k.substring(6), e.getValue().toString());
            }
            controller.newIntent(intent);
            ShadowLooper.idleMainLooper();
        }

        awaitContent();
        Activity activity = controller.get();
        // a first drawing lays the Compose pages out, and so asks for their artwork: the images are fetched and
        // decoded off the main thread while the frames run, and the second drawing shows them
        Screens.save(activity, System.getProperty("shot", "v2-start.png"));
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        File shot = Screens.save(activity, System.getProperty("shot", "v2-start.png"));
        System.out.println("StartApp: showing " + currentDestination(activity));
        System.out.println("StartApp: screenshot " + shot);
    }

    /** Waits (up to 20 s) until the server has answered the Live tab's stations and programmes, then lets the pages update. */
    private static void awaitContent() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            List<String> served = LocalServer.requests();
            if (served.contains("GET /api/v1/networks 200") && served.contains("GET /api/v1/program-queue 200")) break;
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Starts the local server (and, where the run maps hosts here, its TLS listener); returns its base URL. */
    private static String startServer() throws IOException {
        LocalServer.logRequests(true);
        String base = LocalServer.start();
        System.out.println("StartApp: local server " + base);
        if (System.getProperty("jdk.net.hosts.file") == null) return base;
        List<String> hosts = LocalServer.mappedHosts();
        try {
            Path trust = LocalServer.startTls(443, Paths.get("target", "stubs-tls"), hosts.toArray(new String[0]));
            System.setProperty("javax.net.ssl.trustStore", trust.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.out.println("StartApp: " + String.join(", ", hosts) + " -> local server (TLS on 443)");
        } catch (IOException e) {
            System.out.println("StartApp: no TLS listener on 443 (" + e.getMessage() + "); the hosts the code names stay unreachable");
        }
        return base;
    }

    private static void seedPreferences(Context context, String base) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        SERVICE_URLS.forEach((key, path) -> editor.putString(key, base + path));
        if (Boolean.getBoolean("onboarded")) editor.putBoolean("completed_onboarding_v3", true);
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String k = e.getKey().toString();
            if (!k.startsWith("pref.")) continue;
            String v = e.getValue().toString();
            if (v.equals("true") || v.equals("false")) editor.putBoolean(k.substring(5), Boolean.parseBoolean(v));
            else editor.putString(k.substring(5), v);
        }
        editor.commit();
    }

    private static String currentDestination(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(activity.getResources().getIdentifier("nav_host_fragment", "id", activity.getPackageName()));
        if (host == null) return "(no navigation host)";
        NavDestination d = host.getNavController().getCurrentDestination();
        return d == null ? "(no destination)" : activity.getResources().getResourceEntryName(d.getId());
    }
}
