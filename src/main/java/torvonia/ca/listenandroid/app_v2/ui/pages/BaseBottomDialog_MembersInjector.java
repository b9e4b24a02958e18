/*
 * Fills the sendLoadedSignal field of a BaseBottomDialog: injectMembers fetches one
 * SendLoadedSignalUseCase from the provider and hands it to the static setter, which writes the
 * field directly.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages;

import javax.inject.Provider;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;

public final class BaseBottomDialog_MembersInjector implements MembersInjector<BaseBottomDialog> {

  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  public BaseBottomDialog_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
  }

  public static MembersInjector<BaseBottomDialog> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider) {
    return new BaseBottomDialog_MembersInjector(sendLoadedSignalProvider);
  }

  @Override
  public void injectMembers(BaseBottomDialog instance) {
    // Each call asks the provider again, so whether dialogs share one use case depends on the
    // provider's binding.
    injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
  }

  public static void injectSendLoadedSignal(BaseBottomDialog instance,
      SendLoadedSignalUseCase sendLoadedSignal) {
    // Overwrites any earlier value; a null argument is stored as is.
    instance.sendLoadedSignal = sendLoadedSignal;
  }
}
