/*
 * Same shape as the play-log modules, but for DetailsViewModel: an abstract binding plus a key
 * module whose provide always returns true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import androidx.lifecycle.ViewModel;

/**
 * 这个用于声明向哪个 ViewModel 中进行依赖注入。
 */
public final class DetailsViewModel_HiltModules {
  private DetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
