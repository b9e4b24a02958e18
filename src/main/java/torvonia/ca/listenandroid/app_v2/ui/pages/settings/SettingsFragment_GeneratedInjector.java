/*
 * Declares one method through which a component injects a SettingsFragment's members.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
