/*
 * Fills the injectable fields of a DeleteAccountFragment from two providers. The loaded-signal use
 * case inherited from BaseFragment is set first, then the auth manager stored in cbcAuth.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account;

import auth.ListenAuthManager;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  private final Provider<ListenAuthManager> cbcAuthProvider;

  public DeleteAccountFragment_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    return new DeleteAccountFragment_MembersInjector(sendLoadedSignalProvider, cbcAuthProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // The inherited BaseFragment field is set before this class's own field. Each provider is
    // asked for a value once per injectMembers call.
    BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
    injectCbcAuth(instance, cbcAuthProvider.get());
  }

  /**
   * Static so the component can assign cbcAuth directly without building an injector object. The
   * field must stay non-private for this assignment to compile.
   */
  public static void injectCbcAuth(DeleteAccountFragment instance, ListenAuthManager cbcAuth) {
    instance.cbcAuth = cbcAuth;
  }
}
