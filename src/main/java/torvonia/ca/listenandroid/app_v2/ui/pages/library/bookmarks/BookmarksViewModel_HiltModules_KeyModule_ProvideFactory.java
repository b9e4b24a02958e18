/*
 * Gives Dagger KeyModule's value as a Boolean. get boxes the result of provide, which delegates to
 * BookmarksViewModel_HiltModules.KeyModule.provide and so always yields true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks;

import dagger.internal.Factory;

public final class BookmarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookmarksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single stateless instance, created the first time this nested class is used and
   * returned by every create call.
   */
  public static final class InstanceHolder {
    private static final BookmarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarksViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
