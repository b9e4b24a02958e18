/*
 * Fills a SleepTimerBottomDialog's injected fields. Each injectMembers call takes one value from
 * each provider, hands the send-loaded-signal value to BaseBottomDialog's injector, and then
 * assigns mediaController directly.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer;

import dagger.MembersInjector;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseBottomDialog_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

public final class SleepTimerBottomDialog_MembersInjector implements MembersInjector<SleepTimerBottomDialog> {
  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  private final Provider<MediaController> mediaControllerProvider;

  public SleepTimerBottomDialog_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  /**
   * Static equivalent of the constructor that only stores the providers; nothing is fetched before
   * injectMembers.
   */
  public static MembersInjector<SleepTimerBottomDialog> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new SleepTimerBottomDialog_MembersInjector(sendLoadedSignalProvider, mediaControllerProvider);
  }

  @Override
  public void injectMembers(SleepTimerBottomDialog instance) {
    // The inherited field is filled by BaseBottomDialog's injector first, then the dialog's own
    // field.
    BaseBottomDialog_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
  }

  /**
   * Direct field assignment, so mediaController must be reachable from this package; the value is
   * stored unchecked, null included.
   */
  public static void injectMediaController(SleepTimerBottomDialog instance,
      MediaController mediaController) {
    instance.mediaController = mediaController;
  }
}
