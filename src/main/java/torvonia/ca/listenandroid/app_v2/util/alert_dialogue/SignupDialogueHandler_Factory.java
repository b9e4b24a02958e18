/*
 * Creates SignupDialogueHandler objects for Dagger from a provider of ListenAuthManager, stored as
 * cbcAuthProvider. get() reads it and passes the value to newInstance, which calls the
 * constructor.
 */
package torvonia.ca.listenandroid.app_v2.util.alert_dialogue;

import javax.inject.Provider;

import auth.ListenAuthManager;

import dagger.internal.Factory;

public final class SignupDialogueHandler_Factory implements Factory {
  private final Provider cbcAuthProvider;

  public SignupDialogueHandler_Factory(Provider cbcAuthProvider) {
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public SignupDialogueHandler get() {
    // Builds a fresh handler on each call; the value must be a ListenAuthManager or the cast
    // throws.
    return newInstance((ListenAuthManager) cbcAuthProvider.get());
  }

  public static SignupDialogueHandler_Factory create(
      Provider cbcAuthProvider) {
    return new SignupDialogueHandler_Factory(cbcAuthProvider);
  }

  public static SignupDialogueHandler newInstance(ListenAuthManager cbcAuth) {
    return new SignupDialogueHandler(cbcAuth);
  }
}
