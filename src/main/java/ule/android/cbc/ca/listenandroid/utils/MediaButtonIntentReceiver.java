/*
 * Receives media-button broadcasts, maps the pressed key to a MediaService action and starts the
 * service with that action. onReceive hands the intent to handleIntent, which filters on the
 * action and the key-down event and then picks the command. For the toggle keys it asks isPlaying
 * for the current state. isPlaying uses the context directly when it is the MediaService, and
 * otherwise the service held by the application. A handled ordered broadcast is aborted so that
 * lower-priority receivers do not react to the same press.
 */
package ule.android.cbc.ca.listenandroid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.services.MediaService;

/**
 * Turns headset and media-button presses into MediaService commands: play resumes, pause pauses,
 * play/pause and the headset hook toggle, stop stops.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    private static final String TAG = "MediaButtonIntentReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // abortBroadcast only applies to ordered broadcasts, so it is called only when
        // handleIntent took the key and the broadcast is ordered.
        if (handleIntent(context, intent) && isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    /**
     * Only the key-down of a media key is acted on, so one press sends one command.
     *
     * @return true when the intent carried a media key this app handles
     */
    public static boolean handleIntent(final Context context, final Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return false;
        }
        // A missing EXTRA_KEY_EVENT gives null, and the intent is then reported as not handled.
        final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        final String command;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_STOP:
                command = MediaService.ACTION_STOP;
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                command = MediaService.ACTION_RESUME;
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                command = MediaService.ACTION_PAUSE;
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Holding the toggle key sends repeat events; these are consumed as handled but
                // ignored, so a long press does not flip between play and pause.
                if (event.getRepeatCount() > 0) {
                    return true;
                }
                // Pauses when something is playing; otherwise resumes, including when no service
                // is running yet.
                command = isPlaying(context) ? MediaService.ACTION_PAUSE : MediaService.ACTION_RESUME;
                break;
            default:
                return false;
        }

        LogUtils.LOGD(TAG, "media button " + event.getKeyCode() + " -> " + command);
        final Intent serviceIntent = new Intent(context, MediaService.class);
        serviceIntent.setAction(command);
        // The command reaches MediaService as the action of the start intent.
        context.startService(serviceIntent);
        return true;
    }

    private static boolean isPlaying(Context context) {
        if (context instanceof MediaService) {
            return ((MediaService) context).isPlaying();
        }
        // A null service from the application counts as not playing.
        MediaService service = CBCListenApplication.getMediaService();
        return service != null && service.isPlaying();
    }
}
