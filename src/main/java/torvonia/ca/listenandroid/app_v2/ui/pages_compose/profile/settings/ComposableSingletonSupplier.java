/*
 * Lets a fixed index stand in for a lambda. The index is stored once and read on every invoke.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import functions.Function0;

/**
 * Returns one of the settings page's composable singletons, chosen by index.
 */
public final class ComposableSingletonSupplier implements Function0 {
  public final int index;

  public ComposableSingletonSupplier(int index) {
    this.index = index;
  }

  @Override
  public final Object invoke() {
    // Indices 0 to 5 select unitAt1, unitAt3, unitAt5, unitAt7, unitAt11 and unitAt13. Any other
    // value, negative included, falls through to unitAt15, so index 6 and index 99 both yield
    // unitAt15.
    switch (this.index) {
      case 0: return ComposableSingletons$SettingsPageKt$1.unitAt1();
      case 1: return ComposableSingletons$SettingsPageKt$1.unitAt3();
      case 2: return ComposableSingletons$SettingsPageKt$1.unitAt5();
      case 3: return ComposableSingletons$SettingsPageKt$1.unitAt7();
      case 4: return ComposableSingletons$SettingsPageKt$1.unitAt11();
      case 5: return ComposableSingletons$SettingsPageKt$1.unitAt13();
      default: return ComposableSingletons$SettingsPageKt$1.unitAt15();
    }
  }
}
