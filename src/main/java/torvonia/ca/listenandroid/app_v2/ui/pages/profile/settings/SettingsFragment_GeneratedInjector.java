/*
 * Declares the callback that injects dependencies into a SettingsFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
