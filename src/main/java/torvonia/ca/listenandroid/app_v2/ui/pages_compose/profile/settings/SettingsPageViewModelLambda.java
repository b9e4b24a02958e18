/*
 * Holds a settings view model and a state for two actions. Which constructor is used decides which
 * action invoke runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import runtime.MutableState;

import functions.Function0;
import functions.Function1;

public final class SettingsPageViewModelLambda implements Function0 {
  public final int index;

  public final SettingsViewModel viewModel;

  public final MutableState state;

  public final Object callback;

  /**
   * This constructor selects index 1, the notification permission change. Here callback is a
   * second MutableState.
   */
  public SettingsPageViewModelLambda(SettingsViewModel viewModel, MutableState state, MutableState callback) {
    this.index = 1;
    this.viewModel = viewModel;
    this.state = state;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    // A lambda built with the other constructor has index 0, and its callback holds a Function1,
    // which this cast relies on.
    switch (this.index) {
      case 0: {
        MutableState state = this.state;
        return SettingsPageKt$SettingsPage$1.sendDiagnosticInfo(this.viewModel, (Function1)this.callback, state);
      }
      default: return SettingsPageKt.changeNotificationPermission(this.viewModel, this.state, (MutableState)this.callback);
    }
  }

  public SettingsPageViewModelLambda(SettingsViewModel viewModel, Function1 callback, MutableState state) {
    this.index = 0;
    this.viewModel = viewModel;
    this.callback = callback;
    this.state = state;
  }
}
