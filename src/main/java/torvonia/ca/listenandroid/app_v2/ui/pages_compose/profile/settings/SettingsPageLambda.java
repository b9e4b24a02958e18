/*
 * Binds a one-argument link callback to one of five general link helpers, so that each helper can
 * be passed on as a no-argument function.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import functions.Function0;
import functions.Function1;

public final class SettingsPageLambda implements Function0 {
  public final int index;

  public final Function1 callback;

  public SettingsPageLambda(Function1 callback, int index) {
    this.index = index;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    // Indices 0 to 3 choose helpers E down to B, and 4 or any other value chooses A; for example,
    // index 1 calls invokeGeneralLinkD.
    switch (this.index) {
      case 0: return SettingsPageKt.invokeGeneralLinkE(this.callback);
      case 1: return SettingsPageKt.invokeGeneralLinkD(this.callback);
      case 2: return SettingsPageKt.invokeGeneralLinkC(this.callback);
      case 3: return SettingsPageKt.invokeGeneralLinkB(this.callback);
      default: return SettingsPageKt.invokeGeneralLinkA(this.callback);
    }
  }
}
