/*
 * Declares the one method through which a DetailsFragment instance has its dependencies injected.
 */
package ule.android.cbc.ca.listenandroid.details;

public interface DetailsFragment_GeneratedInjector {
  void injectDetailsFragment(DetailsFragment detailsFragment);
}
