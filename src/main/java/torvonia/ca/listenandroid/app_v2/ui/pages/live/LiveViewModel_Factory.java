/*
 * Builds LiveViewModel instances from twelve providers. The constructor and create only store the
 * providers; get() asks each one for a value in declared order and passes the twelve values to
 * newInstance, which calls the LiveViewModel constructor. newInstance also works without providers
 * when all dependencies are already in hand.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live;

import javax.inject.Provider;

import dagger.internal.Factory;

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

import auth.ListenAuthManager;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  /**
   * One provider per LiveViewModel constructor argument; none is called until get() runs.
   */
  private final Provider<GetLiveHeroCardDataUseCase> getLiveHeroCardDataProvider;

  private final Provider<GetBylRecommendationsUseCase> getBylRecommendationsProvider;

  private final Provider<ToggleFavouriteStationUseCase> toggleFavouriteStationProvider;

  private final Provider<GetFeaturedPlaylistUseCase> getFeaturedPlaylistProvider;

  private final Provider<ChangeSelectedRegionUseCase> changeSelectedRegionProvider;

  private final Provider<GetFeaturedSectionUseCase> getFeaturedSectionProvider;

  private final Provider<DisplaySurveyUseCase> displaySurveyProvider;

  private final Provider<RemoteConfigHandler> remoteConfigProvider;

  private final Provider<ListenCountingIdlingResource> idlingResourceProvider;

  private final Provider<GetFavouriteStationIdsUseCase> getFavouriteStationIdsProvider;

  private final Provider<GetMusicPermissionUseCase> getMusicPermissionProvider;

  /**
   * Supplies the ListenAuthManager passed as the last argument, named cbcAuth in newInstance.
   */
  private final Provider<ListenAuthManager> cbcAuthProvider;

  /**
   * Only stores the providers, so building the factory creates no dependencies and cannot fail on
   * them.
   */
  public LiveViewModel_Factory(
      Provider<GetLiveHeroCardDataUseCase> getLiveHeroCardDataProvider,
      Provider<GetBylRecommendationsUseCase> getBylRecommendationsProvider,
      Provider<ToggleFavouriteStationUseCase> toggleFavouriteStationProvider,
      Provider<GetFeaturedPlaylistUseCase> getFeaturedPlaylistProvider,
      Provider<ChangeSelectedRegionUseCase> changeSelectedRegionProvider,
      Provider<GetFeaturedSectionUseCase> getFeaturedSectionProvider,
      Provider<DisplaySurveyUseCase> displaySurveyProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider,
      Provider<ListenCountingIdlingResource> idlingResourceProvider,
      Provider<GetFavouriteStationIdsUseCase> getFavouriteStationIdsProvider,
      Provider<GetMusicPermissionUseCase> getMusicPermissionProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    // Each parameter goes to its same-named field; get() relies on this pairing to pass the right
    // value in each position.
    this.getLiveHeroCardDataProvider = getLiveHeroCardDataProvider;
    this.getBylRecommendationsProvider = getBylRecommendationsProvider;
    this.toggleFavouriteStationProvider = toggleFavouriteStationProvider;
    this.getFeaturedPlaylistProvider = getFeaturedPlaylistProvider;
    this.changeSelectedRegionProvider = changeSelectedRegionProvider;
    this.getFeaturedSectionProvider = getFeaturedSectionProvider;
    this.displaySurveyProvider = displaySurveyProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.idlingResourceProvider = idlingResourceProvider;
    this.getFavouriteStationIdsProvider = getFavouriteStationIdsProvider;
    this.getMusicPermissionProvider = getMusicPermissionProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  /**
   * Each call builds a new LiveViewModel; whether its dependencies are shared with earlier ones
   * depends only on what each provider returns.
   */
  @Override
  public LiveViewModel get() {
    // Arguments are evaluated left to right, so providers are called in field order; if one
    // throws, the providers after it are never called and no view model is built.
    return newInstance(getLiveHeroCardDataProvider.get(), getBylRecommendationsProvider.get(), toggleFavouriteStationProvider.get(), getFeaturedPlaylistProvider.get(), changeSelectedRegionProvider.get(), getFeaturedSectionProvider.get(), displaySurveyProvider.get(), remoteConfigProvider.get(), idlingResourceProvider.get(), getFavouriteStationIdsProvider.get(), getMusicPermissionProvider.get(), cbcAuthProvider.get());
  }

  /**
   * Static alternative to the constructor with the same twelve providers in the same order.
   */
  public static LiveViewModel_Factory create(
      Provider<GetLiveHeroCardDataUseCase> getLiveHeroCardDataProvider,
      Provider<GetBylRecommendationsUseCase> getBylRecommendationsProvider,
      Provider<ToggleFavouriteStationUseCase> toggleFavouriteStationProvider,
      Provider<GetFeaturedPlaylistUseCase> getFeaturedPlaylistProvider,
      Provider<ChangeSelectedRegionUseCase> changeSelectedRegionProvider,
      Provider<GetFeaturedSectionUseCase> getFeaturedSectionProvider,
      Provider<DisplaySurveyUseCase> displaySurveyProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider,
      Provider<ListenCountingIdlingResource> idlingResourceProvider,
      Provider<GetFavouriteStationIdsUseCase> getFavouriteStationIdsProvider,
      Provider<GetMusicPermissionUseCase> getMusicPermissionProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    return new LiveViewModel_Factory(getLiveHeroCardDataProvider, getBylRecommendationsProvider, toggleFavouriteStationProvider, getFeaturedPlaylistProvider, changeSelectedRegionProvider, getFeaturedSectionProvider, displaySurveyProvider, remoteConfigProvider, idlingResourceProvider, getFavouriteStationIdsProvider, getMusicPermissionProvider, cbcAuthProvider);
  }

  /**
   * All twelve parameter types differ, so passing arguments out of order fails to compile instead
   * of silently swapping dependencies.
   */
  public static LiveViewModel newInstance(GetLiveHeroCardDataUseCase getLiveHeroCardDataUseCase,
      GetBylRecommendationsUseCase getBylRecommendationsUseCase,
      ToggleFavouriteStationUseCase toggleFavouriteStationUseCase,
      GetFeaturedPlaylistUseCase getFeaturedPlaylistUseCase,
      ChangeSelectedRegionUseCase changeSelectedRegionUseCase,
      GetFeaturedSectionUseCase getFeaturedSectionUseCase,
      DisplaySurveyUseCase displaySurveyUseCase, RemoteConfigHandler remoteConfigHandler,
      ListenCountingIdlingResource idlingResource,
      GetFavouriteStationIdsUseCase getFavouriteStationIdsUseCase,
      GetMusicPermissionUseCase getMusicPermissionUseCase, ListenAuthManager cbcAuth) {
    // Any change to LiveViewModel's constructor signature must be mirrored here and in the
    // providers above.
    return new LiveViewModel(getLiveHeroCardDataUseCase, getBylRecommendationsUseCase, toggleFavouriteStationUseCase, getFeaturedPlaylistUseCase, changeSelectedRegionUseCase, getFeaturedSectionUseCase, displaySurveyUseCase, remoteConfigHandler, idlingResource, getFavouriteStationIdsUseCase, getMusicPermissionUseCase, cbcAuth);
  }
}
