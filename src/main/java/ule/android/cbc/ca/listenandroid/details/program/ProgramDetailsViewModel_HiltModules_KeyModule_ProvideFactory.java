/*
 * Supplies the view model key string from KeyModule.provide, wrapped in a non-null check. create
 * always returns one shared instance held by a nested holder class, which the JVM initializes on
 * first access, since the factory has no state of its own.
 */
package ule.android.cbc.ca.listenandroid.details.program;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProgramDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
