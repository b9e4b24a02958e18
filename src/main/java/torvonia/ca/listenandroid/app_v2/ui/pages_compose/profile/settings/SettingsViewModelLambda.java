/*
 * Exposes three view model toggles as no-argument functions keyed by index.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import functions.Function0;

public final class SettingsViewModelLambda implements Function0 {
  public final int index;

  public final SettingsViewModel viewModel;

  public SettingsViewModelLambda(SettingsViewModel viewModel, int index) {
    this.index = index;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    // Index 0 calls allowDownloadOnData, 1 calls toggleLowBandwidth and any other index calls
    // toggleDarkMode, each on the same viewModel.
    switch (this.index) {
      case 0: return SettingsPageKt.allowDownloadOnData(this.viewModel);
      case 1: return SettingsPageKt.toggleLowBandwidth(this.viewModel);
      default: return SettingsPageKt.toggleDarkMode(this.viewModel);
    }
  }
}
