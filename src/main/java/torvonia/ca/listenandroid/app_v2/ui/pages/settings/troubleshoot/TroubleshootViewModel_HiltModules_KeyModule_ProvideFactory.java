/*
 * Supplies the key module's constant through a single shared factory instance.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TroubleshootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Each call delegates to KeyModule.provide, so the value is always true, boxed to Boolean.
    return provide();
  }

  public static TroubleshootViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return TroubleshootViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is created when this holder class is first initialized, on the first getInstance
  // call, so create always returns the same object.
  public static final class InstanceHolder {
    private static final TroubleshootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TroubleshootViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TroubleshootViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
