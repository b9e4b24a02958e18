/*
 * Dispatches one of three settings callbacks by index, casting value to the type that target
 * needs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import runtime.MutableIntState;

import functions.Function0;

public final class SettingsBoxLambda implements Function0 {
  public final int index;

  public final Object value;

  public SettingsBoxLambda(int index, Object value) {
    this.index = index;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    // Indices 0 and 1 expect a MutableIntState, while every other index expects a
    // SettingsFragment. A mismatch throws ClassCastException when invoke runs.
    switch (this.index) {
      case 0: return SettingsPageKt$SettingsPage$1.resetVersionClicks((MutableIntState)this.value);
      case 1: return SettingsPageKt.incrementVersionClicks((MutableIntState)this.value);
      default: return SettingsFragment$getComposeView$1$1.troubleshootAction((SettingsFragment)this.value);
    }
  }
}
