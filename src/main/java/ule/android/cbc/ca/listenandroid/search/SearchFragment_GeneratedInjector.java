/*
 * Lets the Hilt dependency graph inject the fields of a SearchFragment.
 */
package ule.android.cbc.ca.listenandroid.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
