/*
 * Contract that the fragment's Dagger component meets to fill BookmarksFragment's injected
 * members.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks;

public interface BookmarksFragment_GeneratedInjector {
  void injectBookmarksFragment(BookmarksFragment bookmarksFragment);
}
