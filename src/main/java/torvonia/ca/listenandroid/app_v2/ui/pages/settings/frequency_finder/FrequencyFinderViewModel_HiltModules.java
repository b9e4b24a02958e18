/*
 * Groups the Hilt module pieces for FrequencyFinderViewModel: KeyModule supplies a constant true,
 * and BindsModule exposes the view model as a plain ViewModel.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder;

import androidx.lifecycle.ViewModel;

public final class FrequencyFinderViewModel_HiltModules {
  private FrequencyFinderViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FrequencyFinderViewModel vm);
  }
}
