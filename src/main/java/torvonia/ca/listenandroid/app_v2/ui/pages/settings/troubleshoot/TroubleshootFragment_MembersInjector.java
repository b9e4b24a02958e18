/*
 * Fills a TroubleshootFragment's injected fields from two providers: the base fragment's
 * loaded-signal use case, and the auth manager stored in cbcAuth.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TroubleshootFragment_MembersInjector implements MembersInjector<TroubleshootFragment> {
  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  private final Provider<ListenAuthManager> cbcAuthProvider;

  public TroubleshootFragment_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  public static MembersInjector<TroubleshootFragment> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    return new TroubleshootFragment_MembersInjector(sendLoadedSignalProvider, cbcAuthProvider);
  }

  @Override
  public void injectMembers(TroubleshootFragment instance) {
    // Sets the base class field first and then this class's own field. Each call pulls a value
    // from each provider, so what is injected depends on how the providers are scoped.
    BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
    injectCbcAuth(instance, cbcAuthProvider.get());
  }

  // Static, so the field can be set without an injector instance; the value is written as passed,
  // null included.
  public static void injectCbcAuth(TroubleshootFragment instance, ListenAuthManager cbcAuth) {
    instance.cbcAuth = cbcAuth;
  }
}
