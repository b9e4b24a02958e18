/*
 * Obtains a DialogHelper from ListenAppModule, giving it a SharedPreferencesHelper pulled from a
 * provider. Each get call resolves the helper and then calls providesDialogHelper; the returned
 * value must be non-null or an exception is thrown.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

public final class ListenAppModule_ProvidesDialogHelperFactory implements Factory<DialogHelper> {
  private final ListenAppModule module;

  /**
   * Resolved at get time, so no preferences helper is needed when the factory is created.
   */
  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  public ListenAppModule_ProvidesDialogHelperFactory(ListenAppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public DialogHelper get() {
    return providesDialogHelper(module, sharedPrefsProvider.get());
  }

  /**
   * Same as calling the constructor; offered as a static entry point.
   */
  public static ListenAppModule_ProvidesDialogHelperFactory create(ListenAppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    return new ListenAppModule_ProvidesDialogHelperFactory(module, sharedPrefsProvider);
  }

  public static DialogHelper providesDialogHelper(ListenAppModule instance,
      SharedPreferencesHelper sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(instance.providesDialogHelper(sharedPrefs));
  }
}
