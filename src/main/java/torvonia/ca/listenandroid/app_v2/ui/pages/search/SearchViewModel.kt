/*
 * Exposes search results to the UI. It starts the search handler in the view model's scope and
 * copies each value from the handler's display-results flow into LiveData. Filter and query calls
 * go straight to the handler, so their effects only arrive through that flow.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchCategory
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableItem
import torvonia.ca.listenandroid.app_v2.util.SearchHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchViewModel(private val searchHandler: SearchHandler) : ViewModel() {
  private val mutableResults = MutableLiveData<List<SearchableItem>>()
  val results: LiveData<List<SearchableItem>> get() = mutableResults

  init {
    searchHandler.startSearchHandler(viewModelScope)
    searchHandler.observeDisplayResults().onEach {
      // Setting `value` directly needs the main thread, which the default dispatcher of
      // viewModelScope provides.
      mutableResults.value = it
    }.launchIn(viewModelScope)
  }

  fun filter(category: SearchCategory) {
    searchHandler.filter(category)
  }

  fun searchQuery(query: String) {
    searchHandler.search(query)
  }
}
