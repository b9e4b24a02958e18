/*
 * Turns one shared MutableState into four no-argument dialog actions, one per index.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import runtime.MutableState;

import functions.Function0;

public final class SettingsPageStateLambda implements Function0 {
  public final int index;

  public final MutableState state;

  public SettingsPageStateLambda(MutableState state, int index) {
    this.index = index;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Indices 0 and 1 dismiss or hide dialogs, and 2 shows the notifications permission dialog.
    // Any other index shows the contact-us dialog, and all four act on the same state.
    switch (this.index) {
      case 0: return SettingsPageKt$SettingsPage$1.dismissNotificationsDialog(this.state);
      case 1: return SettingsPageKt$SettingsPage$1.hideContactUsDialog(this.state);
      case 2: return SettingsPageKt.showNotificationsPermissionDialog(this.state);
      default: return SettingsPageKt.showContactUsDialog(this.state);
    }
  }
}
