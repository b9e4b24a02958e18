/*
 * Interface a component implements to inject dependencies into a
 * PersonalizationBookmarkedClipsFragment instance.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui;

public interface PersonalizationBookmarkedClipsFragment_GeneratedInjector {
  void injectPersonalizationBookmarkedClipsFragment(
      PersonalizationBookmarkedClipsFragment personalizationBookmarkedClipsFragment);
}
