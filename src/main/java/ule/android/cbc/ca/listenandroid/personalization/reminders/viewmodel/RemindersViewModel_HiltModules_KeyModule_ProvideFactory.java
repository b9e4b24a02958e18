/*
 * Exposes the key module's class-name string as a Factory. get() and the static provide() both
 * delegate to KeyModule.provide and reject a null result. create always returns the single
 * instance held in the nested holder class, created on first use.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemindersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RemindersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RemindersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RemindersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemindersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
