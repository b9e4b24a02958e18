/*
 * Declares the method a Hilt component implements to inject a SettingsFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}
