/*
 * Runs a one-shot, suspending lookup that prefers episodes over segments and routes the outcome to
 * the fragment: play, silently skip, or show an error.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import ule.android.cbc.ca.listenandroid.data.entity.program.Show

/** Fetches the first clip of a show and starts playback with it. */
private class ClipCountAndPlayAction(
  private val show: Show,
  private val fragment: OnDemandFragment,
  private val featurePosition: String,
) {
  suspend operator fun invoke() {
    val clip =
      when {
        // Episodes win when both counts are positive; with neither, nothing is fetched.
        show.episodeCount > 0 -> {
          fragment.mClipViewModel.getClipsAndReturnFirst(
            "Episode",
            1,
            show.networkId,
            show.programId,
            false,
          )
        }

        show.segmentCount > 0 -> {
          fragment.mClipViewModel.getClipsAndReturnFirst(
            "Segment",
            1,
            show.networkId,
            show.programId,
            false,
          )
        }

        else -> return
      }

    if (clip != null) {
      // Start playing only when a non-empty clip id came back
      if (clip.isNotEmpty()) {
        fragment.startProgramAudio(clip, show.programId, featurePosition)
      }
    } else {
      // A null result, unlike an empty one, shows the play error.
      fragment.showPlayError()
    }
  }
}

/**
 * Builds a fresh action per call and invokes it at once, keeping the class private.
 */
internal suspend fun loadClipCountAndPlay(show: Show, fragment: OnDemandFragment, featurePosition: String) =
  ClipCountAndPlayAction(show, fragment, featurePosition)()
