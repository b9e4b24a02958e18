/*
 * Fills LiveFragment's injected fields from three providers: the base class's send-loaded signal
 * use case, the media controller and the survey handler. injectMembers takes one value from each
 * provider per call and assigns them in that order, with the base field set first through
 * BaseComposeFragment_MembersInjector. The static inject methods set a single field without
 * needing an instance of this class.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseComposeFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SurveyHandler;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragment_MembersInjector implements MembersInjector {
    private final Provider mediaControllerProvider;
    private final Provider sendLoadedSignalProvider;
    private final Provider surveyHandlerProvider;

    /**
     * Arguments are positional: the first provider feeds the send-loaded signal, the second the
     * media controller and the third the survey handler, which differs from the order the fields
     * are declared in.
     */
    public LiveFragment_MembersInjector(Provider provider, Provider provider2, Provider provider3) {
        this.sendLoadedSignalProvider = provider;
        this.mediaControllerProvider = provider2;
        this.surveyHandlerProvider = provider3;
    }

    public static MembersInjector create(Provider provider, Provider provider2, Provider provider3) {
        return new LiveFragment_MembersInjector(provider, provider2, provider3);
    }

    public static void injectMediaController(LiveFragment liveFragment, MediaController mediaController) {
        liveFragment.mediaController = mediaController;
    }

    public static void injectSurveyHandler(LiveFragment liveFragment, SurveyHandler surveyHandler) {
        liveFragment.surveyHandler = surveyHandler;
    }

    @Override
    public void injectMembers(Object obj) {
        // Untyped entry point required by MembersInjector; an argument that is not a LiveFragment
        // throws ClassCastException.
        injectMembers((LiveFragment) obj);
    }

    public void injectMembers(LiveFragment liveFragment) {
        BaseComposeFragment_MembersInjector.injectSendLoadedSignal(liveFragment, (SendLoadedSignalUseCase) this.sendLoadedSignalProvider.get());
        injectMediaController(liveFragment, (MediaController) this.mediaControllerProvider.get());
        injectSurveyHandler(liveFragment, (SurveyHandler) this.surveyHandlerProvider.get());
    }
}
