/*
 * Names the method the component must provide for Hilt_SearchFragment's cast to succeed.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
