/*
 * Checks the merged manifest through Robolectric's PackageManager. The getActivityInfo,
 * getServiceInfo and getReceiverInfo calls throw NameNotFoundException for an undeclared
 * component, which fails the test through its throws clause, so they need no assertion. It then
 * resolves three broadcasts and the launcher intent, each limited to the app's own package.
 */
package ule.android.cbc.ca.listenandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ule.android.cbc.ca.listenandroid.notification.LocalNotificationBroadcast;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity;
import ule.android.cbc.ca.listenandroid.program.utils.ProgramAlarmReceiver;
import ule.android.cbc.ca.listenandroid.services.DownloadService;
import ule.android.cbc.ca.listenandroid.services.ESSManagerService;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.services.SleepTimerService;
import ule.android.cbc.ca.listenandroid.utils.MediaButtonIntentReceiver;

/**
 * Every component the code starts, binds or sends to is declared, and the system's broadcasts
 * (boot, media buttons) reach the receivers that handle them.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestComponentsTest {

    @Test
    public void everyComponentTheCodeStartsIsDeclaredAndTheSystemBroadcastsReachTheirReceivers() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        // The lookup itself is the check: its result is not used.
        for (Class<?> activity : List.of(MainActivity.class, RouteActivity.class, PersonalizationActivity.class)) {
            pm.getActivityInfo(new ComponentName(app, activity), 0);
        }
        for (Class<?> service : List.of(MediaService.class, DownloadService.class, SleepTimerService.class, ESSManagerService.class)) {
            pm.getServiceInfo(new ComponentName(app, service), 0);
        }
        for (Class<?> receiver : List.of(LocalNotificationBroadcast.class, ProgramAlarmReceiver.class, MediaButtonIntentReceiver.class)) {
            pm.getReceiverInfo(new ComponentName(app, receiver), 0);
        }
        // setPackage keeps receivers in other packages out of the resolution.
        assertReceivedBy(pm, new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), LocalNotificationBroadcast.class);
        assertReceivedBy(pm, new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()), MediaButtonIntentReceiver.class);
        // A custom action: only an intent filter for "program_update" lets this resolve.
        assertReceivedBy(pm, new Intent("program_update").setPackage(app.getPackageName()), ProgramAlarmReceiver.class);
        List<ResolveInfo> launcher = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        // An empty result throws IndexOutOfBoundsException here; only the first launcher activity
        // is checked.
        assertEquals(MainActivity.class.getName(), launcher.get(0).activityInfo.name);
    }

    private static void assertReceivedBy(PackageManager pm, Intent broadcast, Class<?> receiver) {
        // ResolveInfo holds class names, not classes, so the match compares names as strings.
        List<ResolveInfo> found = pm.queryBroadcastReceivers(broadcast, 0);
        // anyMatch lets other receivers share the action; the message names the action and the
        // receiver that was expected.
        assertTrue(broadcast.getAction() + " reaches " + receiver.getSimpleName(),
                found.stream().anyMatch(r -> r.activityInfo.name.equals(receiver.getName())));
    }
}
