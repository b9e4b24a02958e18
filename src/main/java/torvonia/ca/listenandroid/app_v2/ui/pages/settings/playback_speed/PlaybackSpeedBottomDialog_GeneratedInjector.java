/*
 * Declares the hook that performs member injection on a PlaybackSpeedBottomDialog.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed;

public interface PlaybackSpeedBottomDialog_GeneratedInjector {
  void injectPlaybackSpeedBottomDialog(PlaybackSpeedBottomDialog playbackSpeedBottomDialog);
}
