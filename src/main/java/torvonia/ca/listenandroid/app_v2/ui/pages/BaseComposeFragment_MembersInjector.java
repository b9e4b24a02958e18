/*
 * Sets the sendLoadedSignal field on a BaseComposeFragment: injectMembers takes one
 * SendLoadedSignalUseCase from the provider and passes it to the static setter, which assigns the
 * field.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages;

import javax.inject.Provider;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;

public final class BaseComposeFragment_MembersInjector implements MembersInjector<BaseComposeFragment> {

  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  public BaseComposeFragment_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
  }

  public static MembersInjector<BaseComposeFragment> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider) {
    return new BaseComposeFragment_MembersInjector(sendLoadedSignalProvider);
  }

  @Override
  public void injectMembers(BaseComposeFragment instance) {
    // A new provider call per injection; the provider decides whether instances are shared between
    // fragments.
    injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
  }

  public static void injectSendLoadedSignal(BaseComposeFragment instance,
      SendLoadedSignalUseCase sendLoadedSignal) {
    // Plain field write with no checks, overwriting any earlier value, null included.
    instance.sendLoadedSignal = sendLoadedSignal;
  }
}
