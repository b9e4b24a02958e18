/*
 * Builds DisplaySignupDialogueUseCase objects for Dagger from two providers, one for a
 * SharedPreferencesHandler and one for a ListenAuthManager. The constructor or create() stores the
 * providers, and each get() asks both for a value and passes the pair to newInstance, which calls
 * the use case constructor.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase;

import javax.inject.Provider;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class DisplaySignupDialogueUseCase_Factory implements Factory<DisplaySignupDialogueUseCase> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<ListenAuthManager> cbcAuthProvider;

  public DisplaySignupDialogueUseCase_Factory(Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public DisplaySignupDialogueUseCase get() {
    // The arguments are evaluated left to right, so the preferences provider is asked before the
    // auth provider. Nothing is cached here, so each call returns a new use case.
    return newInstance(sharedPrefsProvider.get(), cbcAuthProvider.get());
  }

  public static DisplaySignupDialogueUseCase_Factory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    return new DisplaySignupDialogueUseCase_Factory(sharedPrefsProvider, cbcAuthProvider);
  }

  public static DisplaySignupDialogueUseCase newInstance(SharedPreferencesHandler sharedPrefs,
      ListenAuthManager cbcAuth) {
    return new DisplaySignupDialogueUseCase(sharedPrefs, cbcAuth);
  }
}
