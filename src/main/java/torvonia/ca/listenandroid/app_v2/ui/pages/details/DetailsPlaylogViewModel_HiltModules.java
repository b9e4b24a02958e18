/*
 * Groups two nested modules for DetailsPlaylogViewModel; private constructors keep all three
 * classes from being instantiated.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import androidx.lifecycle.ViewModel;

/**
 * 这个用于声明向哪个 ViewModel 中进行依赖注入。
 */
public final class DetailsPlaylogViewModel_HiltModules {
  private DetailsPlaylogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares a DetailsPlaylogViewModel as a ViewModel.
     */
    public abstract ViewModel binds(DetailsPlaylogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
