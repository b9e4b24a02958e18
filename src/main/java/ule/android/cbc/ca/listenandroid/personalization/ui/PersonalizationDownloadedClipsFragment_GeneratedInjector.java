/*
 * Interface a component implements to inject dependencies into a
 * PersonalizationDownloadedClipsFragment instance.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui;

public interface PersonalizationDownloadedClipsFragment_GeneratedInjector {
  void injectPersonalizationDownloadedClipsFragment(
      PersonalizationDownloadedClipsFragment personalizationDownloadedClipsFragment);
}
