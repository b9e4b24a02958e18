/*
 * Exposes the FullScheduleViewModel key string as a Dagger Factory. Both get() and provide()
 * delegate to KeyModule.provide and reject null. create() always returns the same instance from a
 * nested holder class.
 */
package ule.android.cbc.ca.listenandroid.schedule.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FullScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FullScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FullScheduleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class idiom: the JVM runs this initializer on first use of INSTANCE, creating the
   * single factory lazily and only once.
   */
  private static final class InstanceHolder {
    private static final FullScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
