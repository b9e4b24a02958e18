/*
 * Fills the dependency fields of a DeleteAccountFragment from two providers. Each injectMembers
 * call pulls one value from each provider. It sets the base fragment's loaded-signal use case
 * first, then the auth manager.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.delete_account;

import dagger.MembersInjector;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider sendLoadedSignalProvider;

  private final javax.inject.Provider cbcAuthProvider;

  public DeleteAccountFragment_MembersInjector(
      javax.inject.Provider sendLoadedSignalProvider,
      javax.inject.Provider cbcAuthProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider sendLoadedSignalProvider,
      javax.inject.Provider cbcAuthProvider) {
    return new DeleteAccountFragment_MembersInjector(sendLoadedSignalProvider, cbcAuthProvider);
  }

  /**
   * Untyped entry point; an instance that is not a DeleteAccountFragment fails the cast with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((DeleteAccountFragment) instance);
  }

  public void injectMembers(DeleteAccountFragment instance) {
    BaseFragment_MembersInjector.injectSendLoadedSignal(instance, (SendLoadedSignalUseCase) sendLoadedSignalProvider.get());
    injectCbcAuth(instance, (ListenAuthManager) cbcAuthProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves cbcAuth null.
   */
  public static void injectCbcAuth(DeleteAccountFragment instance, ListenAuthManager cbcAuth) {
    instance.cbcAuth = cbcAuth;
  }
}
