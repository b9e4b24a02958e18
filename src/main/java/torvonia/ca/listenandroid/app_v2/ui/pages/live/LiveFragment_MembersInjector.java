/*
 * Fills LiveFragment's injected fields from three providers. injectMembers asks each provider for
 * a value at call time, passes the SendLoadedSignalUseCase value to BaseFragment_MembersInjector
 * for the field on the base class, and sets mediaController and surveyHandler directly. The static
 * helpers let one field be set alone, with a value already in hand.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live;

import javax.inject.Provider;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SurveyHandler;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever the provider
   * returns at that moment.
   */
  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<SurveyHandler> surveyHandlerProvider;

  public LiveFragment_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<SurveyHandler> surveyHandlerProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.surveyHandlerProvider = surveyHandlerProvider;
  }

  /**
   * Same as the constructor; no provider is called here.
   */
  public static MembersInjector<LiveFragment> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<SurveyHandler> surveyHandlerProvider) {
    return new LiveFragment_MembersInjector(sendLoadedSignalProvider, mediaControllerProvider, surveyHandlerProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // Base class field first, then the subclass fields; each provider's get runs once per call,
    // and if one throws, the fields after it stay unset.
    BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
    injectSurveyHandler(instance, surveyHandlerProvider.get());
  }

  public static void injectMediaController(LiveFragment instance, MediaController mediaController) {
    // Writes the field directly, so mediaController must stay visible to this package; making it
    // private breaks this line.
    instance.mediaController = mediaController;
  }

  public static void injectSurveyHandler(LiveFragment instance, SurveyHandler surveyHandler) {
    instance.surveyHandler = surveyHandler;
  }
}
