/*
 * Dagger members injector that fills MusicFragment's two injected fields. It sets the send-loaded
 * signal use case through BaseFragment_MembersInjector and the media controller directly, calling
 * get() on each stored provider whenever injectMembers runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

public final class MusicFragment_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider mediaControllerProvider;
    private final javax.inject.Provider sendLoadedSignalProvider;

    /**
     * The first provider must supply a SendLoadedSignalUseCase and the second a MediaController.
     * The types are not checked until the casts in injectMembers.
     */
    public MusicFragment_MembersInjector(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.sendLoadedSignalProvider = provider;
        this.mediaControllerProvider = provider2;
    }

    public static dagger.MembersInjector create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new MusicFragment_MembersInjector(provider, provider2);
    }

    public static void injectMediaController(MusicFragment musicFragment, MediaController mediaController) {
        musicFragment.mediaController = mediaController;
    }

    public void injectMembers(Object obj) {
        // Raw-type bridge; passing anything other than a MusicFragment throws ClassCastException.
        injectMembers((MusicFragment) obj);
    }

    public void injectMembers(MusicFragment musicFragment) {
        BaseFragment_MembersInjector.injectSendLoadedSignal(musicFragment, (SendLoadedSignalUseCase) this.sendLoadedSignalProvider.get());
        injectMediaController(musicFragment, (MediaController) this.mediaControllerProvider.get());
    }
}
