package ule.android.cbc.ca.listenandroid.program.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Asynchronously fetches a page of highlights and appends them to [fragment]'s list. As a side
 * effect, [fragment.mOnDemandMasterAdapter] is updated with the current page of highlights.
 */
private class HighlightsScrollAction(private val fragment: OnDemandFragment) {
  suspend operator fun invoke() {
    fragment.mClipViewModel.grabFeaturedClips(fragment.mCurrentHighlightsPage)?.let { clips ->
      if (clips.isNotEmpty()) {
        // The fetch runs on the caller's dispatcher, but list and adapter updates are posted to
        // the main thread.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
          fragment.mIsLoading = false
          fragment.mOnDemandMasterList.addAll(clips)
          fragment.mOnDemandMasterAdapter.apply {
            setCurrentHighlightsPage(fragment.mCurrentHighlightsPage)
            setMasterList(fragment.mOnDemandMasterList)
          }
        }
      }
    }
  }
}

internal suspend fun loadMoreHighlights(fragment: OnDemandFragment) = HighlightsScrollAction(fragment)()
