/*
 * Holds two nested, non-instantiable holders: KeyModule, whose provide always returns true, and
 * BindsModule, which declares ScheduleViewModel as a ViewModel.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule;

import androidx.lifecycle.ViewModel;

public final class ScheduleViewModel_HiltModules {
  private ScheduleViewModel_HiltModules() {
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

    /**
     * Abstract, with no body here; it only states that a ScheduleViewModel is offered as a
     * ViewModel.
     */
    public abstract ViewModel binds(ScheduleViewModel viewModel);
  }
}
