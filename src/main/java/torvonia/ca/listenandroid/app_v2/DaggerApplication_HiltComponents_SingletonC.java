/*
 * Wires the app's object graph for Hilt. A root singleton component builds the database, network
 * clients, repositories, auth, analytics and media objects. Child components for the retained
 * activity scope, activities, fragments, views, view models and services hold references back up
 * the chain and pull shared objects from that root. Each scoped binding is a Provider field, set
 * once in an initialize method to a DoubleCheck-wrapped SwitchingProvider whose integer id selects
 * one case of a switch, so the object is built on its first get() and reused afterwards. Unscoped
 * helpers are private methods that construct a fresh object on every call. Child components come
 * from builders that demand their inputs before build(), and view models are looked up by class
 * name in maps and built per request.
 */
package torvonia.ca.listenandroid.app_v2;

import retrofit2.Retrofit;


import dagger.internal.Preconditions;

import auth.ListenAuthManager;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import torvonia.ca.listenandroid.app_v2.di.AppModule;
import torvonia.ca.listenandroid.app_v2.di.AppModule_ProvideLiveScreenIdlingResourceFactory;
import torvonia.ca.listenandroid.app_v2.di.AppModule_ProvideMediaControllerFactory;
import torvonia.ca.listenandroid.app_v2.di.AppModule_ProvidePermissionsHandlerFactory;
import torvonia.ca.listenandroid.app_v2.domain.usecase.DisplaySignupDialogueUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SaveUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.ShowIssueNotificationUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.ChangeSelectedRegionUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.DisplaySurveyUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetBylRecommendationsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetClosestStreamUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFavouriteStationIdsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFeaturedPlaylistUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetFeaturedSectionUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetLiveHeroCardDataUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetMusicPermissionUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetUpNextShowUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.live.ToggleFavouriteStationUseCase;
import torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseBottomDialog_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseComposeFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicCollectionFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicCollectionFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerMenuBottomDialog;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsBottomDialog;
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed.PlaybackSpeedBottomDialog;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed.PlaybackSpeedBottomDialog_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.OnboardingFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.OnboardingFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account.DeleteAccountFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account.DeleteAccountFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsFragment;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsViewModel_HiltModules;
import torvonia.ca.listenandroid.app_v2.util.AppPlayFromVoiceSearch;
import torvonia.ca.listenandroid.app_v2.util.InAppReviewHandler;
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler;
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.app_v2.util.SearchHandler;
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmReceiver;
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmReceiver_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmScheduler;
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.IssuesNotificationHandler;
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SignupDialogueHandler;
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SurveyHandler;
import torvonia.ca.listenandroid.app_v2.util.analytics.ItemAnalytics;
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;
import torvonia.ca.listenandroid.data.analytics.AnalyticsApi;
import torvonia.ca.listenandroid.data.analytics.AnalyticsRepository;
import torvonia.ca.listenandroid.data.analytics.AnalyticsRetrofitCalls;
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;
import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.api.DataRetrofitCalls;
import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao;
import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao;
import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao;
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao;
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao;
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao;
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao;
import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao;
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao;
import torvonia.ca.listenandroid.data.database.daos.ProgramDao;
import torvonia.ca.listenandroid.data.database.daos.RemindersDao;
import torvonia.ca.listenandroid.data.database.daos.ShowsDao;
import torvonia.ca.listenandroid.data.database.daos.StreamsDao;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository;
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationDao;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideAnalyticsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideAnalyticsRetrofitCallsFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideBookmarksDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideCbcAuthFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideClipSavedPositionDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideDataRetrofitCallsFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideDatabaseFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideDownloadedClipsDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideFavouritesDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideFrequenciesDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideFrequentlyUpdatedClipsDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIAnalyticsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIBookmarksRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIClipSavedPositionRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIClipsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIDownloadedClipsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIFavouritesRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIFrequenciesRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIFrequentlyUpdatedClipsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideILocalStationsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIMusicLineupsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIPlayHistoryRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIPodcastsPageRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIProgramRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIRemindersRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIShowsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIStreamIdsMigrationRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideIStreamsRepositoryFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideLocationProviderFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideMp3DownloaderFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideMusicLineupsDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideNetworkObserverFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvidePlayHistoryDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvidePodcastsPageDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideProgramDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideRemindersDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideRemoteConfigHandlerFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideRetrofitFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideShowsDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideStreamIdsMigrationDaoFactory;
import torvonia.ca.listenandroid.data.di.DataModule_ProvideStreamsDaoFactory;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.DeletedInvalidShowsFromProfileUseCase;
import torvonia.ca.listenandroid.data.util.LocationProvider;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;
import torvonia.ca.listenandroid.data.util.NetworkObserver;
import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase;
import torvonia.ca.listenandroid.data.util.UpdateLocalDataUseCase;
import torvonia.ca.listenandroid.media.IMediaApi;
import torvonia.ca.listenandroid.media.MediaManager;
import torvonia.ca.listenandroid.media.MediaService;
import torvonia.ca.listenandroid.media.MediaService_MembersInjector;
import torvonia.ca.listenandroid.media.cast.CastMediaItemConverter;
import torvonia.ca.listenandroid.media.di.MediaModule_ProvideIMediaApiFactory;
import torvonia.ca.listenandroid.media.di.MediaModule_ProvideJsonMapperFactory;
import torvonia.ca.listenandroid.media.di.MediaModule_ProvideMediaManagerFactory;
import torvonia.ca.listenandroid.media.di.MediaModule_ProvidePlayerStateListenerFactory;
import torvonia.ca.listenandroid.media.util.AutoMediaProvider;
import torvonia.ca.listenandroid.media.util.DetailsToListenMediaItemUseCase;
import torvonia.ca.listenandroid.media.util.LiveToListenMediaItemUseCase;
import torvonia.ca.listenandroid.media.util.MediaAnalytics;
import torvonia.ca.listenandroid.media.util.MediaHistoryHandler;
import torvonia.ca.listenandroid.media.util.MusicPlaylistHandler;
import torvonia.ca.listenandroid.media.util.MusicSkipsUseCase;
import torvonia.ca.listenandroid.media.util.PlayerStateListener;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;


import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.Set;

/**
 * Holder for the root builder. The private constructor blocks instantiation, so the only way in is
 * builder(), which leads to the singleton component; every other component type here is reached
 * from that root.
 */
public final class DaggerApplication_HiltComponents_SingletonC {
  private DaggerApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns an independent Builder, so two calls can produce two separate roots, each
   * with its own set of cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single input the root needs, the ApplicationContextModule that every
   * Context-taking binding below reads through ApplicationContextModule_ProvideContextFactory.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks for that.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Calling getClass() on the argument throws NullPointerException for a null module, so a null
     * is rejected here rather than at build(). A second call replaces the first module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      applicationContextModule.getClass();
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public Application_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule(...) was never called, so a root can't exist without a
      // context source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The constructor runs initialize(), so every provider field is assigned before the
      // component is returned. No singleton object is built yet; each one is built on the first
      // get() of its provider.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the view-inside-fragment level, created by
   * FragmentCImpl.viewWithFragmentComponentBuilder(). It carries all four parent components
   * unchanged and needs only the View.
   */
  public static final class ViewWithFragmentCBuilder implements Application_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Null until view(...) is called; build() refuses to proceed while it is null.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects a null View at once through the NullPointerException from getClass().
      view.getClass();
      this.view = view;
      return this;
    }

    @Override
    public Application_HiltComponents.ViewWithFragmentC build() {
      // Fails when view(...) was skipped. Otherwise the four parents passed in at construction are
      // handed straight to the new component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for a view that hangs off an activity rather than a fragment, so it carries three
   * parents, with no fragment level.
   */
  public static final class ViewCBuilder implements Application_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    /**
     * Created only by ActivityCImpl.viewComponentBuilder(), which passes its own references.
     */
    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      view.getClass();
      this.view = view;
      return this;
    }

    @Override
    public Application_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Same rule as the fragment variant: the View must have been set, or build() throws.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for one view model's component. It is created fresh by
   * ActivityCImpl.getHiltInternalFactoryFactory() and getViewModelComponentBuilder(), and the
   * retained-level reference it holds is the activity's parent, not the activity itself.
   */
  public static final class ViewModelCBuilder implements Application_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required input; null until savedStateHandle(...) is called.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Second required input; build() checks it after the handle.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle fails here with NullPointerException, before it can reach build().
      handle.getClass();
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      viewModelLifecycle.getClass();
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }

    @Override
    public Application_HiltComponents.ViewModelC build() {
      // Checks run in order, so when both inputs are missing the failure names SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Every build() gives a new ViewModelCImpl with its own fifteen providers, so components are
      // not shared between view models built through separate builds.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for the service level. Its only parent is the root, so a service sees singleton
   * bindings but nothing from the activity, retained, fragment or view model levels.
   */
  public static final class ServiceCBuilder implements Application_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    /**
     * Created by SingletonCImpl.serviceComponentBuilder().
     */
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service is rejected right away by getClass().
      service.getClass();
      this.service = service;
      return this;
    }

    @Override
    public Application_HiltComponents.ServiceC build() {
      // Fails if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builder for one activity's component, made by ActivityRetainedCImpl.activityComponentBuilder()
   * with that retained component as parent.
   */
  public static final class ActivityCBuilder implements Application_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    /**
     * The two parents are fixed at construction; only the Activity is supplied later.
     */
    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity throws NullPointerException here.
      activity.getClass();
      this.activity = activity;
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityC build() {
      // Fails without an Activity; the new ActivityCImpl receives it as activityParam but keeps
      // only the two parent references.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for one fragment's component, made by ActivityCImpl.fragmentComponentBuilder() with
   * the activity as its nearest parent.
   */
  public static final class FragmentCBuilder implements Application_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    /**
     * Parents are passed in by the activity component and kept as final fields.
     */
    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null Fragment fails at once through getClass().
      fragment.getClass();
      this.fragment = fragment;
      return this;
    }

    @Override
    public Application_HiltComponents.FragmentC build() {
      // Fails without a Fragment; otherwise links the new component to the same three parents this
      // builder holds.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the retained level. The one required input is typed SavedStateHandleHolder under
   * the name savedStateHandleHolder; build() fails if it was never set.
   */
  public static final class ActivityRetainedCBuilder implements Application_HiltComponents.ActivityRetainedC.Builder {
    /**
     * Root reference; the retained component reaches every singleton through it.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called; a null argument is rejected by getClass()
     * below.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Throws NullPointerException for a null holder before any field changes.
      savedStateHandleHolder.getClass();
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // The holder goes to the new component's initialize(), which in the shown code builds only
      // the lifecycle provider.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component for a view created inside a fragment. It keeps references to its four parents and
   * declares no inject methods or bindings of its own.
   */
  public static final class ViewWithFragmentCImpl extends Application_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The View argument is accepted by the signature but not stored; only the parent links are
     * assigned.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component. It fills the fields of each listed fragment and bottom-dialog type,
   * and it exposes the activity's view model factory so fragment-scoped view model requests use
   * the activity's key set.
   */
  public static final class FragmentCImpl extends Application_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * The fragment argument is not stored; injection works on the instance passed to each inject
     * method instead.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Forwards to the activity, so the fragment's view model factory carries the same class-name
     * keys and a ViewModelCBuilder bound to the same retained component as the activity's.
     */
    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each public inject method only forwards to its private counterpart ending in 2. That
     * counterpart runs the base-class injector first, then the fragment's own injectors, and
     * returns the same instance, which is discarded here.
     */
    @Override
    public void injectDeleteAccountFragment(DeleteAccountFragment fragment) {
      injectDeleteAccountFragment2(fragment);
    }

    @Override
    public void injectDetailsFragment(DetailsFragment fragment) {
      injectDetailsFragment2(fragment);
    }

    @Override
    public void injectDetailsPlaylogFragment(DetailsPlaylogFragment fragment) {
      injectDetailsPlaylogFragment2(fragment);
    }

    @Override
    public void injectFrequencyFinderFragment(FrequencyFinderFragment fragment) {
      injectFrequencyFinderFragment2(fragment);
    }

    @Override
    public void injectLiveFragment(LiveFragment fragment) {
      injectLiveFragment2(fragment);
    }

    @Override
    public void injectMusicCollectionFragment(MusicCollectionFragment fragment) {
      injectMusicCollectionFragment2(fragment);
    }

    @Override
    public void injectMusicFragment(MusicFragment fragment) {
      injectMusicFragment2(fragment);
    }

    @Override
    public void injectOnDemandFragment(OnDemandFragment fragment) {
      injectOnDemandFragment2(fragment);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment fragment) {
      injectOnboardingFragment2(fragment);
    }

    @Override
    public void injectPlaybackSpeedBottomDialog(PlaybackSpeedBottomDialog dialog) {
      injectPlaybackSpeedBottomDialog2(dialog);
    }

    @Override
    public void injectPlayerFragment(PlayerFragment fragment) {
      injectPlayerFragment2(fragment);
    }

    @Override
    public void injectPlayerMenuBottomDialog(PlayerMenuBottomDialog dialog) {
      injectPlayerMenuBottomDialog2(dialog);
    }

    @Override
    public void injectPodcastsFragment(PodcastsFragment fragment) {
      injectPodcastsFragment2(fragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment fragment) {
      injectProfileFragment2(fragment);
    }

    @Override
    public void injectRegionsBottomDialog(RegionsBottomDialog dialog) {
      injectRegionsBottomDialog2(dialog);
    }

    @Override
    public void injectScheduleFragment(ScheduleFragment fragment) {
      injectScheduleFragment2(fragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
      injectSearchFragment2(fragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      injectSettingsFragment2(fragment);
    }

    @Override
    public void injectSleepTimerBottomDialog(SleepTimerBottomDialog dialog) {
      injectSleepTimerBottomDialog2(dialog);
    }

    @Override
    public void injectTroubleshootFragment(TroubleshootFragment fragment) {
      injectTroubleshootFragment2(fragment);
    }

    /**
     * A new builder on each call, carrying this fragment component as the nearest parent of the
     * view it will wrap.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * A new ItemAnalytics on each call, all wrapping the one IAnalyticsRepository singleton;
     * DetailsFragment and MusicCollectionFragment therefore hold different ItemAnalytics objects
     * over the same repository.
     */
    private ItemAnalytics itemAnalytics() {
      return new ItemAnalytics(singletonCImpl.provideIAnalyticsRepositoryProvider.get());
    }

    /**
     * A new use case on each call; every fragment and dialog gets its own, but all of them share
     * the singleton analytics repository.
     */
    private SendLoadedSignalUseCase sendLoadedSignalUseCase() {
      return new SendLoadedSignalUseCase(singletonCImpl.provideIAnalyticsRepositoryProvider.get());
    }

    /**
     * Built fresh around a new SharedPreferencesHandler, which in turn wraps the application
     * context.
     */
    private InAppReviewHandler inAppReviewHandler() {
      return new InAppReviewHandler(singletonCImpl.sharedPreferencesHandler());
    }

    /**
     * Fresh per call; only LiveFragment receives one.
     */
    private SurveyHandler surveyHandler() {
      return new SurveyHandler(singletonCImpl.sharedPreferencesHandler());
    }

    /**
     * The base-class field is set through BaseFragment_MembersInjector, then the fragment's auth
     * manager field is set from the singleton provider, so every fragment that asks for it
     * receives the same ListenAuthManager.
     */
    private DeleteAccountFragment injectDeleteAccountFragment2(DeleteAccountFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      DeleteAccountFragment_MembersInjector.injectCbcAuth(instance, singletonCImpl.provideCbcAuthProvider.get());
      return instance;
    }

    /**
     * The MediaController is the shared singleton, while ItemAnalytics and the loaded-signal use
     * case are new objects for this fragment.
     */
    private DetailsFragment injectDetailsFragment2(DetailsFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      // The first get() anywhere in the app builds MediaController and, through it, IMediaApi,
      // MediaManager and PlayerStateListener; later calls return the cached instance.
      DetailsFragment_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      DetailsFragment_MembersInjector.injectItemAnalytics(instance, itemAnalytics());
      return instance;
    }

    /**
     * Only the base field and a fresh ItemAnalytics are set; no MediaController is injected here.
     */
    private DetailsPlaylogFragment injectDetailsPlaylogFragment2(DetailsPlaylogFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      DetailsPlaylogFragment_MembersInjector.injectItemAnalytics(instance, itemAnalytics());
      return instance;
    }

    /**
     * Receives only the base-class field.
     */
    private FrequencyFinderFragment injectFrequencyFinderFragment2(
        FrequencyFinderFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      return instance;
    }

    /**
     * Compose-based fragments go through BaseComposeFragment_MembersInjector instead of
     * BaseFragment_MembersInjector for the shared loaded-signal field.
     */
    private LiveFragment injectLiveFragment2(LiveFragment instance) {
      BaseComposeFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      LiveFragment_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      // The SurveyHandler is new for each LiveFragment injection.
      LiveFragment_MembersInjector.injectSurveyHandler(instance, surveyHandler());
      return instance;
    }

    /**
     * Same pattern as DetailsFragment: the shared controller plus a fresh ItemAnalytics.
     */
    private MusicCollectionFragment injectMusicCollectionFragment2(
        MusicCollectionFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      MusicCollectionFragment_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      MusicCollectionFragment_MembersInjector.injectItemAnalytics(instance, itemAnalytics());
      return instance;
    }

    /**
     * The MediaController here is the same singleton instance DetailsFragment and LiveFragment
     * receive.
     */
    private MusicFragment injectMusicFragment2(MusicFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      MusicFragment_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      return instance;
    }

    /**
     * Gets the controller plus the tablet flag.
     */
    private OnDemandFragment injectOnDemandFragment2(OnDemandFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      OnDemandFragment_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      // The Boolean comes from the singleton provider, so it is computed from the application
      // context once, on the first get(), and the same value is returned for the rest of the root
      // component's life.
      OnDemandFragment_MembersInjector.injectIsTablet(instance, singletonCImpl.provideIsTabletProvider.get());
      return instance;
    }

    /**
     * Sets seven fields. The base injector runs first, then six OnboardingFragment injectors, in
     * the order they appear.
     */
    private OnboardingFragment injectOnboardingFragment2(OnboardingFragment instance) {
      BaseComposeFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      // Each sendLoadedSignalUseCase() call builds a new object, so this field and the base-class
      // field from the line above hold two different use case instances over the same analytics
      // repository.
      OnboardingFragment_MembersInjector.injectSendPageLoadedSignal(instance, sendLoadedSignalUseCase());
      // Singleton remote config, the same instance the Application receives in injectApplication2.
      OnboardingFragment_MembersInjector.injectRemoteConfig(instance, singletonCImpl.provideRemoteConfigHandlerProvider.get());
      // Singleton PermissionsHandler; its first get() builds it from the application context and a
      // new preferences handler.
      OnboardingFragment_MembersInjector.injectPermissionsHandler(instance, singletonCImpl.providePermissionsHandlerProvider.get());
      OnboardingFragment_MembersInjector.injectCbcAuth(instance, singletonCImpl.provideCbcAuthProvider.get());
      // The tablet flag is the cached Boolean described at the OnDemandFragment injection.
      OnboardingFragment_MembersInjector.injectIsTablet(instance, singletonCImpl.provideIsTabletProvider.get());
      // The only non-singleton here: a new SharedPreferencesHandler over the application context.
      OnboardingFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPreferencesHandler());
      return instance;
    }

    /**
     * Bottom dialogs use BaseBottomDialog_MembersInjector for the shared loaded-signal field.
     */
    private PlaybackSpeedBottomDialog injectPlaybackSpeedBottomDialog2(
        PlaybackSpeedBottomDialog instance) {
      BaseBottomDialog_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      PlaybackSpeedBottomDialog_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      return instance;
    }

    /**
     * Receives the shared controller and a newly built InAppReviewHandler.
     */
    private PlayerFragment injectPlayerFragment2(PlayerFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      PlayerFragment_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      // The review handler is constructed here, so each PlayerFragment injection gets a separate
      // handler with its own preferences wrapper.
      PlayerFragment_MembersInjector.injectInAppReviewHandler(instance, inAppReviewHandler());
      return instance;
    }

    /**
     * Only the base-class field is set.
     */
    private PlayerMenuBottomDialog injectPlayerMenuBottomDialog2(PlayerMenuBottomDialog instance) {
      BaseBottomDialog_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      return instance;
    }

    /**
     * Receives the shared controller and the cached tablet flag, like OnDemandFragment.
     */
    private PodcastsFragment injectPodcastsFragment2(PodcastsFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      PodcastsFragment_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      PodcastsFragment_MembersInjector.injectIsTablet(instance, singletonCImpl.provideIsTabletProvider.get());
      return instance;
    }

    /**
     * Profile, regions, schedule, search and settings screens receive only the loaded-signal
     * field; their view models come through the view model map instead.
     */
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BaseComposeFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      return instance;
    }

    private RegionsBottomDialog injectRegionsBottomDialog2(RegionsBottomDialog instance) {
      BaseBottomDialog_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      return instance;
    }

    private ScheduleFragment injectScheduleFragment2(ScheduleFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      return instance;
    }

    private SearchFragment injectSearchFragment2(SearchFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      BaseComposeFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      return instance;
    }

    /**
     * Receives the same singleton MediaController as the other player-related screens.
     */
    private SleepTimerBottomDialog injectSleepTimerBottomDialog2(SleepTimerBottomDialog instance) {
      BaseBottomDialog_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      SleepTimerBottomDialog_MembersInjector.injectMediaController(instance, singletonCImpl.provideMediaControllerProvider.get());
      return instance;
    }

    /**
     * Receives the base field and the singleton ListenAuthManager, the same object
     * DeleteAccountFragment and OnboardingFragment get.
     */
    private TroubleshootFragment injectTroubleshootFragment2(TroubleshootFragment instance) {
      BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalUseCase());
      TroubleshootFragment_MembersInjector.injectCbcAuth(instance, singletonCImpl.provideCbcAuthProvider.get());
      return instance;
    }
  }

  /**
   * Component for a view attached directly to an activity. It stores its three parents and
   * declares no bindings of its own.
   */
  public static final class ViewCImpl extends Application_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component. It injects MainActivity, supplies the view model key map and factory,
   * and creates builders for fragments, views and view models.
   */
  public static final class ActivityCImpl extends Application_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * The Activity argument is not stored; the component keeps only its two parents.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Forwards to injectMainActivity2, which sets two handler fields.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes a new factory object holding a freshly built key map and a new
      // ViewModelCBuilder. The builder's parent is this activity's retained component, not the
      // activity, so view models never see activity-level objects.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // lazily keyed map of the 15 view model class names
      // The expected size is the number of put calls below; keep the two equal when entries are
      // added or removed.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(15);
      // Keys are class-name strings from this class's LazyClassKeyProvider, and values come from
      // each view model's KeyModule.provide(). The fifteen names here must match the fifteen in
      // ViewModelCImpl.getHiltViewModelMap(), or a key would have no provider.
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsPlaylogViewModel, DetailsPlaylogViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsViewModel, DetailsViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_settings_frequency_finder_FrequencyFinderViewModel, FrequencyFinderViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_compose_live_LiveViewModel, LiveViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_MainActivityViewModel, MainActivityViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_music_MusicViewModel, MusicViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_on_demand_OnDemandViewModel, OnDemandViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_player_PlayerViewModel, PlayerViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_podcasts_PodcastsViewModel, PodcastsViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_regions_RegionsViewModel, RegionsViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_schedule_ScheduleViewModel, ScheduleViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_search_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_settings_troubleshoot_TroubleshootViewModel, TroubleshootViewModel_HiltModules.KeyModule.provide());
      // Built once per call; a second call builds a separate but equal map.
      ImmutableMap map = builder.build();
      // The map is declared with Class keys but filled with class-name strings; LazyClassKeyMap is
      // what lets callers look entries up by Class.
      return LazyClassKeyMap.of(map);
    }

    /**
     * Each call gives a new builder bound to the retained parent, the same kind of builder the
     * factory above wraps.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity component down, so fragments built from it share the activity's
     * parents.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views attached directly to the activity get a builder with three parents and no fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * A new handler on each call, wrapping a new SharedPreferencesHandler.
     */
    private IssuesNotificationHandler issuesNotificationHandler() {
      return new IssuesNotificationHandler(singletonCImpl.sharedPreferencesHandler());
    }

    /**
     * A new handler on each call, wrapping the singleton ListenAuthManager.
     */
    private SignupDialogueHandler signupDialogueHandler() {
      return new SignupDialogueHandler(singletonCImpl.provideCbcAuthProvider.get());
    }

    /**
     * Both MainActivity fields receive freshly built handlers. Only their dependencies, auth and
     * the application context, are shared with the rest of the app.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectIssuesNotificationHandler(instance, issuesNotificationHandler());
      MainActivity_MembersInjector.injectSignupDialogueHandler(instance, signupDialogueHandler());
      return instance;
    }

    /**
     * String constants naming each view model by its fully qualified class name. LazyClassKeyMap
     * matches a requested Class to these strings by name, so a string that drifts from the real
     * class name stops that view model from being found.
     */
    public static final class LazyClassKeyProvider {
      /**
       * The string must stay identical to TroubleshootViewModel's package and class name; the same
       * rule holds for every constant below.
       */
      static String torvonia_ca_listenandroid_app_v2_ui_pages_settings_troubleshoot_TroubleshootViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_music_MusicViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_player_PlayerViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_settings_frequency_finder_FrequencyFinderViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_settings_SettingsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_compose_live_LiveViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel";

      static String torvonia_ca_listenandroid_app_v2_MainActivityViewModel = "torvonia.ca.listenandroid.app_v2.MainActivityViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_ProfileViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_regions_RegionsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_podcasts_PodcastsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_on_demand_OnDemandViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_schedule_ScheduleViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsPlaylogViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_search_SearchViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchViewModel";

      TroubleshootViewModel torvonia_ca_listenandroid_app_v2_ui_pages_settings_troubleshoot_TroubleshootViewModel2;

      MusicViewModel torvonia_ca_listenandroid_app_v2_ui_pages_music_MusicViewModel2;

      PlayerViewModel torvonia_ca_listenandroid_app_v2_ui_pages_player_PlayerViewModel2;

      FrequencyFinderViewModel torvonia_ca_listenandroid_app_v2_ui_pages_settings_frequency_finder_FrequencyFinderViewModel2;

      SettingsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_settings_SettingsViewModel2;

      DetailsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsViewModel2;

      LiveViewModel torvonia_ca_listenandroid_app_v2_ui_pages_compose_live_LiveViewModel2;

      MainActivityViewModel torvonia_ca_listenandroid_app_v2_MainActivityViewModel2;

      ProfileViewModel torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_ProfileViewModel2;

      RegionsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_regions_RegionsViewModel2;

      PodcastsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_podcasts_PodcastsViewModel2;

      OnDemandViewModel torvonia_ca_listenandroid_app_v2_ui_pages_on_demand_OnDemandViewModel2;

      ScheduleViewModel torvonia_ca_listenandroid_app_v2_ui_pages_schedule_ScheduleViewModel2;

      DetailsPlaylogViewModel torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsPlaylogViewModel2;

      SearchViewModel torvonia_ca_listenandroid_app_v2_ui_pages_search_SearchViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * One component per ViewModel instance, built from a SavedStateHandle and a ViewModelLifecycle.
   * Its providers are used without the DoubleCheck.provider wrapper that the singleton and
   * retained levels apply, and each get() in its SwitchingProvider constructs a new ViewModel.
   */
  public static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One provider per view model, assigned once in initialize(). None is wrapped in DoubleCheck,
     * so each get() builds a new view model.
     */
    private Provider<DetailsPlaylogViewModel> detailsPlaylogViewModelProvider;

    private Provider<DetailsViewModel> detailsViewModelProvider;

    private Provider<FrequencyFinderViewModel> frequencyFinderViewModelProvider;

    private Provider<LiveViewModel> liveViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<OnDemandViewModel> onDemandViewModelProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<PodcastsViewModel> podcastsViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RegionsViewModel> regionsViewModelProvider;

    private Provider<ScheduleViewModel> scheduleViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<TroubleshootViewModel> troubleshootViewModelProvider;

    /**
     * Both parents are stored before initialize() runs, because every SwitchingProvider created
     * there captures them.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Assigns all fifteen provider fields from the constructor, so they are set before the
      // component can be used.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The trailing integer picks a case in SwitchingProvider.get(). For example, id 0 runs case
      // 0 and returns a DetailsPlaylogViewModel. Ids 0 to 14 follow the alphabetical order of the
      // view model class names; an id paired with the wrong field would hand back a different
      // type, and the unchecked cast would fail only where the caller uses the result.
      this.detailsPlaylogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.detailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.frequencyFinderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.liveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.musicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.onDemandViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.playerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.podcastsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.regionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.scheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      // Id 14 is the last case; an id beyond it would reach the AssertionError default.
      this.troubleshootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
    }

    /**
     * Maps each class-name key to its provider. Calling get() on a provider from this map creates
     * a new view model each time, with singletons and freshly built use cases as arguments.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // lazily keyed map of the 15 view model class names to their providers
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(15);
      // Insertion order here matches the key map in ActivityCImpl and the id order in
      // initialize().
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsPlaylogViewModel, detailsPlaylogViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsViewModel, detailsViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_settings_frequency_finder_FrequencyFinderViewModel, frequencyFinderViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_compose_live_LiveViewModel, liveViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_MainActivityViewModel, mainActivityViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_music_MusicViewModel, musicViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_on_demand_OnDemandViewModel, onDemandViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_player_PlayerViewModel, playerViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_podcasts_PodcastsViewModel, podcastsViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_ProfileViewModel, profileViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_regions_RegionsViewModel, regionsViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_schedule_ScheduleViewModel, scheduleViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_search_SearchViewModel, searchViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_settings_SettingsViewModel, settingsViewModelProvider);
      builder.put(LazyClassKeyProvider.torvonia_ca_listenandroid_app_v2_ui_pages_settings_troubleshoot_TroubleshootViewModel, troubleshootViewModelProvider);
      // The map is rebuilt on every call, but its values are the same fifteen provider objects
      // held in the fields.
      ImmutableMap map = builder.build();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Empty, so no view model here is created through assisted injection; all of them come from
     * the provider map above.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Built per call from a new preferences handler, the singleton MediaController and the
     * singleton shows repository.
     */
    private AppPlayFromVoiceSearch appPlayFromVoiceSearch() {
      return new AppPlayFromVoiceSearch(singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideMediaControllerProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get());
    }

    /**
     * Builds its own GetUpNextShowUseCase. Inside LiveViewModel this use case and
     * GetLiveHeroCardDataUseCase therefore hold two separate up-next instances over the same
     * program repository.
     */
    private ChangeSelectedRegionUseCase changeSelectedRegionUseCase() {
      return new ChangeSelectedRegionUseCase(singletonCImpl.provideILocalStationsRepositoryProvider.get(), getUpNextShowUseCase());
    }

    /**
     * Uses the application context, not an activity context. checkNotNullFromProvides throws
     * NullPointerException if the context factory returns null.
     */
    private DiagnosticTool diagnosticTool() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
      Preconditions.checkNotNullFromProvides(context);
      return new DiagnosticTool(context, singletonCImpl.provideLocationProvider.get(), singletonCImpl.providePermissionsHandlerProvider.get(), singletonCImpl.provideNetworkObserverProvider.get());
    }

    /**
     * New per call; it combines a fresh preferences handler with the singleton auth manager, the
     * same pair MainActivityViewModel receives separately.
     */
    private DisplaySignupDialogueUseCase displaySignupDialogueUseCase() {
      return new DisplaySignupDialogueUseCase(singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideCbcAuthProvider.get());
    }

    /**
     * Combines a fresh preferences handler with the singleton RemoteConfigHandler.
     */
    private DisplaySurveyUseCase displaySurveyUseCase() {
      return new DisplaySurveyUseCase(singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideRemoteConfigHandlerProvider.get());
    }

    /**
     * Reads through the singleton clips repository and auth manager; only the preferences wrapper
     * is new.
     */
    private GetBylRecommendationsUseCase getBylRecommendationsUseCase() {
      return new GetBylRecommendationsUseCase(singletonCImpl.provideCbcAuthProvider.get(), singletonCImpl.provideIClipsRepositoryProvider.get(), singletonCImpl.sharedPreferencesHandler());
    }

    /**
     * Thin wrapper over the singleton favourites repository; ToggleFavouriteStationUseCase wraps
     * the same instance.
     */
    private GetFavouriteStationIdsUseCase getFavouriteStationIdsUseCase() {
      return new GetFavouriteStationIdsUseCase(singletonCImpl.provideIFavouritesRepositoryProvider.get());
    }

    /**
     * Pairs the music lineups singleton with a new ResourceProvider.
     */
    private GetFeaturedPlaylistUseCase getFeaturedPlaylistUseCase() {
      return new GetFeaturedPlaylistUseCase(singletonCImpl.provideIMusicLineupsRepositoryProvider.get(), singletonCImpl.resourceProvider());
    }

    /**
     * Takes the singleton idling resource, the same object LiveViewModel receives directly, so
     * both count against one shared resource.
     */
    private GetFeaturedSectionUseCase getFeaturedSectionUseCase() {
      return new GetFeaturedSectionUseCase(singletonCImpl.provideIClipsRepositoryProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.provideRemoteConfigHandlerProvider.get(), singletonCImpl.provideLiveScreenIdlingResourceProvider.get());
    }

    /**
     * Nine arguments. GetClosestStreamUseCase is created with no arguments, and
     * GetUpNextShowUseCase and GetUPSSettingsUseCase are built fresh for this call; the rest are
     * singletons or a new preferences wrapper.
     */
    private GetLiveHeroCardDataUseCase getLiveHeroCardDataUseCase() {
      return new GetLiveHeroCardDataUseCase(singletonCImpl.provideIStreamsRepositoryProvider.get(), singletonCImpl.provideIProgramRepositoryProvider.get(), singletonCImpl.provideLocationProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get(), new GetClosestStreamUseCase(), singletonCImpl.sharedPreferencesHandler(), getUpNextShowUseCase(), getUPSSettingsUseCase(), singletonCImpl.provideRemoteConfigHandlerProvider.get());
    }

    /**
     * Depends only on the singleton LocationProvider.
     */
    private GetMusicPermissionUseCase getMusicPermissionUseCase() {
      return new GetMusicPermissionUseCase(singletonCImpl.provideLocationProvider.get());
    }

    /**
     * Reads local station settings through the singleton repository; SaveUPSSettingsUseCase writes
     * through that same repository instance.
     */
    private GetUPSSettingsUseCase getUPSSettingsUseCase() {
      return new GetUPSSettingsUseCase(singletonCImpl.provideILocalStationsRepositoryProvider.get(), singletonCImpl.sharedPreferencesHandler());
    }

    /**
     * New per call, built from a new ResourceProvider and the singleton program repository.
     */
    private GetUpNextShowUseCase getUpNextShowUseCase() {
      return new GetUpNextShowUseCase(singletonCImpl.resourceProvider(), singletonCImpl.provideIProgramRepositoryProvider.get());
    }

    /**
     * Paired with the getter in SettingsViewModel; both reach one ILocalStationsRepository but
     * each holds its own preferences wrapper.
     */
    private SaveUPSSettingsUseCase saveUPSSettingsUseCase() {
      return new SaveUPSSettingsUseCase(singletonCImpl.provideILocalStationsRepositoryProvider.get(), singletonCImpl.sharedPreferencesHandler());
    }

    /**
     * Searches across the singleton lineups and shows repositories.
     */
    private SearchHandler searchHandler() {
      return new SearchHandler(singletonCImpl.provideIMusicLineupsRepositoryProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get());
    }

    /**
     * Wraps only a fresh preferences handler.
     */
    private ShowIssueNotificationUseCase showIssueNotificationUseCase() {
      return new ShowIssueNotificationUseCase(singletonCImpl.sharedPreferencesHandler());
    }

    /**
     * MainActivityViewModel and ProfileViewModel each get a separate instance, but all three
     * repositories inside are the shared singletons.
     */
    private SyncEssLikesUseCase syncEssLikesUseCase() {
      return new SyncEssLikesUseCase(singletonCImpl.provideIAnalyticsRepositoryProvider.get(), singletonCImpl.provideIFavouritesRepositoryProvider.get(), singletonCImpl.provideIBookmarksRepositoryProvider.get());
    }

    /**
     * Writes through the same favourites repository that GetFavouriteStationIdsUseCase reads.
     */
    private ToggleFavouriteStationUseCase toggleFavouriteStationUseCase() {
      return new ToggleFavouriteStationUseCase(singletonCImpl.provideIFavouritesRepositoryProvider.get());
    }

    /**
     * A separate copy of the class-name constants held by ActivityCImpl. A view model renamed or
     * moved must be updated in both copies, or the two maps stop matching.
     */
    public static final class LazyClassKeyProvider {
      static String torvonia_ca_listenandroid_app_v2_ui_pages_settings_troubleshoot_TroubleshootViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_music_MusicViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_player_PlayerViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_settings_frequency_finder_FrequencyFinderViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_settings_SettingsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_compose_live_LiveViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel";

      static String torvonia_ca_listenandroid_app_v2_MainActivityViewModel = "torvonia.ca.listenandroid.app_v2.MainActivityViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_ProfileViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_regions_RegionsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_podcasts_PodcastsViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_on_demand_OnDemandViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_schedule_ScheduleViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsPlaylogViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogViewModel";

      static String torvonia_ca_listenandroid_app_v2_ui_pages_search_SearchViewModel = "torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchViewModel";

      TroubleshootViewModel torvonia_ca_listenandroid_app_v2_ui_pages_settings_troubleshoot_TroubleshootViewModel2;

      MusicViewModel torvonia_ca_listenandroid_app_v2_ui_pages_music_MusicViewModel2;

      PlayerViewModel torvonia_ca_listenandroid_app_v2_ui_pages_player_PlayerViewModel2;

      FrequencyFinderViewModel torvonia_ca_listenandroid_app_v2_ui_pages_settings_frequency_finder_FrequencyFinderViewModel2;

      SettingsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_settings_SettingsViewModel2;

      DetailsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsViewModel2;

      LiveViewModel torvonia_ca_listenandroid_app_v2_ui_pages_compose_live_LiveViewModel2;

      MainActivityViewModel torvonia_ca_listenandroid_app_v2_MainActivityViewModel2;

      ProfileViewModel torvonia_ca_listenandroid_app_v2_ui_pages_compose_profile_ProfileViewModel2;

      RegionsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_regions_RegionsViewModel2;

      PodcastsViewModel torvonia_ca_listenandroid_app_v2_ui_pages_podcasts_PodcastsViewModel2;

      OnDemandViewModel torvonia_ca_listenandroid_app_v2_ui_pages_on_demand_OnDemandViewModel2;

      ScheduleViewModel torvonia_ca_listenandroid_app_v2_ui_pages_schedule_ScheduleViewModel2;

      DetailsPlaylogViewModel torvonia_ca_listenandroid_app_v2_ui_pages_details_DetailsPlaylogViewModel2;

      SearchViewModel torvonia_ca_listenandroid_app_v2_ui_pages_search_SearchViewModel2;

      private LazyClassKeyProvider() {
      }
    }

    /**
     * One provider class serving all fifteen view models, chosen by id. It keeps references to all
     * three levels so any case can reach singletons or this component's use case helpers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; it decides which view model every get() on this provider builds.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The (T) casts are unchecked because one class returns many types; correctness rests on
       * each field being paired with its matching id.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // No caching: every call runs the chosen case again and returns a new view model.
        switch (id) {
          case 0: // torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogViewModel 
          // Id 0: a single dependency, the shared shows repository.
          return (T) new DetailsPlaylogViewModel(singletonCImpl.provideIShowsRepositoryProvider.get());

          case 1: // torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsViewModel 
          // Id 1: twelve arguments. Nine are singleton providers; RemindersHandler and
          // SharedPreferencesHandler are built fresh for this view model.
          return (T) new DetailsViewModel(singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.provideIClipsRepositoryProvider.get(), singletonCImpl.provideIMusicLineupsRepositoryProvider.get(), singletonCImpl.provideIFavouritesRepositoryProvider.get(), singletonCImpl.provideIBookmarksRepositoryProvider.get(), singletonCImpl.provideIDownloadedClipsRepositoryProvider.get(), singletonCImpl.provideILocalStationsRepositoryProvider.get(), singletonCImpl.provideIRemindersRepositoryProvider.get(), singletonCImpl.provideMp3DownloaderProvider.get(), singletonCImpl.remindersHandler(), singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideCbcAuthProvider.get());

          case 2: // torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderViewModel 
          return (T) new FrequencyFinderViewModel(singletonCImpl.provideIFrequenciesRepositoryProvider.get());

          case 3: // torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel 
          // Id 3: twelve arguments. Eight are use cases built fresh by this component; the remote
          // config, idling resource and auth manager are singletons. The idling resource is the
          // same one passed into GetFeaturedSectionUseCase, so this view model and that use case
          // share it.
          return (T) new LiveViewModel(viewModelCImpl.getLiveHeroCardDataUseCase(), viewModelCImpl.getBylRecommendationsUseCase(), viewModelCImpl.toggleFavouriteStationUseCase(), viewModelCImpl.getFeaturedPlaylistUseCase(), viewModelCImpl.changeSelectedRegionUseCase(), viewModelCImpl.getFeaturedSectionUseCase(), viewModelCImpl.displaySurveyUseCase(), singletonCImpl.provideRemoteConfigHandlerProvider.get(), singletonCImpl.provideLiveScreenIdlingResourceProvider.get(), viewModelCImpl.getFavouriteStationIdsUseCase(), viewModelCImpl.getMusicPermissionUseCase(), singletonCImpl.provideCbcAuthProvider.get());

          case 4: // torvonia.ca.listenandroid.app_v2.MainActivityViewModel 
          // Id 4: the view model for MainActivity, with twelve arguments. Its four use cases and
          // the voice-search helper are new objects; network, location, permissions, auth,
          // analytics and remote config are singletons.
          return (T) new MainActivityViewModel(singletonCImpl.provideNetworkObserverProvider.get(), singletonCImpl.provideLocationProvider.get(), singletonCImpl.providePermissionsHandlerProvider.get(), singletonCImpl.provideCbcAuthProvider.get(), singletonCImpl.sharedPreferencesHandler(), viewModelCImpl.appPlayFromVoiceSearch(), singletonCImpl.provideIAnalyticsRepositoryProvider.get(), viewModelCImpl.syncEssLikesUseCase(), viewModelCImpl.showIssueNotificationUseCase(), singletonCImpl.provideRemoteConfigHandlerProvider.get(), viewModelCImpl.displaySignupDialogueUseCase(), viewModelCImpl.getUPSSettingsUseCase());

          case 5: // torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicViewModel 
          // Id 5: lineups, remote config and location are shared; the ResourceProvider is new.
          return (T) new MusicViewModel(singletonCImpl.provideIMusicLineupsRepositoryProvider.get(), singletonCImpl.provideRemoteConfigHandlerProvider.get(), singletonCImpl.resourceProvider(), singletonCImpl.provideLocationProvider.get());

          case 6: // torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandViewModel 
          // Id 6: two shared repositories and a fresh preferences wrapper.
          return (T) new OnDemandViewModel(singletonCImpl.provideIClipsRepositoryProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.sharedPreferencesHandler());

          case 7: // torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerViewModel 
          // Id 7: twelve arguments, eight of them singleton repositories. The RemindersHandler is
          // newly built and brings its own AlarmScheduler.
          return (T) new PlayerViewModel(singletonCImpl.provideIFavouritesRepositoryProvider.get(), singletonCImpl.provideIBookmarksRepositoryProvider.get(), singletonCImpl.provideIDownloadedClipsRepositoryProvider.get(), singletonCImpl.provideIRemindersRepositoryProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.provideIClipsRepositoryProvider.get(), singletonCImpl.provideIProgramRepositoryProvider.get(), singletonCImpl.provideIClipSavedPositionRepositoryProvider.get(), singletonCImpl.provideMp3DownloaderProvider.get(), singletonCImpl.remindersHandler(), singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideCbcAuthProvider.get());

          case 8: // torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsViewModel 
          // Id 8: receives the cached tablet flag, the same Boolean the podcasts and on-demand
          // fragments get.
          return (T) new PodcastsViewModel(singletonCImpl.provideIPodcastsPageRepositoryProvider.get(), singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideIsTabletProvider.get(), singletonCImpl.provideCbcAuthProvider.get());

          case 9: // torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel 
          // Id 9: sixteen arguments, the largest constructor here. It includes the singleton
          // MediaController and a fresh SyncEssLikesUseCase separate from MainActivityViewModel's.
          return (T) new ProfileViewModel(singletonCImpl.provideIFavouritesRepositoryProvider.get(), singletonCImpl.provideIBookmarksRepositoryProvider.get(), singletonCImpl.provideIDownloadedClipsRepositoryProvider.get(), singletonCImpl.provideIPlayHistoryRepositoryProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.provideIClipsRepositoryProvider.get(), singletonCImpl.provideIMusicLineupsRepositoryProvider.get(), singletonCImpl.provideIRemindersRepositoryProvider.get(), singletonCImpl.provideIStreamsRepositoryProvider.get(), singletonCImpl.provideILocalStationsRepositoryProvider.get(), singletonCImpl.provideMp3DownloaderProvider.get(), singletonCImpl.remindersHandler(), singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideMediaControllerProvider.get(), viewModelCImpl.syncEssLikesUseCase(), singletonCImpl.provideCbcAuthProvider.get());

          case 10: // torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsViewModel 
          // Id 10: two shared repositories plus a new ResourceProvider.
          return (T) new RegionsViewModel(singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.provideIFavouritesRepositoryProvider.get(), singletonCImpl.resourceProvider());

          case 11: // torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleViewModel 
          // Id 11: program and streams repositories, both singletons.
          return (T) new ScheduleViewModel(singletonCImpl.provideIProgramRepositoryProvider.get(), singletonCImpl.provideIStreamsRepositoryProvider.get());

          case 12: // torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchViewModel 
          // Id 12: everything goes through a freshly built SearchHandler.
          return (T) new SearchViewModel(viewModelCImpl.searchHandler());

          // The braces give the local context variable its own scope; without them it would clash
          // with other context declarations in the same switch.
          case 13: { // torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsViewModel 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Id 13: gets its own DiagnosticTool plus paired save and get settings use cases.
          // Context, the permissions handler, auth and MediaController are shared across the app.
          return (T) new SettingsViewModel(context, viewModelCImpl.diagnosticTool(), singletonCImpl.sharedPreferencesHandler(), singletonCImpl.providePermissionsHandlerProvider.get(), singletonCImpl.provideCbcAuthProvider.get(), viewModelCImpl.saveUPSSettingsUseCase(), singletonCImpl.provideMediaControllerProvider.get(), viewModelCImpl.getUPSSettingsUseCase());
          }

          case 14: // torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootViewModel 
          // Id 14: builds a separate DiagnosticTool from SettingsViewModel's, though both wrap the
          // same location, permissions and network singletons.
          return (T) new TroubleshootViewModel(viewModelCImpl.diagnosticTool(), singletonCImpl.providePermissionsHandlerProvider.get());

          // Reached only by an id outside 0 to 14; the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained level between the root and each activity. It owns one ActivityRetainedLifecycle and
   * is the parent passed to every activity and view model builder it spawns.
   */
  public static final class ActivityRetainedCImpl extends Application_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck-wrapped, so one lifecycle object exists per retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The holder is passed to initialize() but the shown initialize builds only the lifecycle
     * provider from it.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapped with DoubleCheck.provider, like the singleton bindings and unlike the ViewModel
      // providers; getActivityRetainedLifecycle() always goes through this one wrapped provider.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each activity builder receives this retained component as parent, so activities built from
     * it share its lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the cached RetainedLifecycleImpl; repeated calls on one retained component give the
     * same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case provider for this level; only id 0 is valid.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 is the only case.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Plain construction; DoubleCheck around this provider keeps it to one instance.
          return (T) new RetainedLifecycleImpl();

          // Any other id throws, carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for services; in the shown code it injects only MediaService, using singletons and
   * service-local helpers built per injection.
   */
  public static final class ServiceCImpl extends Application_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is not stored; injection works on the instance passed to
     * injectMediaService.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Forwards to the private helper, which sets five fields in a fixed order.
     */
    @Override
    public void injectMediaService(MediaService service) {
      injectMediaService2(service);
    }

    /**
     * Fields are set in the order they appear: data updater, player listener, auto-media provider,
     * playlist handler, cast converter.
     */
    private MediaService injectMediaService2(MediaService instance) {
      MediaService_MembersInjector.injectUpdateLocalData(instance, updateLocalDataUseCase());
      // The same PlayerStateListener singleton that MediaManager received in case 13, so the
      // service and the media manager share one listener.
      MediaService_MembersInjector.injectPlayerStateListener(instance, singletonCImpl.providePlayerStateListenerProvider.get());
      MediaService_MembersInjector.injectAutoMediaProvider(instance, autoMediaProvider());
      // A newly built MusicPlaylistHandler, distinct from the one already inside
      // PlayerStateListener, though both wrap the same lineups repository.
      MediaService_MembersInjector.injectMusicPlaylistHandler(instance, singletonCImpl.musicPlaylistHandler());
      // New per service injection, wrapping the lineups singleton.
      MediaService_MembersInjector.injectCastMediaConverter(instance, castMediaItemConverter());
      return instance;
    }

    /**
     * Ten arguments. Eight are singleton repositories, the preferences wrapper is new, and
     * DeletedInvalidShowsFromProfileUseCase is built just for this use case.
     */
    private UpdateLocalDataUseCase updateLocalDataUseCase() {
      return new UpdateLocalDataUseCase(singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.provideIStreamsRepositoryProvider.get(), singletonCImpl.provideIProgramRepositoryProvider.get(), singletonCImpl.provideIMusicLineupsRepositoryProvider.get(), singletonCImpl.provideIPodcastsPageRepositoryProvider.get(), singletonCImpl.provideIFrequenciesRepositoryProvider.get(), singletonCImpl.provideIFrequentlyUpdatedClipsRepositoryProvider.get(), singletonCImpl.provideIStreamIdsMigrationRepositoryProvider.get(), deletedInvalidShowsFromProfileUseCase());
    }

    /**
     * Uses the application context plus shared repositories, the downloader and a fresh
     * LiveToListenMediaItemUseCase.
     */
    private AutoMediaProvider autoMediaProvider() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
      Preconditions.checkNotNullFromProvides(context);
      return new AutoMediaProvider(context, singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideIBookmarksRepositoryProvider.get(), singletonCImpl.provideIDownloadedClipsRepositoryProvider.get(), singletonCImpl.provideIShowsRepositoryProvider.get(), singletonCImpl.provideIProgramRepositoryProvider.get(), singletonCImpl.provideMp3DownloaderProvider.get(), singletonCImpl.liveToListenMediaItemUseCase());
    }

    /**
     * Depends only on the lineups singleton.
     */
    private CastMediaItemConverter castMediaItemConverter() {
      return new CastMediaItemConverter(singletonCImpl.provideIMusicLineupsRepositoryProvider.get());
    }

    /**
     * Works across four singletons: favourites, bookmarks, downloads and play history.
     */
    private DeletedInvalidShowsFromProfileUseCase deletedInvalidShowsFromProfileUseCase() {
      return new DeletedInvalidShowsFromProfileUseCase(singletonCImpl.provideIFavouritesRepositoryProvider.get(), singletonCImpl.provideIBookmarksRepositoryProvider.get(), singletonCImpl.provideIDownloadedClipsRepositoryProvider.get(), singletonCImpl.provideIPlayHistoryRepositoryProvider.get());
    }
  }

  /**
   * Singleton level and root of every other component. Bindings held in Provider fields are
   * wrapped by DoubleCheck.provider; the private helper methods are not, and each call to one
   * builds a new object.
   */
  public static final class SingletonCImpl extends Application_HiltComponents.SingletonC {
    /**
     * Read by every Context-needing binding through
     * ApplicationContextModule_ProvideContextFactory; it is final and assigned before initialize()
     * runs.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Fields are declared in the order initialize() assigns them, which differs from the id order
     * of the switch cases.
     */
    private Provider<RemoteConfigHandler> provideRemoteConfigHandlerProvider;

    /**
     * One database per root; every DAO helper reads it through this provider, so all DAOs share
     * that single database object.
     */
    private Provider<ListenDatabase> provideDatabaseProvider;

    private Provider<IStreamIdsMigrationRepository> provideIStreamIdsMigrationRepositoryProvider;

    /**
     * One Retrofit per root; DataRetrofitCalls and AnalyticsRetrofitCalls are both built from it.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IRemindersRepository> provideIRemindersRepositoryProvider;

    private Provider<IShowsRepository> provideIShowsRepositoryProvider;

    private Provider<IStreamsRepository> provideIStreamsRepositoryProvider;

    private Provider<LocationProvider> provideLocationProvider;

    /**
     * The field name is kept as it stands, but it holds a ListenAuthManager built by case 8.
     */
    private Provider<ListenAuthManager> provideCbcAuthProvider;

    /**
     * Concrete analytics repository. Favourites and bookmarks repositories take this provider
     * directly, while the interface provider below is built from it.
     */
    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    /**
     * Resolved through case 9, which passes the cached AnalyticsRepository into its factory.
     */
    private Provider<IAnalyticsRepository> provideIAnalyticsRepositoryProvider;

    private Provider<IFrequentlyUpdatedClipsRepository> provideIFrequentlyUpdatedClipsRepositoryProvider;

    private Provider<IPlayHistoryRepository> provideIPlayHistoryRepositoryProvider;

    private Provider<IMusicLineupsRepository> provideIMusicLineupsRepositoryProvider;

    private Provider<IClipSavedPositionRepository> provideIClipSavedPositionRepositoryProvider;

    private Provider<PlayerStateListener> providePlayerStateListenerProvider;

    private Provider<MediaManager> provideMediaManagerProvider;

    private Provider<IMediaApi> provideIMediaApiProvider;

    private Provider<NetworkObserver> provideNetworkObserverProvider;

    private Provider<Mp3Downloader> provideMp3DownloaderProvider;

    /**
     * Top of the media chain: its first get() pulls IMediaApi, MediaManager, PlayerStateListener
     * and the analytics, history and playlist objects behind them.
     */
    private Provider<MediaController> provideMediaControllerProvider;

    /**
     * Boxed Boolean computed once from the application context and then cached.
     */
    private Provider<Boolean> provideIsTabletProvider;

    private Provider<PermissionsHandler> providePermissionsHandlerProvider;

    private Provider<IClipsRepository> provideIClipsRepositoryProvider;

    private Provider<IFavouritesRepository> provideIFavouritesRepositoryProvider;

    private Provider<IBookmarksRepository> provideIBookmarksRepositoryProvider;

    private Provider<IDownloadedClipsRepository> provideIDownloadedClipsRepositoryProvider;

    private Provider<ILocalStationsRepository> provideILocalStationsRepositoryProvider;

    private Provider<IFrequenciesRepository> provideIFrequenciesRepositoryProvider;

    private Provider<IProgramRepository> provideIProgramRepositoryProvider;

    /**
     * Test idling resource; one instance is shared by every consumer in this root.
     */
    private Provider<ListenCountingIdlingResource> provideLiveScreenIdlingResourceProvider;

    private Provider<IPodcastsPageRepository> provideIPodcastsPageRepositoryProvider;

    /**
     * The module is stored first because SwitchingProvider cases read
     * singletonCImpl.applicationContextModule when their get() runs.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Assigns every provider field before the constructor returns; nothing is built until a
      // get() is called.
      initialize(applicationContextModuleParam);

    }

    /**
     * Rebuilt on every call around fresh AnalyticsRetrofitCalls, which in turn come from the
     * single Retrofit provider.
     */
    private AnalyticsApi analyticsApi() {
      return new AnalyticsApi(analyticsRetrofitCalls());
    }

    /**
     * Reached only through analyticsApi(), which only case 10 calls, so it runs when that case
     * runs.
     */
    private AnalyticsRetrofitCalls analyticsRetrofitCalls() {
      return DataModule_ProvideAnalyticsRetrofitCallsFactory.provideAnalyticsRetrofitCalls(provideRetrofitProvider.get());
    }

    /**
     * New per call; each RemindersHandler gets its own scheduler over the application context.
     */
    private AlarmScheduler alarmScheduler() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      Preconditions.checkNotNullFromProvides(context);
      return new AlarmScheduler(context);
    }

    /**
     * A new ResourceProvider per call, always over the application context.
     */
    private ResourceProvider resourceProvider() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      Preconditions.checkNotNullFromProvides(context);
      return new ResourceProvider(context);
    }

    /**
     * Called by many bindings; each call returns a separate handler object over the same
     * application context, with no caching here.
     */
    private SharedPreferencesHandler sharedPreferencesHandler() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      Preconditions.checkNotNullFromProvides(context);
      return new SharedPreferencesHandler(context);
    }

    /**
     * DataApi is rebuilt for each repository that takes it, but all copies wrap retrofit calls
     * made from the same Retrofit provider.
     */
    private DataApi dataApi() {
      return new DataApi(dataRetrofitCalls());
    }

    /**
     * Each call takes the cached Retrofit and passes it to the factory; nothing here caches the
     * result.
     */
    private DataRetrofitCalls dataRetrofitCalls() {
      return DataModule_ProvideDataRetrofitCallsFactory.provideDataRetrofitCalls(provideRetrofitProvider.get());
    }

    /**
     * Each DAO helper fetches the database through its provider on every call. The first DAO
     * request anywhere triggers case 2 and builds the database.
     */
    private StreamsDao streamsDao() {
      return DataModule_ProvideStreamsDaoFactory.provideStreamsDao(provideDatabaseProvider.get());
    }

    private RemindersDao remindersDao() {
      return DataModule_ProvideRemindersDaoFactory.provideRemindersDao(provideDatabaseProvider.get());
    }

    private ShowsDao showsDao() {
      return DataModule_ProvideShowsDaoFactory.provideShowsDao(provideDatabaseProvider.get());
    }

    /**
     * Used only by case 1, so it is the DAO that builds the database during Application injection.
     */
    private StreamIdsMigrationDao streamIdsMigrationDao() {
      return DataModule_ProvideStreamIdsMigrationDaoFactory.provideStreamIdsMigrationDao(provideDatabaseProvider.get());
    }

    private FavouritesDao favouritesDao() {
      return DataModule_ProvideFavouritesDaoFactory.provideFavouritesDao(provideDatabaseProvider.get());
    }

    private BookmarksDao bookmarksDao() {
      return DataModule_ProvideBookmarksDaoFactory.provideBookmarksDao(provideDatabaseProvider.get());
    }

    private DownloadedClipsDao downloadedClipsDao() {
      return DataModule_ProvideDownloadedClipsDaoFactory.provideDownloadedClipsDao(provideDatabaseProvider.get());
    }

    private FrequenciesDao frequenciesDao() {
      return DataModule_ProvideFrequenciesDaoFactory.provideFrequenciesDao(provideDatabaseProvider.get());
    }

    private FrequentlyUpdatedClipsDao frequentlyUpdatedClipsDao() {
      return DataModule_ProvideFrequentlyUpdatedClipsDaoFactory.provideFrequentlyUpdatedClipsDao(provideDatabaseProvider.get());
    }

    private PlayHistoryDao playHistoryDao() {
      return DataModule_ProvidePlayHistoryDaoFactory.providePlayHistoryDao(provideDatabaseProvider.get());
    }

    private MusicLineupsDao musicLineupsDao() {
      return DataModule_ProvideMusicLineupsDaoFactory.provideMusicLineupsDao(provideDatabaseProvider.get());
    }

    private ClipSavedPositionDao clipSavedPositionDao() {
      return DataModule_ProvideClipSavedPositionDaoFactory.provideClipSavedPositionDao(provideDatabaseProvider.get());
    }

    private PodcastsPageDao podcastsPageDao() {
      return DataModule_ProvidePodcastsPageDaoFactory.providePodcastsPageDao(provideDatabaseProvider.get());
    }

    /**
     * ProgramDao is combined with ShowsDao in case 29.
     */
    private ProgramDao programDao() {
      return DataModule_ProvideProgramDaoFactory.provideProgramDao(provideDatabaseProvider.get());
    }

    /**
     * Used only by the MediaController binding in case 11.
     */
    private DetailsToListenMediaItemUseCase detailsToListenMediaItemUseCase() {
      return new DetailsToListenMediaItemUseCase(provideIStreamsRepositoryProvider.get());
    }

    /**
     * Shared by MediaController, MediaHistoryHandler and AutoMediaProvider, each receiving its own
     * instance over the one streams repository.
     */
    private LiveToListenMediaItemUseCase liveToListenMediaItemUseCase() {
      return new LiveToListenMediaItemUseCase(provideIStreamsRepositoryProvider.get());
    }

    /**
     * Only PlayerStateListener's construction in case 14 calls this.
     */
    private MediaAnalytics mediaAnalytics() {
      return new MediaAnalytics(provideIAnalyticsRepositoryProvider.get());
    }

    /**
     * Six arguments. The JSON mapper comes straight from the MediaModule factory method on each
     * call, with nothing cached here.
     */
    private MediaHistoryHandler mediaHistoryHandler() {
      return new MediaHistoryHandler(sharedPreferencesHandler(), provideIShowsRepositoryProvider.get(), provideIFrequentlyUpdatedClipsRepositoryProvider.get(), liveToListenMediaItemUseCase(), provideIPlayHistoryRepositoryProvider.get(), MediaModule_ProvideJsonMapperFactory.provideJsonMapper());
    }

    /**
     * Builds a new MusicSkipsUseCase each time, so the PlayerStateListener and MediaService
     * playlist handlers do not share skip state through this code.
     */
    private MusicPlaylistHandler musicPlaylistHandler() {
      return new MusicPlaylistHandler(provideIMusicLineupsRepositoryProvider.get(), musicSkipsUseCase());
    }

    /**
     * Wraps a fresh preferences handler.
     */
    private MusicSkipsUseCase musicSkipsUseCase() {
      return new MusicSkipsUseCase(sharedPreferencesHandler());
    }

    /**
     * Seven arguments: a new AlarmScheduler, three singleton repositories, a new
     * GetClosestStreamUseCase, the location singleton and a new ResourceProvider.
     */
    private RemindersHandler remindersHandler() {
      return new RemindersHandler(alarmScheduler(), provideIRemindersRepositoryProvider.get(), provideIShowsRepositoryProvider.get(), provideIStreamsRepositoryProvider.get(), new GetClosestStreamUseCase(), provideLocationProvider.get(), resourceProvider());
    }

    /**
     * Assignment order can differ from id order because no provider is dereferenced until a get()
     * call. For example, case 1 reads the database provider assigned on the line before it, and
     * both are set before the constructor returns.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Id 0. Every field below is wrapped in DoubleCheck.provider, which runs the
      // SwitchingProvider once and returns the cached result on later calls.
      this.provideRemoteConfigHandlerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigHandler>(singletonCImpl, 0));
      // Id 2 is assigned before id 1; the order is harmless because case 1 reaches the database
      // only when its get() runs.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ListenDatabase>(singletonCImpl, 2));
      // Id 1 is resolved during Application injection, which pulls in the database through
      // streamIdsMigrationDao().
      this.provideIStreamIdsMigrationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IStreamIdsMigrationRepository>(singletonCImpl, 1));
      // Id 4; every DataApi and AnalyticsApi built later goes through this one Retrofit.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.provideIRemindersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IRemindersRepository>(singletonCImpl, 3));
      this.provideIShowsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IShowsRepository>(singletonCImpl, 5));
      this.provideIStreamsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IStreamsRepository>(singletonCImpl, 6));
      this.provideLocationProvider = DoubleCheck.provider(new SwitchingProvider<LocationProvider>(singletonCImpl, 7));
      // Id 8; ListenAuthManager is built from the application context and a new preferences
      // wrapper.
      this.provideCbcAuthProvider = DoubleCheck.provider(new SwitchingProvider<ListenAuthManager>(singletonCImpl, 8));
      this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsRepository>(singletonCImpl, 10));
      this.provideIAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IAnalyticsRepository>(singletonCImpl, 9));
      this.provideIFrequentlyUpdatedClipsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IFrequentlyUpdatedClipsRepository>(singletonCImpl, 15));
      this.provideIPlayHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IPlayHistoryRepository>(singletonCImpl, 16));
      this.provideIMusicLineupsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IMusicLineupsRepository>(singletonCImpl, 17));
      this.provideIClipSavedPositionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IClipSavedPositionRepository>(singletonCImpl, 18));
      // Id 14 is assigned before 13 and 12 here, while the dependency runs the other way:
      // MediaManager (13) asks for this listener, and IMediaApi (12) asks for MediaManager.
      this.providePlayerStateListenerProvider = DoubleCheck.provider(new SwitchingProvider<PlayerStateListener>(singletonCImpl, 14));
      this.provideMediaManagerProvider = DoubleCheck.provider(new SwitchingProvider<MediaManager>(singletonCImpl, 13));
      this.provideIMediaApiProvider = DoubleCheck.provider(new SwitchingProvider<IMediaApi>(singletonCImpl, 12));
      this.provideNetworkObserverProvider = DoubleCheck.provider(new SwitchingProvider<NetworkObserver>(singletonCImpl, 20));
      this.provideMp3DownloaderProvider = DoubleCheck.provider(new SwitchingProvider<Mp3Downloader>(singletonCImpl, 19));
      // Id 11. A first get() walks 11 to 12 to 13 to 14, then 14 pulls analytics (9, then 10, then
      // Retrofit 4 and auth 8), history (5, 15, 6, 16) and the lineups repository (17), plus clip
      // positions (18). Afterwards every object in that chain is cached.
      this.provideMediaControllerProvider = DoubleCheck.provider(new SwitchingProvider<MediaController>(singletonCImpl, 11));
      // Id 21; the flag does not change after its first read, because DoubleCheck returns the
      // cached Boolean.
      this.provideIsTabletProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonCImpl, 21));
      this.providePermissionsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionsHandler>(singletonCImpl, 22));
      this.provideIClipsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IClipsRepository>(singletonCImpl, 23));
      this.provideIFavouritesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IFavouritesRepository>(singletonCImpl, 24));
      this.provideIBookmarksRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IBookmarksRepository>(singletonCImpl, 25));
      this.provideIDownloadedClipsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IDownloadedClipsRepository>(singletonCImpl, 26));
      this.provideILocalStationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ILocalStationsRepository>(singletonCImpl, 27));
      this.provideIFrequenciesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IFrequenciesRepository>(singletonCImpl, 28));
      this.provideIProgramRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IProgramRepository>(singletonCImpl, 29));
      // Id 30; a single idling resource is shared by LiveViewModel and GetFeaturedSectionUseCase.
      this.provideLiveScreenIdlingResourceProvider = DoubleCheck.provider(new SwitchingProvider<ListenCountingIdlingResource>(singletonCImpl, 30));
      this.provideIPodcastsPageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IPodcastsPageRepository>(singletonCImpl, 31));
    }

    /**
     * Broadcast receivers are injected at the root level; each injection builds a new
     * RemindersHandler.
     */
    @Override
    public void injectAlarmReceiver(AlarmReceiver receiver) {
      injectAlarmReceiver2(receiver);
    }

    /**
     * Forwards to injectApplication2, which sets three fields on the Application.
     */
    @Override
    public void injectApplication(Application application) {
      injectApplication2(application);
    }

    /**
     * Empty set, so no flag is contributed through this binding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call gives a new retained builder rooted here; each retained component it builds gets
     * its own lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a new service builder rooted here.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The single field set on AlarmReceiver is a freshly built RemindersHandler.
     */
    private AlarmReceiver injectAlarmReceiver2(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectRemindersUseCase(instance, remindersHandler());
      return instance;
    }

    private Application injectApplication2(Application instance) {
      // The three fields are set in order. The first get() on the remote config provider builds
      // it, and the third line builds the stream-id migration repository and, with it, the
      // database.
      Application_MembersInjector.injectRemoteConfig(instance, provideRemoteConfigHandlerProvider.get());
      Application_MembersInjector.injectSharedPrefs(instance, sharedPreferencesHandler());
      // This same repository instance is later passed into the streams repository in case 6.
      Application_MembersInjector.injectStreamIdsMigrationRepo(instance, provideIStreamIdsMigrationRepositoryProvider.get());
      return instance;
    }

    /**
     * Root-level provider covering ids 0 to 31. Because every instance is wrapped in DoubleCheck,
     * each case runs only until its result is cached.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The unchecked casts rely on each field in initialize() pairing the correct type with its
       * id.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The switch body is the recipe for each singleton; cases call back into the root's
        // helpers and other cached providers.
        switch (id) {
          case 0: // torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler 
          // Id 0: remote config built over its own preferences wrapper.
          return (T) DataModule_ProvideRemoteConfigHandlerFactory.provideRemoteConfigHandler(singletonCImpl.sharedPreferencesHandler());

          case 1: // torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository 
          // Id 1: the migration repository combines a preferences wrapper with its DAO, which
          // brings up the database.
          return (T) DataModule_ProvideIStreamIdsMigrationRepositoryFactory.provideIStreamIdsMigrationRepository(singletonCImpl.sharedPreferencesHandler(), singletonCImpl.streamIdsMigrationDao());

          // Braces scope the local context variable so later cases can declare their own.
          case 2: { // torvonia.ca.listenandroid.data.database.ListenDatabase 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) DataModule_ProvideDatabaseFactory.provideDatabase(context);
          }

          case 3: // torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository 
          // Id 3: reminders repository over its DAO and a new DataApi.
          return (T) DataModule_ProvideIRemindersRepositoryFactory.provideIRemindersRepository(singletonCImpl.remindersDao(), singletonCImpl.dataApi());

          case 4: // retrofit2.Retrofit 
          // Id 4: Retrofit is built from a preferences wrapper.
          return (T) DataModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.sharedPreferencesHandler());

          case 5: // torvonia.ca.listenandroid.data.database.repositories.IShowsRepository 
          // Id 5: shows repository over a new DataApi and the shows DAO.
          return (T) DataModule_ProvideIShowsRepositoryFactory.provideIShowsRepository(singletonCImpl.dataApi(), singletonCImpl.showsDao());

          case 6: // torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository 
          // Id 6: the streams repository also takes the cached migration repository, the one the
          // Application received.
          return (T) DataModule_ProvideIStreamsRepositoryFactory.provideIStreamsRepository(singletonCImpl.dataApi(), singletonCImpl.streamsDao(), singletonCImpl.provideIStreamIdsMigrationRepositoryProvider.get());

          case 7: { // torvonia.ca.listenandroid.data.util.LocationProvider 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Id 7: LocationProvider built from the application context alone.
          return (T) DataModule_ProvideLocationProviderFactory.provideLocationProvider(context);
          }

          case 8: { // auth.ListenAuthManager 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Id 8: auth manager built from the context and a preferences wrapper.
          return (T) DataModule_ProvideCbcAuthFactory.provideCbcAuth(context, singletonCImpl.sharedPreferencesHandler());
          }

          case 9: // torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository 
          // Id 9: interface-level analytics repository made from the cached concrete one, so
          // building it also builds case 10 if it isn't cached yet.
          return (T) DataModule_ProvideIAnalyticsRepositoryFactory.provideIAnalyticsRepository(singletonCImpl.provideAnalyticsRepositoryProvider.get());

          case 10: // torvonia.ca.listenandroid.data.analytics.AnalyticsRepository 
          // Id 10: combines a preferences wrapper, a new AnalyticsApi (which reaches Retrofit) and
          // the cached auth manager.
          return (T) DataModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(singletonCImpl.sharedPreferencesHandler(), singletonCImpl.analyticsApi(), singletonCImpl.provideCbcAuthProvider.get());

          case 11: // torvonia.ca.listenandroid.app_v2.util.media.MediaController 
          // Id 11: ten dependencies, including the media API, location, downloader, three
          // repositories and two conversion use cases.
          return (T) AppModule_ProvideMediaControllerFactory.provideMediaController(singletonCImpl.provideIMediaApiProvider.get(), singletonCImpl.resourceProvider(), singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideLocationProvider.get(), singletonCImpl.provideMp3DownloaderProvider.get(), singletonCImpl.provideIClipSavedPositionRepositoryProvider.get(), singletonCImpl.provideIFrequentlyUpdatedClipsRepositoryProvider.get(), singletonCImpl.provideIMusicLineupsRepositoryProvider.get(), singletonCImpl.liveToListenMediaItemUseCase(), singletonCImpl.detailsToListenMediaItemUseCase());

          case 12: // torvonia.ca.listenandroid.media.IMediaApi 
          // Id 12: wraps the cached MediaManager.
          return (T) MediaModule_ProvideIMediaApiFactory.provideIMediaApi(singletonCImpl.provideMediaManagerProvider.get());

          case 13: { // torvonia.ca.listenandroid.media.MediaManager 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Id 13: the media manager gets the application context and the cached
          // PlayerStateListener.
          return (T) MediaModule_ProvideMediaManagerFactory.provideMediaManager(context, singletonCImpl.providePlayerStateListenerProvider.get());
          }

          case 14: // torvonia.ca.listenandroid.media.util.PlayerStateListener 
          // Id 14: four dependencies; the analytics, history and playlist helpers are built new
          // for this one construction.
          return (T) MediaModule_ProvidePlayerStateListenerFactory.providePlayerStateListener(singletonCImpl.mediaAnalytics(), singletonCImpl.mediaHistoryHandler(), singletonCImpl.musicPlaylistHandler(), singletonCImpl.provideIClipSavedPositionRepositoryProvider.get());

          case 15: // torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository 
          // Id 15: frequently updated clips repository; play history and bookmarks repositories
          // both depend on this cached instance.
          return (T) DataModule_ProvideIFrequentlyUpdatedClipsRepositoryFactory.provideIFrequentlyUpdatedClipsRepository(singletonCImpl.dataApi(), singletonCImpl.frequentlyUpdatedClipsDao());

          case 16: // torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository 
          // Id 16: play history over its DAO and the cached frequently-updated-clips repository.
          return (T) DataModule_ProvideIPlayHistoryRepositoryFactory.provideIPlayHistoryRepository(singletonCImpl.playHistoryDao(), singletonCImpl.provideIFrequentlyUpdatedClipsRepositoryProvider.get());

          case 17: // torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository 
          // Id 17: lineups repository over a new DataApi and its DAO.
          return (T) DataModule_ProvideIMusicLineupsRepositoryFactory.provideIMusicLineupsRepository(singletonCImpl.dataApi(), singletonCImpl.musicLineupsDao());

          case 18: // torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository 
          // Id 18: clip saved-position repository, backed only by its DAO.
          return (T) DataModule_ProvideIClipSavedPositionRepositoryFactory.provideIClipSavedPositionRepository(singletonCImpl.clipSavedPositionDao());

          case 19: { // torvonia.ca.listenandroid.data.util.Mp3Downloader 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Id 19: the downloader depends on the cached NetworkObserver, so its first get also
          // builds case 20 if needed.
          return (T) DataModule_ProvideMp3DownloaderFactory.provideMp3Downloader(context, singletonCImpl.provideNetworkObserverProvider.get());
          }

          case 20: { // torvonia.ca.listenandroid.data.util.NetworkObserver 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Id 20: network observer built from the application context.
          return (T) DataModule_ProvideNetworkObserverFactory.provideNetworkObserver(context);
          }

          // Id 21: a Boolean binding produced by an instance method on AppModule rather than a
          // static factory.
          case 21: { // java.lang.Boolean 
          // The module is reached through its INSTANCE field, with no module object passed into
          // this component.
          AppModule module = AppModule.INSTANCE;
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Boxed with Boolean.valueOf; the cached Boolean is what every consumer receives.
          return (T) Boolean.valueOf(module.provideIsTablet(context));
          }

          case 22: { // torvonia.ca.listenandroid.app_v2.util.PermissionsHandler 
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Id 22: permissions handler over the context and a preferences wrapper.
          return (T) AppModule_ProvidePermissionsHandlerFactory.providePermissionsHandler(context, singletonCImpl.sharedPreferencesHandler());
          }

          case 23: // torvonia.ca.listenandroid.data.database.repositories.IClipsRepository 
          // Id 23: clips repository backed only by a new DataApi, with no DAO.
          return (T) DataModule_ProvideIClipsRepositoryFactory.provideIClipsRepository(singletonCImpl.dataApi());

          case 24: // torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository 
          // Id 24: favourites repository takes the concrete AnalyticsRepository from case 10, not
          // the interface from case 9.
          return (T) DataModule_ProvideIFavouritesRepositoryFactory.provideIFavouritesRepository(singletonCImpl.favouritesDao(), singletonCImpl.provideAnalyticsRepositoryProvider.get());

          case 25: // torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository 
          // Id 25: bookmarks repository over its DAO, the concrete analytics repository and the
          // frequently-updated-clips repository.
          return (T) DataModule_ProvideIBookmarksRepositoryFactory.provideIBookmarksRepository(singletonCImpl.bookmarksDao(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideIFrequentlyUpdatedClipsRepositoryProvider.get());

          case 26: // torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository 
          // Id 26: downloaded clips repository backed only by its DAO.
          return (T) DataModule_ProvideIDownloadedClipsRepositoryFactory.provideIDownloadedClipsRepository(singletonCImpl.downloadedClipsDao());

          case 27: // torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository 
          // Id 27: local stations repository over a new DataApi, a preferences wrapper and the
          // cached auth manager.
          return (T) DataModule_ProvideILocalStationsRepositoryFactory.provideILocalStationsRepository(singletonCImpl.dataApi(), singletonCImpl.sharedPreferencesHandler(), singletonCImpl.provideCbcAuthProvider.get());

          case 28: // torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository 
          // Id 28: frequencies repository over a new DataApi and its DAO.
          return (T) DataModule_ProvideIFrequenciesRepositoryFactory.provideIFrequenciesRepository(singletonCImpl.dataApi(), singletonCImpl.frequenciesDao());

          case 29: // torvonia.ca.listenandroid.data.database.repositories.IProgramRepository 
          // Id 29: program repository over a new DataApi plus both the shows and program DAOs.
          return (T) DataModule_ProvideIProgramRepositoryFactory.provideIProgramRepository(singletonCImpl.dataApi(), singletonCImpl.showsDao(), singletonCImpl.programDao());

          case 30: // torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource 
          // Id 30: built by a no-argument factory; DoubleCheck keeps it to one instance.
          return (T) AppModule_ProvideLiveScreenIdlingResourceFactory.provideLiveScreenIdlingResource();

          case 31: // torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository 
          // Id 31: podcasts page repository over a new DataApi and its DAO.
          return (T) DataModule_ProvideIPodcastsPageRepositoryFactory.provideIPodcastsPageRepository(singletonCImpl.dataApi(), singletonCImpl.podcastsPageDao());

          // Any id outside 0 to 31 throws, reporting the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
