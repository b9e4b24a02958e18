/*
 * Builds LiveViewModel instances for injection from twelve providers, one per constructor
 * dependency. The constructor stores each provider in the field for its dependency. get then pulls
 * one value from each provider, casts it and passes all twelve to newInstance, which calls the
 * LiveViewModel constructor. Every get call creates a new LiveViewModel, while whether its
 * dependencies are shared depends on how each provider is bound. create is a static shortcut for
 * the constructor.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import torvonia.ca.listenandroid.app_v2.domain.usecase.live.ChangeSelectedRegionUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.DisplaySurveyUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetBylRecommendationsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFavouriteStationIdsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFeaturedPlaylistUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFeaturedSectionUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetLiveHeroCardDataUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetMusicPermissionUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.ToggleFavouriteStationUseCase;
import torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;

import javax.inject.Provider;

import auth.ListenAuthManager;

import dagger.internal.Factory;

public final class LiveViewModel_Factory implements Factory {
    private final Provider cbcAuthProvider;
    private final Provider changeSelectedRegionProvider;
    private final Provider displaySurveyProvider;
    private final Provider getBylRecommendationsProvider;
    private final Provider getFavouriteStationIdsProvider;
    private final Provider getFeaturedPlaylistProvider;
    private final Provider getFeaturedSectionProvider;
    private final Provider getLiveHeroCardDataProvider;
    private final Provider getMusicPermissionProvider;
    private final Provider idlingResourceProvider;
    private final Provider remoteConfigProvider;
    private final Provider toggleFavouriteStationProvider;

    /**
     * Parameters are positional: provider feeds the hero card use case, provider2 the
     * recommendations, provider3 favourite toggling, and so on to provider12 for the auth manager,
     * matching newInstance's order. Because the fields are raw Provider, swapping two providers of
     * different types shows up only at get time, as a ClassCastException.
     */
    public LiveViewModel_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        this.getLiveHeroCardDataProvider = provider;
        this.getBylRecommendationsProvider = provider2;
        this.toggleFavouriteStationProvider = provider3;
        this.getFeaturedPlaylistProvider = provider4;
        this.changeSelectedRegionProvider = provider5;
        this.getFeaturedSectionProvider = provider6;
        this.displaySurveyProvider = provider7;
        this.remoteConfigProvider = provider8;
        this.idlingResourceProvider = provider9;
        this.getFavouriteStationIdsProvider = provider10;
        this.getMusicPermissionProvider = provider11;
        this.cbcAuthProvider = provider12;
    }

    public static LiveViewModel_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        return new LiveViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Builds the view model straight from concrete dependencies without going through providers;
     * the argument order must match the LiveViewModel constructor.
     */
    public static LiveViewModel newInstance(GetLiveHeroCardDataUseCase getLiveHeroCardDataUseCase, GetBylRecommendationsUseCase getBylRecommendationsUseCase, ToggleFavouriteStationUseCase toggleFavouriteStationUseCase, GetFeaturedPlaylistUseCase getFeaturedPlaylistUseCase, ChangeSelectedRegionUseCase changeSelectedRegionUseCase, GetFeaturedSectionUseCase getFeaturedSectionUseCase, DisplaySurveyUseCase displaySurveyUseCase, RemoteConfigHandler remoteConfigHandler, ListenCountingIdlingResource listenCountingIdlingResource, GetFavouriteStationIdsUseCase getFavouriteStationIdsUseCase, GetMusicPermissionUseCase getMusicPermissionUseCase, ListenAuthManager listenAuthManager) {
        return new LiveViewModel(getLiveHeroCardDataUseCase, getBylRecommendationsUseCase, toggleFavouriteStationUseCase, getFeaturedPlaylistUseCase, changeSelectedRegionUseCase, getFeaturedSectionUseCase, displaySurveyUseCase, remoteConfigHandler, listenCountingIdlingResource, getFavouriteStationIdsUseCase, getMusicPermissionUseCase, listenAuthManager);
    }

    @Override
    public LiveViewModel get() {
        // Providers are queried in constructor argument order on each call, so any provider with
        // side effects on get runs in that sequence every time.
        return newInstance((GetLiveHeroCardDataUseCase) this.getLiveHeroCardDataProvider.get(), (GetBylRecommendationsUseCase) this.getBylRecommendationsProvider.get(), (ToggleFavouriteStationUseCase) this.toggleFavouriteStationProvider.get(), (GetFeaturedPlaylistUseCase) this.getFeaturedPlaylistProvider.get(), (ChangeSelectedRegionUseCase) this.changeSelectedRegionProvider.get(), (GetFeaturedSectionUseCase) this.getFeaturedSectionProvider.get(), (DisplaySurveyUseCase) this.displaySurveyProvider.get(), (RemoteConfigHandler) this.remoteConfigProvider.get(), (ListenCountingIdlingResource) this.idlingResourceProvider.get(), (GetFavouriteStationIdsUseCase) this.getFavouriteStationIdsProvider.get(), (GetMusicPermissionUseCase) this.getMusicPermissionProvider.get(), (ListenAuthManager) this.cbcAuthProvider.get());
    }
}
