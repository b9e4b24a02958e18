/*
 * Dagger members injector that assigns three dependencies to a MusicCollectionFragment from
 * providers held since construction. Each injectMembers call calls get() on every provider and
 * stores the results. The send-loaded signal goes through BaseFragment_MembersInjector, and the
 * media controller and item analytics go directly into the fragment's fields.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.ItemAnalytics;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

public final class MusicCollectionFragment_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider itemAnalyticsProvider;
    private final javax.inject.Provider mediaControllerProvider;
    private final javax.inject.Provider sendLoadedSignalProvider;

    /**
     * The argument order is signal, media controller, analytics. It differs from the field
     * declaration order, so callers must follow this one.
     */
    public MusicCollectionFragment_MembersInjector(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.sendLoadedSignalProvider = provider;
        this.mediaControllerProvider = provider2;
        this.itemAnalyticsProvider = provider3;
    }

    public static dagger.MembersInjector create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new MusicCollectionFragment_MembersInjector(provider, provider2, provider3);
    }

    public static void injectItemAnalytics(MusicCollectionFragment musicCollectionFragment, ItemAnalytics itemAnalytics) {
        musicCollectionFragment.itemAnalytics = itemAnalytics;
    }

    public static void injectMediaController(MusicCollectionFragment musicCollectionFragment, MediaController mediaController) {
        musicCollectionFragment.mediaController = mediaController;
    }

    public void injectMembers(Object obj) {
        // Untyped bridge for dagger.MembersInjector; an argument that is not a
        // MusicCollectionFragment throws ClassCastException.
        injectMembers((MusicCollectionFragment) obj);
    }

    public void injectMembers(MusicCollectionFragment musicCollectionFragment) {
        // The base-class field is set first, then the subclass fields, and each provider is asked
        // once per call.
        BaseFragment_MembersInjector.injectSendLoadedSignal(musicCollectionFragment, (SendLoadedSignalUseCase) this.sendLoadedSignalProvider.get());
        injectMediaController(musicCollectionFragment, (MediaController) this.mediaControllerProvider.get());
        injectItemAnalytics(musicCollectionFragment, (ItemAnalytics) this.itemAnalyticsProvider.get());
    }
}
