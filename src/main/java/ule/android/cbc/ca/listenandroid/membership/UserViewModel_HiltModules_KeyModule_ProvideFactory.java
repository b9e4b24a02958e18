/*
 * Supplies Dagger, as a Factory of String, with the key returned by
 * UserViewModel_HiltModules.KeyModule.provide; get and the static provide return the same value
 * and fail if it is null.
 */
package ule.android.cbc.ca.listenandroid.membership;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The one shared factory, built the first time create is called.
   */
  private static final class InstanceHolder {
    private static final UserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
