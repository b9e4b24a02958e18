/*
 * Holds two pieces for the reminders view model: an abstract binding that exposes it as a
 * ViewModel, and a key module whose provide returns the constant true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders;

import androidx.lifecycle.ViewModel;

public final class RemindersViewModel_HiltModules {
  private RemindersViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Body-less binding that exposes RemindersViewModel as a ViewModel.
     */
    public abstract ViewModel binds(RemindersViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
