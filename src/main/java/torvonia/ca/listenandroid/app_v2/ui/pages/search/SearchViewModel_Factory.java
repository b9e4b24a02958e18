/*
 * Creates SearchViewModel instances, each built around a SearchHandler obtained from a Provider.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.search;

import torvonia.ca.listenandroid.app_v2.util.SearchHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchHandler> searchHandlerProvider;

  public SearchViewModel_Factory(Provider<SearchHandler> searchHandlerProvider) {
    this.searchHandlerProvider = searchHandlerProvider;
  }

  @Override
  public SearchViewModel get() {
    // Asks the provider on every call and returns a new SearchViewModel each time.
    return newInstance(searchHandlerProvider.get());
  }

  /**
   * Stores the provider only; the handler is resolved later, in get.
   */
  public static SearchViewModel_Factory create(Provider<SearchHandler> searchHandlerProvider) {
    return new SearchViewModel_Factory(searchHandlerProvider);
  }

  /**
   * Bypasses the provider and constructs the view model directly from an existing handler.
   */
  public static SearchViewModel newInstance(SearchHandler searchHandler) {
    return new SearchViewModel(searchHandler);
  }
}
