/*
 * Contract the component implements to inject a TroubleshootFragment's members.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot;

public interface TroubleshootFragment_GeneratedInjector {
  void injectTroubleshootFragment(TroubleshootFragment troubleshootFragment);
}
