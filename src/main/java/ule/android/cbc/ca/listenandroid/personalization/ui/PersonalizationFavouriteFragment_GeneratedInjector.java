/*
 * Interface a component implements to inject dependencies into a PersonalizationFavouriteFragment
 * instance.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui;

public interface PersonalizationFavouriteFragment_GeneratedInjector {
  void injectPersonalizationFavouriteFragment(
      PersonalizationFavouriteFragment personalizationFavouriteFragment);
}
