/*
 * Drives an embedded web video player from flow values for a VideoPlaybackState. Kind 0 takes a
 * Unit signal and passes the state to FormFieldHelper.handleEvent. Other kinds take a
 * FormSubmission and run a pause script in the player's WebView when paused. When not paused, they
 * run a play script only if the target's video has autoplay set. Target type 2 uses the
 * videoElement calls and type 3 the player calls; other types do nothing. A missing view or
 * WebView skips the script.
 */
package app.form;

import android.webkit.WebView;
import app.config.SelectableTarget;
import app.logging.LoggerEntryPoint;
import app.model.FormSubmission;
import app.types.FormEventType;
import app.types.VideoState;
import app.view.VideoControlView;
import app.view.WebPlayer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class VideoPlaybackCollector implements FlowCollector {
   public final VideoPlaybackState state;
   public final int kind;

   public VideoPlaybackCollector(VideoPlaybackState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Assigning the state to a FormFieldHelper variable compiles only because
        // VideoPlaybackState is a FormFieldHelper.
        FormFieldHelper videoPlaybackState = this.state;
        Unit result = Unit.INSTANCE;

       switch (this.kind) {
            case 0: {
                Unit unit = (Unit) value;
                LoggerEntryPoint logger = FormEventType.logger;

                FormFieldHelper.handleEvent(
                        videoPlaybackState
                );

                break;
            }

            default: {

                // Pausing does not check autoplay: a paused submission pauses type 2 or 3 targets
                // whenever a view and WebView exist.
                if (((FormSubmission) value).paused) {
                    VideoControlView controlView = (VideoControlView) videoPlaybackState.view;

                    if (controlView != null) {
                        // The view's model info must be a SelectableTarget, or the cast throws
                        // ClassCastException.
                        SelectableTarget target =
                                (SelectableTarget) controlView.model.info;

                        int type =
                                target.type;

                        WebPlayer webPlayer = controlView.player;

                        if (type == 2) {
                            WebView webView =
                                    webPlayer.webView;

                            if (webView != null) {
                                // WebView.evaluateJavascript must be called on the main thread and
                                // runs the script asynchronously; the null callback discards any
                                // result.
                                webView.evaluateJavascript("videoElement.pause();", null);
                            }
                        } else if (type == 3) {
                            WebView webView =
                                    webPlayer.webView;

                            if (webView != null) {
                                // The same pattern as type 2, but the script calls the player
                                // object instead of the video element.
                                webView.evaluateJavascript("player.pauseVideo();", null);
                            }
                        }
                    }
                } else {
                    VideoControlView playbackView =
                            (VideoControlView) videoPlaybackState.view;

                    if (playbackView != null) {
                        SelectableTarget selectableTarget =
                                (SelectableTarget) playbackView.model.info;

                        VideoState videoState =
                            selectableTarget.video;

                        // Resuming depends on autoplay. With no video state, or autoplay false,
                        // nothing plays, so a previously paused video stays paused.
                        if (videoState != null && videoState.autoplay) {
                            int targetType =
                                    selectableTarget.type;

                            WebPlayer webPlayer = playbackView.player;

                            if (targetType == 2) {

                                WebView webView =
                                        webPlayer.webView;

                                if (webView != null) {
                                    // The play script runs asynchronously; its result is discarded
                                    // through the null callback.
                                    webView.evaluateJavascript("videoElement.play();", null);
                                }

                            } else if (targetType == 3) {

                                WebView webView =
                                        webPlayer.webView;

                                if (webView != null) {
                                    // Type 3 resumes through the player object, mirroring its
                                    // pause call.
                                    webView.evaluateJavascript("player.playVideo();", null);
                                }

                            }
                        }

                    }
                }

            }
        }

        return result;
    }
}
