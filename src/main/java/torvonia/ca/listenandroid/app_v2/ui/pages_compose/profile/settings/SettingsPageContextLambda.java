/*
 * Runs one of two settings page actions, each of which pairs a stored object with a MutableState.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import android.content.Context;

import runtime.MutableState;

import functions.Function0;
import functions.Function1;

public final class SettingsPageContextLambda implements Function0 {
  public final int index;

  /**
   * Holds a Context for index 0 and a Function1 for any other index, and invoke casts it
   * accordingly.
   */
  public final Object context;

  public final MutableState state;

  public SettingsPageContextLambda(Object context, MutableState state, int index) {
    this.index = index;
    this.context = context;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0: return SettingsPageKt$SettingsPage$1.openAppSettings((Context)this.context, this.state);
      default: return SettingsPageKt$SettingsPage$1.dismissContactUsDialog((Function1)this.context, this.state);
    }
  }
}
