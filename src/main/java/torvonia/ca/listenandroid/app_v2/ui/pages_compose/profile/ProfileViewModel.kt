package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase
import kotlinx.coroutines.launch

internal fun ProfileViewModel.refresh() {
    viewModelScope.launch {
        refreshing.value = true
        // The favourites and bookmarks lists reload inside the sync callback; refreshing is
        // cleared once invoke returns.
        syncEssLikesUseCase.invoke(SyncEssLikesUseCase.SyncType.LocalSync) {
            getFavourites()
            getBookmarks()
        }
        refreshing.value = false
    }
}
