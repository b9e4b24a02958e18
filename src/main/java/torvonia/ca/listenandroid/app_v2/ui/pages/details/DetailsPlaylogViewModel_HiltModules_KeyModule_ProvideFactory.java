/*
 * A Dagger Factory that always yields true by forwarding to
 * DetailsPlaylogViewModel_HiltModules.KeyModule.provide; create hands out one shared instance
 * instead of allocating a new one.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import dagger.internal.Factory;

public final class DetailsPlaylogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DetailsPlaylogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return DetailsPlaylogViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first create call; JVM
     * class initialisation makes it a single instance.
     */
    private static final DetailsPlaylogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailsPlaylogViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DetailsPlaylogViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
