/*
 * Holds the stream and media metadata for one playback item and starts cast playback by loading a
 * MediaInfo onto a cast session's remote media client. Subclasses supply the media info, UI state,
 * progress handling, audio id and tracking. The base class keeps a single status callback
 * registered across all instances in static fields. On each status update that callback reads the
 * remote client from the application's media service, maps its player state to a local state code
 * and reports it back to the service. Loading program audio reads the saved position on a disk IO
 * thread, then loads on the main thread.
 */
package ule.android.cbc.ca.listenandroid.player.manager;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.entity.StreamMetadata;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream;
import ule.android.cbc.ca.listenandroid.player.view.ProgramPlayerFragment;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager;

public abstract class PlaybackManager {

  private static final String TAG = PlaybackManager.class.getSimpleName();
  MediaInfo mMediaInfo;

  /**
   * Callback into the owning service, fixed at construction.
   */
  PlaybackServiceCallback mServiceCallback;
  /**
   * Null until setStream is called; getCurrentTitle then returns an empty string.
   */
  private StreamMetadata mStream;
  /**
   * Holds whichever of setMediaMetadata or setStreamMetadata ran last.
   */
  private MediaMetadataCompat mMediaMetadata;
  /**
   * Shared by all managers, as the service builds a new manager for each new item, so a load
   * replaces the status callback of an earlier manager too.
   */
  private static RemoteMediaClient sCastClient;
  /**
   * Static so that the next loadMedia call can unregister it from sCastClient before it registers
   * its own.
   */
  private static RemoteMediaClient.Callback sCastCallback;

  PlaybackManager(PlaybackServiceCallback serviceCallback) {
    this.mServiceCallback = serviceCallback;
    ProgramPlayerFragment.Companion.newInstance();
  }

  public abstract void buildMediaInfo(MediaMetadataCompat processedMetadata);

  public abstract void updateUIPlaybackState(int state);

  public abstract MediaInfo getMediaInfo();

  public abstract void handleProgressHandler(boolean handlerState);

  public abstract String getCurrentAudioId();

  public abstract void trackStreamEvent();

  public abstract void sasRetrieved();

  public void setStream(StreamMetadata stream) {
    this.mStream = stream;
  }

  void setMediaMetadata(MediaMetadataCompat mediaMetadata) {
    this.mMediaMetadata = mediaMetadata;
  }

  /**
   * Replaces the metadata with a new object that holds only the URI, title and artwork taken from
   * the stream, so any keys set earlier are lost; mStream is left unchanged.
   */
  void setStreamMetadata(StreamMetadata streamMetadata) {
    this.mMediaMetadata = new MediaMetadataCompat.Builder().putString(
        MediaMetadataCompat.METADATA_KEY_MEDIA_URI, streamMetadata.getStreamUrl())
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, streamMetadata.getTitle())
        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, streamMetadata.getArtwork())
        .build();
  }

  /**
   * Returns without doing anything when the media info, the session or its remote client is null.
   * Each call that gets past those checks replaces the previously registered status callback.
   */
  public void loadMedia(final CastSession castSession, MediaInfo mediaInfo) {
    LogUtils.LOGD(TAG, "LoadMedia");
    if (mediaInfo == null) {
      return;
    }
    if (castSession == null) {
      return;
    }

    RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
    if (remoteMediaClient == null) {
      return;
    }

    // Unregistering before registering the new callback keeps at most one callback from this class
    // on a client, even when the same client is loaded twice.
    if (sCastClient != null && sCastCallback != null) {
      sCastClient.unregisterCallback(sCastCallback);
    }
    sCastClient = remoteMediaClient;
    sCastCallback = new RemoteMediaClient.Callback() {
      @Override
      public void onStatusUpdated() {
        super.onStatusUpdated();
        // Ignores the client captured by loadMedia and reads the current session's client from the
        // service on every update, so updates follow the session the service holds now.
        if (CBCListenApplication.getMediaService() != null
            && CBCListenApplication.getMediaService().getCastSession() != null) {
          RemoteMediaClient remoteMediaClient = CBCListenApplication.getMediaService()
              .getCastSession().getRemoteMediaClient();
          if (remoteMediaClient == null) {
            return;
          }
          int castState = resolveCastPlayerState(remoteMediaClient.getPlayerState(),
              remoteMediaClient.getIdleReason());

          // Reports the service's own isPlaying flag together with the state mapped from the cast
          // status.
          if (CBCListenApplication.getMediaService() != null) {
            CBCListenApplication.getMediaService()
                .onPlayerStateChanged(CBCListenApplication.getMediaService().isPlaying(), castState);
          }

        }
      }

      @Override
      public void onMetadataUpdated() {
        super.onMetadataUpdated();
      }

      // Maps the cast player state to the local player state
      // (1 idle, 2 buffering, 3 ready, 4 ended, -1 unknown).
      private int resolveCastPlayerState(int playerState, int idleReason) {
        LogUtils.LOGD(TAG, "player state: " + playerState + " idle reason: " + idleReason);
        switch (playerState) {
          // For example, IDLE with reason FINISHED gives 1 when the service's continue flag is set
          // and 4 otherwise; CANCELED or INTERRUPTED gives 3; any other idle reason gives 1.
          case MediaStatus.PLAYER_STATE_IDLE:
            if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
              if (CBCListenApplication.getMediaService() != null
                  && CBCListenApplication.getMediaService().getShouldContinue()) {
                return 1;
              } else {
                return 4;
              }
            } else if (idleReason == MediaStatus.IDLE_REASON_CANCELED
                || idleReason == MediaStatus.IDLE_REASON_INTERRUPTED) {
              return 3;
            }
            return 1;
          case MediaStatus.PLAYER_STATE_BUFFERING:
            return 2;
          // Reaching PLAYING clears the continue flag, so a later FINISHED idle maps to 4 unless
          // something sets the flag again.
          case MediaStatus.PLAYER_STATE_PLAYING:
            if (CBCListenApplication.getMediaService() != null) {
              CBCListenApplication.getMediaService().setShouldContinue(false);
            }
            return 3;
          // On pause, the approximate stream position is cut to an int of milliseconds and saved
          // under the current program clip id before 3 is returned.
          case MediaStatus.PLAYER_STATE_PAUSED:
            if (CBCListenApplication.getMediaService().getPlaybackManager()
                instanceof ProgramAudioPlaybackManager) {
              ProgramAudioStream stream = ((ProgramAudioPlaybackManager) CBCListenApplication.getMediaService()
                  .getPlaybackManager()).getStream();
              if (stream != null) {
                ((ProgramAudioPlaybackManager) CBCListenApplication.getMediaService()
                    .getPlaybackManager()).updateSavedPosition(stream.getClipId(),
                    (int) remoteMediaClient.getApproximateStreamPosition());
              }
            }
            return 3;
          default:
            return -1;
        }
      }
    };
    remoteMediaClient.registerCallback(sCastCallback);

    // This one builder is shared with the deferred load, which sets the play position on it on the
    // main thread before building.
    MediaLoadOptions.Builder builder = new MediaLoadOptions.Builder();
    // Program audio reads its saved position on the disk IO executor and then loads on the main
    // thread. If that stream is null, nothing is loaded. The manager is read when the task is
    // queued.
    if (CBCListenApplication.getMediaService().getPlaybackManager()
        instanceof ProgramAudioPlaybackManager) {
      ProgramAudioPlaybackManager manager = (ProgramAudioPlaybackManager) CBCListenApplication.getMediaService()
          .getPlaybackManager();
      AppExecutors.getInstance().diskIO().execute(() -> {
          ProgramAudioStream stream = manager.getStream();
          if (stream != null) {
            setPlayPositionAndLoad(remoteMediaClient, builder, mediaInfo, manager.getSavedPosition(stream.getClipId()));
          }
        });
    } else {
      // Non-program managers load at once with default options, so no start position is set.
      remoteMediaClient.load(mediaInfo, builder.build());
    }
    // Sent right after the load is queued, so for program audio the broadcast can go out before
    // the deferred load has run.
    CBCListenApplication.getApplication().sendBroadcast(new Intent("action_cast_player_update"));
  }

  /**
   * Writes -1 to both the position and duration preference keys, in two separate edits that are
   * each applied asynchronously.
   */
  public void cancelResumeFromLastPlayedPosition() {
    LogUtils.LOGD(TAG, "cancelResumeFromLastPlayedPosition");
    CBCListenApplication.getSharedPreferences().edit()
        .putInt("current_position", -1)
        .apply();
    CBCListenApplication.getSharedPreferences().edit()
        .putInt("current_duration", -1)
        .apply();
  }

  /**
   * Called from the disk IO thread and posts to the main thread, so the builder and client are
   * touched there; savedPosition is in milliseconds, matching what the pause branch stores.
   */
  private void setPlayPositionAndLoad(RemoteMediaClient remoteMediaClient,
      MediaLoadOptions.Builder builder, MediaInfo mediaInfo, int savedPosition) {
    AppExecutors.getInstance().mainThread().execute(() -> {
      builder.setPlayPosition(savedPosition);
      remoteMediaClient.load(mediaInfo, builder.build());
    });
  }

  public void setAppSessionPing() {
    MediaTrackingManager.INSTANCE.setAppSessionPing();
  }

  public void stopAppSessionPing() {
    MediaTrackingManager.INSTANCE.stopAppSessionPing();
  }

  /**
   * Returns an empty string when no stream is set, otherwise the stream's title.
   */
  public String getCurrentTitle() {
    if (mStream == null) {
      return "";
    }

    return mStream.getTitle();
  }

  public StreamMetadata getStream() {
    return mStream;
  }

  public MediaMetadataCompat getMediaMetadata() {
    return mMediaMetadata;
  }

  /**
   * Events a manager reports to its service: retrieval of music playlists, songs, live streams and
   * program audio, live program updates, and requests to stop all playback or to release after an
   * error.
   */
  public interface PlaybackServiceCallback {

    void onMusicPlaylistRetrieved(String playlistId);

    void onSongRetrieved();

    void onLiveRetrieved();

    void onLiveProgramUpdated();

    void onProgramAudioRetrieved();

    void stopAllPlayback();

    void releaseFromError();
  }
}
