/*
 * Supplies KeyModule's constant true through a Dagger Factory. create() hands out one shared
 * instance from the nested holder, which the JVM loads lazily the first time create() is called.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder;

import dagger.internal.Factory;

public final class FrequencyFinderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FrequencyFinderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FrequencyFinderViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialised once when InstanceHolder is first touched, so create() needs no locking.
     */
    private static final FrequencyFinderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FrequencyFinderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FrequencyFinderViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
