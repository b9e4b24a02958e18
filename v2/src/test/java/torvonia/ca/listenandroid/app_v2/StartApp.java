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
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class StartApp {

    /** The preference file of SharedPreferencesHandler. */
    private static final String PREFS = "listen_preferences_v2";
    private static final String MAIN_ACTIVITY = "torvonia.ca.listenandroid.app_v2.MainActivity";

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        seedPreferences(context);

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

        Activity activity = controller.get();
        File shot = Screens.save(activity, System.getProperty("shot", "v2-start.png"));
        System.out.println("StartApp: showing " + currentDestination(activity));
        System.out.println("StartApp: screenshot " + shot);
    }

    private static void seedPreferences(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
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
