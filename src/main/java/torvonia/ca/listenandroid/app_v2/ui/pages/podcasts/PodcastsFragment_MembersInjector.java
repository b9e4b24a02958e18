/*
 * Fills the injectable fields of a PodcastsFragment from three providers: the base class's
 * loaded-signal use case, a media controller and a tablet flag. Each call to injectMembers pulls a
 * fresh value from every provider and writes the fields in that order. The base-class field is
 * handed to BaseFragment_MembersInjector. The static setters let a single field be set without
 * building an injector.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import torvonia.ca.listenandroid.app_v2.di.IsTablet;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

public final class PodcastsFragment_MembersInjector implements dagger.MembersInjector {
    /**
     * Raw providers, so every value is cast when it is read in injectMembers.
     */
    private final javax.inject.Provider sendLoadedSignalProvider;

    private final javax.inject.Provider mediaControllerProvider;

    private final javax.inject.Provider isTabletProvider;

    public PodcastsFragment_MembersInjector(
            javax.inject.Provider sendLoadedSignalProvider,
            javax.inject.Provider mediaControllerProvider,
            javax.inject.Provider isTabletProvider) {
        this.sendLoadedSignalProvider = sendLoadedSignalProvider;
        this.mediaControllerProvider = mediaControllerProvider;
        this.isTabletProvider = isTabletProvider;
    }

    public static dagger.MembersInjector create(
            javax.inject.Provider sendLoadedSignalProvider,
            javax.inject.Provider mediaControllerProvider,
            javax.inject.Provider isTabletProvider) {
        return new PodcastsFragment_MembersInjector(sendLoadedSignalProvider, mediaControllerProvider, isTabletProvider);
    }

    public void injectMembers(Object instance) {
        // Casts to PodcastsFragment; any other type throws ClassCastException.
        injectMembers((PodcastsFragment) instance);
    }

    public void injectMembers(PodcastsFragment instance) {
        BaseFragment_MembersInjector.injectSendLoadedSignal(instance,
                (SendLoadedSignalUseCase) sendLoadedSignalProvider.get());
        injectMediaController(instance, (MediaController) mediaControllerProvider.get());
        // The Boolean is unboxed into a boolean, so a provider that returns null throws
        // NullPointerException here.
        injectIsTablet(instance, (Boolean) isTabletProvider.get());
    }

    public static void injectMediaController(PodcastsFragment instance,
            MediaController mediaController) {
        instance.mediaController = mediaController;
    }

    /**
     * Carries the IsTablet qualifier, which marks which boolean binding this field takes.
     */
    @IsTablet
    public static void injectIsTablet(PodcastsFragment instance, boolean isTablet) {
        instance.isTablet = isTablet;
    }
}
