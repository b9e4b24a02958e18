package torvonia.ca.listenandroid.app_v2.ui.pages.profile.delete_account;

import Na.a_2;

import auth.AuthManager;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;

public final class DeleteAccountFragment_MembersInjector implements a_2 {
  private final Db.a_2 sendLoadedSignalProvider;

  private final Db.a_2 cbcAuthProvider;

  public DeleteAccountFragment_MembersInjector(
      Db.a_2 sendLoadedSignalProvider,
      Db.a_2 cbcAuthProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  public static a_2 create(
      Db.a_2 sendLoadedSignalProvider,
      Db.a_2 cbcAuthProvider) {
    return new DeleteAccountFragment_MembersInjector(sendLoadedSignalProvider, cbcAuthProvider);
  }

  /**
   * Untyped entry point. Any argument that is not a DeleteAccountFragment fails with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((DeleteAccountFragment) instance);
  }

  /**
   * The base-class field is set before cbcAuth. Both sources are read again through get() on every
   * call.
   */
  public void injectMembers(DeleteAccountFragment instance) {
    BaseFragment_MembersInjector.injectSendLoadedSignal(instance, (SendLoadedSignalUseCase) sendLoadedSignalProvider.get());
    injectCbcAuth(instance, (AuthManager) cbcAuthProvider.get());
  }

  /**
   * Assigns the field directly, so cbcAuth must stay non-private and visible from this package.
   */
  public static void injectCbcAuth(DeleteAccountFragment instance, AuthManager cbcAuth) {
    instance.cbcAuth = cbcAuth;
  }
}
