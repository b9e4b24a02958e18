package torvonia.ca.listenandroid.app_v2.util.alert_dialogue;

import Sb.a_2;

import auth.ListenAuthManager;

import nb.b_2;

public final class SignupDialogueHandler_Factory implements b_2 {
  private final a_2 cbcAuthProvider;

  public SignupDialogueHandler_Factory(a_2 cbcAuthProvider) {
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public SignupDialogueHandler get() {
    // The provider is read per call, and a value that is not a ListenAuthManager fails here with
    // ClassCastException.
    return newInstance((ListenAuthManager) cbcAuthProvider.get());
  }

  public static SignupDialogueHandler_Factory create(
      a_2 cbcAuthProvider) {
    return new SignupDialogueHandler_Factory(cbcAuthProvider);
  }

  public static SignupDialogueHandler newInstance(ListenAuthManager cbcAuth) {
    return new SignupDialogueHandler(cbcAuth);
  }
}
