/*
 * Base activity that hosts the player fragment and starts clip downloads. On each start it
 * initializes remote config and locks small and normal screens to portrait. initPlayer restores
 * the media type saved under "listen_media_type" and passes it to updatePlayer, which swaps the
 * fragment in R.id.fragment_player and saves the type again. For downloads, showWifiDialog either
 * allows mobile data and calls continueWithDownload, or broadcasts removal of the queued item.
 * continueWithDownload asks for storage permission before it starts DownloadService.
 */
package ule.android.cbc.ca.listenandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage;
import ule.android.cbc.ca.listenandroid.player.view.BasePlayerFragment;
import ule.android.cbc.ca.listenandroid.player.view.LivePlayerFragment;
import ule.android.cbc.ca.listenandroid.player.view.MusicPlayerFragment;
import ule.android.cbc.ca.listenandroid.player.view.ProgramPlayerFragment;
import ule.android.cbc.ca.listenandroid.services.DownloadService;
import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.PermissionsHelper;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig;

public abstract class ListenActivity extends Hilt_ListenActivity {

    private static final String TAG = ListenActivity.class.getSimpleName();

    @Inject
    public DialogHelper dialogHelper;

    /**
     * Kept across updatePlayer calls, so the same fragment is reused while the media type keeps
     * the same player class.
     */
    private BasePlayerFragment mPlayerFragment;

    /**
     * Set on every continueWithDownload call, even when storage permission is still missing, so
     * the arguments outlive the permission request.
     */
    public Bundle mDownloadArguments;

    public abstract void openProgramDetails(Bundle args);

    public abstract void openClipDetails(Bundle args);

    public abstract void openRecommendedClipDetails(Bundle args);

    public abstract void openSubscribeDialog(Bundle args);

    public abstract void startDownloadService(Bundle args);

    public abstract void launchMediaService(Intent args);

    public abstract void addFragment(Fragment fragment, String tag);

    public abstract void replaceFragment(Fragment fragment, String tag);

    public abstract void openPersonalizationPage(PersonalizationSubPage mSourceScreen);

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.LOGD(TAG, "onCreate");
        ListenFirebaseRemoteConfig.Companion.getInstance().initialize();
        // This runs on every start, so the orientation rule is applied again whenever the activity
        // comes back to the foreground.
        setScreenOrientation(this);
    }

    public void initPlayer() {
        // Pending fragment transactions run first, so the fragment manager is settled before
        // updatePlayer queues its replace.
        getSupportFragmentManager().executePendingTransactions();
        String listenMediaType = CBCListenApplication.getSharedPreferences().getString("listen_media_type", "");
        // An empty value means no type was ever saved, and then no player fragment is added.
        if (listenMediaType != null && !listenMediaType.isEmpty()) {
            updatePlayer(listenMediaType);
        }
    }

    public void updatePlayer(String mediaType) {
        LogUtils.LOGD(TAG, "updating player to " + mediaType);
        // A type that matches no case keeps whatever fragment is already held.
        switch (mediaType) {
            case "listen_media_type_on_demand":
                // A new instance is made only when the held fragment is of another class. For
                // example, live to on-demand creates a ProgramPlayerFragment, while on-demand to
                // on-demand reuses the existing one.
                if (!(mPlayerFragment instanceof ProgramPlayerFragment)) {
                    mPlayerFragment = ProgramPlayerFragment.Companion.newInstance();
                }
                break;
            case "listen_media_type_live":
                if (!(mPlayerFragment instanceof LivePlayerFragment)) {
                    mPlayerFragment = LivePlayerFragment.Companion.newInstance();
                }
                break;
            case "listen_media_type_playlist":
                if (!(mPlayerFragment instanceof MusicPlayerFragment)) {
                    mPlayerFragment = MusicPlayerFragment.Companion.newInstance();
                }
                break;
        }
        // The replace runs even when the fragment was reused, and the media type string becomes
        // the fragment's tag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_player, mPlayerFragment, mediaType)
                .commit();

        // Saved so that initPlayer can rebuild the same player later.
        CBCListenApplication.getSharedPreferences()
                .edit()
                .putString("listen_media_type", mediaType)
                .apply();
    }

    public void showWifiDialog(final Bundle downloadArguments) {
        dialogHelper.showWifiDialog(this, () -> {

            // Records that downloading on mobile data is allowed, then proceeds with the same
            // arguments.
            CBCListenApplication
                    .getSharedPreferences()
                    .edit()
                    .putBoolean("allow_download_on_data", true)
                    .apply();
            continueWithDownload(downloadArguments);
            return null;
        }, () -> {
            // Asks for this download id to be dropped from the queue, using an empty id if the
            // bundle has none.
            Intent removeDownloadIntent = new Intent("download_remove_from_queue");
            removeDownloadIntent.putExtra("download_id",
                    downloadArguments.getString("download_id", ""));
            CBCListenApplication.getApplication().sendBroadcast(removeDownloadIntent);
            return null;
        });
    }

    public void continueWithDownload(Bundle downloadArguments) {
        mDownloadArguments = downloadArguments;
        // Without permission only the request is made, and the download is not started here.
        if (!PermissionsHelper.isStoragePermissionGranted(this)) {
            PermissionsHelper.requestStoragePermission(this);
        } else {
            Intent serviceIntent = new Intent(this, DownloadService.class);
            // Each extra is copied key for key from the bundle. The Parcelable cast selects the
            // putExtra overload for Parcelable.
            serviceIntent.putExtra("download_clip", (Parcelable) mDownloadArguments.getParcelable("download_clip"));
            serviceIntent.putExtra("download_url", mDownloadArguments.getString("download_url"));
            serviceIntent.putExtra("download_id", mDownloadArguments.getString("download_id"));
            serviceIntent.putExtra("download_filename", mDownloadArguments.getString("download_filename"));
            serviceIntent.putExtra("download_is_podcast", mDownloadArguments.getBoolean("download_is_podcast"));
            serviceIntent.putExtra("download_title", mDownloadArguments.getString("download_title"));
            startService(serviceIntent);
        }
    }

    public BasePlayerFragment getPlayerFragment() {
        return mPlayerFragment;
    }

    public static void setScreenOrientation(Activity activity) {
        // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits. Small and normal screens
        // are forced to portrait, while large, xlarge and undefined sizes stay unspecified.
        int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Starts the given intent as a service unchanged, adding no extras.
     */
    public void startEssService(Intent intent) {
        startService(intent);
    }
}
