/*
 * Builds the app's dependency graph as a tree of nested components. The Builder creates
 * SingletonCImpl, which hands out activity-retained and service builders. ActivityRetainedCImpl
 * hands out activity builders; ActivityCImpl hands out fragment, view and ViewModel builders;
 * FragmentCImpl hands out view-with-fragment builders. Each child builder is given every ancestor
 * it needs, so inject methods at any depth call straight into SingletonCImpl's binding methods.
 * Most of those methods call a ListenAppModule factory on each request, while a few sit behind
 * memoizing providers. ViewModels are made by integer-id SwitchingProviders and found by
 * class-name keys that must agree in two maps.
 */
package ule.android.cbc.ca.listenandroid.core;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import ule.android.cbc.ca.listenandroid.ListenActivity;
import ule.android.cbc.ca.listenandroid.ListenActivity_MembersInjector;
import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.MainActivity_MembersInjector;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.onboarding.OnboardingRepository_Factory;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.FrequencyRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.podcast.CategoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.shortcuts.ShortcutRepository;
import ule.android.cbc.ca.listenandroid.details.DetailsFragment;
import ule.android.cbc.ca.listenandroid.details.DetailsViewModel;
import ule.android.cbc.ca.listenandroid.details.DetailsViewModel_Factory;
import ule.android.cbc.ca.listenandroid.details.DetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel_Factory;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel_Factory;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel_Factory;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesAppSettingsFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesCastHandlerFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesCategoryRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesClipRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesClipRepositoryNewFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesDialogHelperFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesEssFavouriteRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesFavoriteRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesFrequencyRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesInAppReviewUtilFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesLiveRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesLocalNotificationHelperFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesMusicRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesNetworkHelperFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesNetworkObserverFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesPlayHistoryRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesProgramRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesRemoteConfigFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesResourceProviderFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesRoomDatabaseFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesSharedPreferencesHelperFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesShortcutRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesShowRepositoryFactory;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule_ProvidesUserRepositoryFactory;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel;
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel_Factory;
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.membership.UserRepository;
import ule.android.cbc.ca.listenandroid.membership.UserViewModel;
import ule.android.cbc.ca.listenandroid.membership.UserViewModel_Factory;
import ule.android.cbc.ca.listenandroid.membership.UserViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.music.ui.MusicFragment;
import ule.android.cbc.ca.listenandroid.music.ui.MusicFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel;
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationBroadcast;
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationBroadcast_MembersInjector;
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper;
import ule.android.cbc.ca.listenandroid.onboarding.ui.OnboardingFragment;
import ule.android.cbc.ca.listenandroid.onboarding.ui.OnboardingFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel;
import ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel;
import ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel_Factory;
import ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel;
import ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel_Factory;
import ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesFragment;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesViewModel;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesViewModel_Factory;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersFragment;
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersSelectionFragment;
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersSelectionFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.ReminderSelectionViewModel;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.ReminderSelectionViewModel_Factory;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.ReminderSelectionViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel_Factory;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.sleep_timer.SleepTimerFragment;
import ule.android.cbc.ca.listenandroid.personalization.sleep_timer.SleepTimerFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationBookmarkedClipsFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationDownloadedClipsFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationFavouriteFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationFavouriteFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.PlayHistoryFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.FrequencyFinderFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.PersonalizationInfoFragment;
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.PersonalizationInfoFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.player.view.BasePlayerFragment;
import ule.android.cbc.ca.listenandroid.player.view.BasePlayerFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.player.view.LivePlayerFragment;
import ule.android.cbc.ca.listenandroid.player.view.LivePlayerFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.player.view.MusicPlayerFragment;
import ule.android.cbc.ca.listenandroid.player.view.ProgramPlayerFragment;
import ule.android.cbc.ca.listenandroid.podcast.ui.PodcastFragment;
import ule.android.cbc.ca.listenandroid.podcast.viewmodel.PodcastViewModel;
import ule.android.cbc.ca.listenandroid.podcast.viewmodel.PodcastViewModel_Factory;
import ule.android.cbc.ca.listenandroid.podcast.viewmodel.PodcastViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandFragment;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandFragment_MembersInjector;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel_Factory;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel_Factory;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsFragment;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel_Factory;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.schedule.ui.FullScheduleFragment;
import ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel;
import ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel_Factory;
import ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.search.SearchFragment;
import ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel;
import ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel_Factory;
import ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.services.ESSManagerService;
import ule.android.cbc.ca.listenandroid.services.ESSManagerService_MembersInjector;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.services.MediaService_MembersInjector;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;
import ule.android.cbc.ca.listenandroid.utils.CastHandler;
import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.InAppReviewsUtil;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteRepository;
import ule.android.cbc.ca.listenandroid.utils.migration.ShowIdsMigration;
import ule.android.cbc.ca.listenandroid.utils.migration.ShowIdsMigration_Factory;
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver;
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

/**
 * The app's component tree, in the shape of CBCListenApplication_HiltComponents: SingletonCImpl holds the application-wide
 * bindings of ListenAppModule, ActivityRetainedCImpl the ViewModel keys, ViewModelCImpl builds the
 * 19 ViewModels, and the activity, fragment, view and service levels inject their
 * entry points from the bindings of their ancestors.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerCBCListenApplication_HiltComponents_SingletonC {
  private DaggerCBCListenApplication_HiltComponents_SingletonC() {
  }

  // Entry point to the graph: set the modules on the returned Builder, then call build() once to
  // get the root component.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two modules the root component needs; each setter returns this so calls can be
  // chained.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ListenAppModule listenAppModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module fails here with a NullPointerException rather than later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder listenAppModule(ListenAppModule listenAppModule) {
      this.listenAppModule = Preconditions.checkNotNull(listenAppModule);
      return this;
    }

    public CBCListenApplication_HiltComponents.SingletonC build() {
      // Fails with an IllegalStateException if applicationContextModule was never set, because
      // every Context and Application binding is read from it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // ListenAppModule has a no-argument constructor, so it is created when not supplied.
      if (listenAppModule == null) {
        this.listenAppModule = new ListenAppModule();
      }
      // The modules are handed over as they are; SingletonCImpl keeps them and calls their provide
      // methods for the rest of its life.
      return new SingletonCImpl(applicationContextModule, listenAppModule);
    }
  }

  // Builds one activity-retained component per call. Hilt's activity component manager supplies
  // the SavedStateHandleHolder that build() requires.
  private static final class ActivityRetainedCBuilder implements CBCListenApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null at once, so build() can only fail for a holder that was never set.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public CBCListenApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was not called before build().
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // The new retained component links only to the singleton root, so several retained
      // components can share one SingletonCImpl.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds an activity component below a given retained component; both ancestors are fixed at
  // construction and only the activity is set later.
  private static final class ActivityCBuilder implements CBCListenApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CBCListenApplication_HiltComponents.ActivityC build() {
      // The activity must be set through activity() first, or build() throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component; it carries the three ancestors so its injections reach singleton
  // bindings and its ViewModel factory reaches the activity's.
  private static final class FragmentCBuilder implements CBCListenApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CBCListenApplication_HiltComponents.FragmentC build() {
      // build() fails with IllegalStateException unless fragment() was called with a non-null
      // fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a component for a view that lives inside a fragment, so it keeps the fragment component
  // as well as the activity chain.
  private static final class ViewWithFragmentCBuilder implements CBCListenApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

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
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CBCListenApplication_HiltComponents.ViewWithFragmentC build() {
      // A view must be set before build(), as with the other builders.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds a component for a view attached straight to an activity; unlike
  // ViewWithFragmentCBuilder it has no fragment ancestor.
  private static final class ViewCBuilder implements CBCListenApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CBCListenApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModel component per ViewModel being created; the retained component is its
  // parent, which ties the ViewModel's scope to the retained component rather than to one activity
  // instance.
  private static final class ViewModelCBuilder implements CBCListenApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CBCListenApplication_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the ViewModelLifecycle must be set; missing either makes
      // build() throw IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() returns a fresh ViewModelCImpl with its own set of 19 providers.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component; services hang directly off the singleton root, with no activity
  // ancestors.
  private static final class ServiceCBuilder implements CBCListenApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CBCListenApplication_HiltComponents.ServiceC build() {
      // build() throws IllegalStateException unless service() supplied a non-null Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds only references to its ancestors and declares no inject methods, so it adds no bindings
  // of its own.
  private static final class ViewWithFragmentCImpl extends CBCListenApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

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
   * Every fragment entry point is injected here. A subclass also receives the fields of the
   * classes it extends (the player fragments get BasePlayerFragment's dialogHelper).
   */
  private static final class FragmentCImpl extends CBCListenApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference handed to ViewWithFragmentCBuilder so that child view components can point
     * back at this fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * These fragments have no injected fields, so the method declared by the FragmentC supertype
     * does nothing.
     */
    @Override
    public void injectDetailsFragment(DetailsFragment detailsFragment) {
    }

    @Override
    public void injectClipDetailsFragment(ClipDetailsFragment clipDetailsFragment) {
    }

    @Override
    public void injectProgramDetailsFragment(ProgramDetailsFragment programDetailsFragment) {
      // Each public inject method delegates to a private helper that sets the fields and returns
      // the same instance.
      injectProgramDetailsFragment2(programDetailsFragment);
    }

    @Override
    public void injectLiveRadioFragment(LiveRadioFragment liveRadioFragment) {
      injectLiveRadioFragment2(liveRadioFragment);
    }

    @Override
    public void injectMusicFragment(MusicFragment musicFragment) {
      injectMusicFragment2(musicFragment);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment2(onboardingFragment);
    }

    @Override
    public void injectFavouritesFragment(FavouritesFragment favouritesFragment) {
      injectFavouritesFragment2(favouritesFragment);
    }

    /**
     * RemindersFragment has nothing to inject; its ViewModel, if any, comes from the ViewModel
     * component.
     */
    @Override
    public void injectRemindersFragment(RemindersFragment remindersFragment) {
    }

    @Override
    public void injectRemindersSelectionFragment(RemindersSelectionFragment remindersSelectionFragment) {
      injectRemindersSelectionFragment2(remindersSelectionFragment);
    }

    @Override
    public void injectSleepTimerFragment(SleepTimerFragment sleepTimerFragment) {
      injectSleepTimerFragment2(sleepTimerFragment);
    }

    /**
     * No fields are injected into the bookmarked and downloaded clip fragments.
     */
    @Override
    public void injectPersonalizationBookmarkedClipsFragment(PersonalizationBookmarkedClipsFragment personalizationBookmarkedClipsFragment) {
    }

    @Override
    public void injectPersonalizationDownloadedClipsFragment(PersonalizationDownloadedClipsFragment personalizationDownloadedClipsFragment) {
    }

    @Override
    public void injectPersonalizationFavouriteFragment(PersonalizationFavouriteFragment personalizationFavouriteFragment) {
      injectPersonalizationFavouriteFragment2(personalizationFavouriteFragment);
    }

    @Override
    public void injectPlayHistoryFragment(PlayHistoryFragment playHistoryFragment) {
    }

    @Override
    public void injectFrequencyFinderFragment(FrequencyFinderFragment frequencyFinderFragment) {
    }

    @Override
    public void injectPersonalizationInfoFragment(PersonalizationInfoFragment personalizationInfoFragment) {
      injectPersonalizationInfoFragment2(personalizationInfoFragment);
    }

    @Override
    public void injectBasePlayerFragment(BasePlayerFragment basePlayerFragment) {
      // The base player fragment itself only receives dialogHelper; the subclasses below repeat
      // that call before their own fields.
      injectBasePlayerFragment2(basePlayerFragment);
    }

    @Override
    public void injectLivePlayerFragment(LivePlayerFragment livePlayerFragment) {
      // LivePlayerFragment also gets a LocalNotificationHelper, in addition to the dialogHelper it
      // inherits.
      injectLivePlayerFragment2(livePlayerFragment);
    }

    @Override
    public void injectMusicPlayerFragment(MusicPlayerFragment musicPlayerFragment) {
      injectMusicPlayerFragment2(musicPlayerFragment);
    }

    @Override
    public void injectProgramPlayerFragment(ProgramPlayerFragment programPlayerFragment) {
      injectProgramPlayerFragment2(programPlayerFragment);
    }

    @Override
    public void injectPodcastFragment(PodcastFragment podcastFragment) {
    }

    @Override
    public void injectOnDemandFragment(OnDemandFragment onDemandFragment) {
      injectOnDemandFragment2(onDemandFragment);
    }

    @Override
    public void injectRegionsFragment(RegionsFragment regionsFragment) {
    }

    @Override
    public void injectFullScheduleFragment(FullScheduleFragment fullScheduleFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragments build ViewModels from the same keys and
      // the same retained parent as their activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes all four components down, so a view inside this fragment can reach any ancestor
      // binding.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private ProgramDetailsFragment injectProgramDetailsFragment2(ProgramDetailsFragment instance) {
      // Both helpers come from unscoped binding methods, so every call builds new objects; nothing
      // in this component keeps them between injections.
      ProgramDetailsFragment_MembersInjector.injectLocalNotificationHelper(instance, singletonCImpl.localNotificationHelper());
      ProgramDetailsFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private LiveRadioFragment injectLiveRadioFragment2(LiveRadioFragment instance) {
      // inAppReviewsUtil() creates three repositories of its own each time it is called, so each
      // LiveRadioFragment injection builds that whole chain again.
      LiveRadioFragment_MembersInjector.injectInAppReviewUtil(instance, singletonCImpl.inAppReviewsUtil());
      LiveRadioFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private MusicFragment injectMusicFragment2(MusicFragment instance) {
      MusicFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private OnboardingFragment injectOnboardingFragment2(OnboardingFragment instance) {
      // Goes through the memoizing provider, so every fragment, activity and ViewModel shares the
      // one SharedPreferencesHelper made for this root component.
      OnboardingFragment_MembersInjector.injectSharedPref(instance, singletonCImpl.providesSharedPreferencesHelperProvider.get());
      return instance;
    }

    private FavouritesFragment injectFavouritesFragment2(FavouritesFragment instance) {
      // FavouritesFragment gets the shared preferences helper from the memoizing provider and a
      // fresh DialogHelper built on that same helper.
      FavouritesFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.providesSharedPreferencesHelperProvider.get());
      FavouritesFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private RemindersSelectionFragment injectRemindersSelectionFragment2(RemindersSelectionFragment instance) {
      RemindersSelectionFragment_MembersInjector.injectLocalNotificationHelper(instance, singletonCImpl.localNotificationHelper());
      return instance;
    }

    private SleepTimerFragment injectSleepTimerFragment2(SleepTimerFragment instance) {
      // The ResourceProvider is built on the application Context from ApplicationContextModule,
      // not the fragment's context.
      SleepTimerFragment_MembersInjector.injectResources(instance, singletonCImpl.resourceProvider());
      return instance;
    }

    private PersonalizationFavouriteFragment injectPersonalizationFavouriteFragment2(PersonalizationFavouriteFragment instance) {
      // Same fresh ResourceProvider binding as SleepTimerFragment; the two fragments never share
      // an instance through this component.
      PersonalizationFavouriteFragment_MembersInjector.injectResourceProvider(instance, singletonCImpl.resourceProvider());
      return instance;
    }

    private PersonalizationInfoFragment injectPersonalizationInfoFragment2(PersonalizationInfoFragment instance) {
      // Order within a helper does not matter here; each call sets one independent field.
      PersonalizationInfoFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      PersonalizationInfoFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.providesSharedPreferencesHelperProvider.get());
      return instance;
    }

    private BasePlayerFragment injectBasePlayerFragment2(BasePlayerFragment instance) {
      BasePlayerFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private LivePlayerFragment injectLivePlayerFragment2(LivePlayerFragment instance) {
      // The supertype's field is set first, then the subclass's field, using BasePlayerFragment's
      // injector on the subclass instance.
      BasePlayerFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      LivePlayerFragment_MembersInjector.injectLocalNotificationHelper(instance, singletonCImpl.localNotificationHelper());
      return instance;
    }

    private MusicPlayerFragment injectMusicPlayerFragment2(MusicPlayerFragment instance) {
      // MusicPlayerFragment adds no fields of its own, so only the base player field is set.
      BasePlayerFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private ProgramPlayerFragment injectProgramPlayerFragment2(ProgramPlayerFragment instance) {
      // ProgramPlayerFragment is handled like MusicPlayerFragment: only BasePlayerFragment's
      // dialogHelper.
      BasePlayerFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private OnDemandFragment injectOnDemandFragment2(OnDemandFragment instance) {
      // OnDemandFragment gets a new DialogHelper, like the other fragments that use one.
      OnDemandFragment_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }
  }

  private static final class ViewCImpl extends CBCListenApplication_HiltComponents.ViewC {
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

  // Activity-level component: injects the three activity entry points and hands out fragment, view
  // and ViewModel builders tied to its retained parent.
  private static final class ActivityCImpl extends CBCListenApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to fragment and view builders so their components can reach this
     * activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectListenActivity(ListenActivity listenActivity) {
      injectListenActivity2(listenActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectPersonalizationActivity(PersonalizationActivity personalizationActivity) {
      injectPersonalizationActivity2(personalizationActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory from the current key map and a new ViewModelCBuilder, so
      // each ViewModel gets its own ViewModelCImpl under the shared retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The 19 ViewModels the app can create. Each KeyModule gives its ViewModel's class
     * name, the key under which ViewModelCImpl.getHiltViewModelMap() provides it.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The capacity matches the 19 puts below; adding a ViewModel means adding a key here and a
      // matching provider entry in getHiltViewModelMap.
      MapBuilder<String, Boolean> builder = MapBuilder.<String, Boolean>newMapBuilder(19);
      // Each value is true; the map serves as a set of which ViewModel classes Hilt may create.
      builder.put(ClipDetailsViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(ClipViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(DetailsViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(FavouritesViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(FrequencyViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(FullScheduleViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(LivePageViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(MusicViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(OnboardingViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(PlayHistoryViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(PlaylistDetailsViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(PodcastViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(ProgramDetailsViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(RegionsViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(ReminderSelectionViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(RemindersViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(SearchViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(ShowViewModel_HiltModules.KeyModule.provide(), true);
      builder.put(UserViewModel_HiltModules.KeyModule.provide(), true);
      // LazyClassKeyMap keeps the string keys and matches a requested Class by its name.
      return LazyClassKeyMap.<Boolean>of(builder.build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same builder type as the one inside getHiltInternalFactoryFactory, built against the same
      // two ancestors.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components get this activity component as their parent, which
      // getHiltInternalFactoryFactory relies on.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components made here have no fragment ancestor.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private ListenActivity injectListenActivity2(ListenActivity instance) {
      // ListenActivity's only injected field is dialogHelper, which is built fresh for each
      // activity.
      ListenActivity_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // MainActivity receives ListenActivity's field too, since it is passed to ListenActivity's
      // injector; the supertype field is set before the subclass fields.
      ListenActivity_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      // The migration is built with its own database and remote-config instances, both made fresh
      // by the singleton component's binding methods.
      MainActivity_MembersInjector.injectShowIdsMigration(instance, singletonCImpl.showIdsMigration());
      MainActivity_MembersInjector.injectSharedPref(instance, singletonCImpl.providesSharedPreferencesHelperProvider.get());
      // CastHandler goes through a memoizing provider, so every MainActivity instance, including
      // one recreated after rotation, gets the same object.
      MainActivity_MembersInjector.injectCastHandler(instance, singletonCImpl.providesCastHandlerProvider.get());
      return instance;
    }

    private PersonalizationActivity injectPersonalizationActivity2(PersonalizationActivity instance) {
      // PersonalizationActivity adds no fields of its own beyond the one inherited through
      // ListenActivity.
      ListenActivity_MembersInjector.injectDialogHelper(instance, singletonCImpl.dialogHelper());
      return instance;
    }
  }

  /**
   * One component per ViewModel instance. Each provider builds a new ViewModel from the singleton
   * bindings.
   */
  private static final class ViewModelCImpl extends CBCListenApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field below is a SwitchingProvider whose id selects one case in
     * SwitchingProvider.get(); the ids run 0 to 18 in field order.
     */
    private Provider<ClipDetailsViewModel> clipDetailsViewModelProvider;

    private Provider<ClipViewModel> clipViewModelProvider;

    private Provider<DetailsViewModel> detailsViewModelProvider;

    private Provider<FavouritesViewModel> favouritesViewModelProvider;

    private Provider<FrequencyViewModel> frequencyViewModelProvider;

    private Provider<FullScheduleViewModel> fullScheduleViewModelProvider;

    private Provider<LivePageViewModel> livePageViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PlayHistoryViewModel> playHistoryViewModelProvider;

    private Provider<PlaylistDetailsViewModel> playlistDetailsViewModelProvider;

    private Provider<PodcastViewModel> podcastViewModelProvider;

    private Provider<ProgramDetailsViewModel> programDetailsViewModelProvider;

    private Provider<RegionsViewModel> regionsViewModelProvider;

    private Provider<ReminderSelectionViewModel> reminderSelectionViewModelProvider;

    private Provider<RemindersViewModel> remindersViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<ShowViewModel> showViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The providers are assigned before the constructor returns, so getHiltViewModelMap never
      // sees a null provider.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // None of these providers is wrapped in DoubleCheck, so each get() builds a new ViewModel;
      // the ViewModel store above decides how long one is kept.
      this.clipDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.clipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.detailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.favouritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.frequencyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.fullScheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.livePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.musicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.playHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.playlistDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.podcastViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.programDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.regionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.reminderSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.remindersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.showViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The map capacity and the 19 keys here mirror getViewModelKeys; a key present there but
      // missing here leaves Hilt unable to find a provider for that ViewModel.
      MapBuilder<String, javax.inject.Provider<ViewModel>> builder = MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(19);
      // Keys are fully qualified class names and must equal what each KeyModule.provide() returns;
      // the raw cast lets a typed provider stand in as Provider<ViewModel>.
      builder.put("ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel", (javax.inject.Provider) clipDetailsViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel", (javax.inject.Provider) clipViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.details.DetailsViewModel", (javax.inject.Provider) detailsViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesViewModel", (javax.inject.Provider) favouritesViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel", (javax.inject.Provider) frequencyViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel", (javax.inject.Provider) fullScheduleViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel", (javax.inject.Provider) livePageViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel", (javax.inject.Provider) musicViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel", (javax.inject.Provider) onboardingViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel", (javax.inject.Provider) playHistoryViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel", (javax.inject.Provider) playlistDetailsViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.podcast.viewmodel.PodcastViewModel", (javax.inject.Provider) podcastViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel", (javax.inject.Provider) programDetailsViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel", (javax.inject.Provider) regionsViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.ReminderSelectionViewModel", (javax.inject.Provider) reminderSelectionViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel", (javax.inject.Provider) remindersViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel", (javax.inject.Provider) searchViewModelProvider);
      builder.put("ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel", (javax.inject.Provider) showViewModelProvider);
      // UserViewModel's provider reads a singleton UserRepository, so every UserViewModel shares
      // one repository.
      builder.put("ule.android.cbc.ca.listenandroid.membership.UserViewModel", (javax.inject.Provider) userViewModelProvider);
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(builder.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No ViewModel here uses assisted injection, so the assisted map is always empty.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class serves all 19 ViewModels; the id chosen at construction decides which one get()
     * builds, instead of a separate provider class per ViewModel.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids map to cases in the order the providers were assigned in initialize(); for example,
        // id 4 builds a FrequencyViewModel from a new FrequencyRepository.
        switch (id) {
          case 0: // ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel
          // Asks the root for two fresh repositories and a fresh ResourceProvider, plus the shared
          // SharedPreferencesHelper; clipRepositoryNew() and dialogHelper() both read that same
          // shared helper.
          return (T) ClipDetailsViewModel_Factory.newInstance(singletonCImpl.clipRepositoryNew(), singletonCImpl.resourceProvider(), singletonCImpl.providesSharedPreferencesHelperProvider.get(), singletonCImpl.dialogHelper());

          case 1: // ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
          // Takes the Application from ApplicationContextModule together with four freshly built
          // helpers and repositories.
          return (T) ClipViewModel_Factory.newInstance(singletonCImpl.clipRepository(), singletonCImpl.clipRepositoryNew(), singletonCImpl.application(), singletonCImpl.appSettings(), singletonCImpl.networkHelper());

          case 2: // ule.android.cbc.ca.listenandroid.details.DetailsViewModel
          // Five dependencies, each produced anew by its binding method; musicRepository() in turn
          // builds its own ListenRoomDatabase binding and reads the application Context.
          return (T) DetailsViewModel_Factory.newInstance(singletonCImpl.showRepository(), singletonCImpl.musicRepository(), singletonCImpl.programGuideRepository(), singletonCImpl.clipRepositoryNew(), singletonCImpl.resourceProvider());

          case 3: // ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesViewModel
          // Uses the shared SharedPreferencesHelper and four new objects; favouritesRepository()
          // also calls listenRoomDatabase() for its own instance.
          return (T) FavouritesViewModel_Factory.newInstance(singletonCImpl.favouritesRepository(), singletonCImpl.programGuideRepository(), singletonCImpl.clipRepository(), singletonCImpl.resourceProvider(), singletonCImpl.providesSharedPreferencesHelperProvider.get());

          case 4: // ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel
          return (T) FrequencyViewModel_Factory.newInstance(singletonCImpl.frequencyRepository());

          case 5: // ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel
          return (T) FullScheduleViewModel_Factory.newInstance(singletonCImpl.programGuideRepository(), singletonCImpl.liveRepository());

          case 6: // ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel
          // The widest ViewModel: six repositories, two of which (music and favourites) each
          // request the database binding separately.
          return (T) LivePageViewModel_Factory.newInstance(singletonCImpl.liveRepository(), singletonCImpl.programGuideRepository(), singletonCImpl.clipRepository(), singletonCImpl.showRepository(), singletonCImpl.musicRepository(), singletonCImpl.favouritesRepository());

          case 7: // ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel
          // MusicViewModel is created through its constructor rather than a factory method; its
          // single dependency is a new MusicRepository.
          return (T) new MusicViewModel(singletonCImpl.musicRepository());

          case 8: // ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel
          // The OnboardingRepository comes from its own factory and takes no module binding, so it
          // needs nothing from the singleton component.
          return (T) new OnboardingViewModel(OnboardingRepository_Factory.newInstance());

          case 9: // ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel
          return (T) PlayHistoryViewModel_Factory.newInstance(singletonCImpl.playHistoryRepository());

          case 10: // ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel
          // Only the music repository is needed, so a PlaylistDetailsViewModel is independent of
          // all other bindings.
          return (T) PlaylistDetailsViewModel_Factory.newInstance(singletonCImpl.musicRepository());

          case 11: // ule.android.cbc.ca.listenandroid.podcast.viewmodel.PodcastViewModel
          // Needs a new CategoryRepository, which asks for the database binding, plus a new
          // ShowRepository and ResourceProvider.
          return (T) PodcastViewModel_Factory.newInstance(singletonCImpl.showRepository(), singletonCImpl.categoryRepository(), singletonCImpl.resourceProvider());

          case 12: // ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel
          return (T) ProgramDetailsViewModel_Factory.newInstance(singletonCImpl.showRepository(), singletonCImpl.clipRepositoryNew(), singletonCImpl.favouritesRepository());

          case 13: // ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel
          // RegionsViewModel combines two fresh repositories with the shared preferences helper
          // and a new ResourceProvider.
          return (T) RegionsViewModel_Factory.newInstance(singletonCImpl.programGuideRepository(), singletonCImpl.favouritesRepository(), singletonCImpl.providesSharedPreferencesHelperProvider.get(), singletonCImpl.resourceProvider());

          case 14: // ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.ReminderSelectionViewModel
          return (T) ReminderSelectionViewModel_Factory.newInstance(singletonCImpl.showRepository());

          case 15: // ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel
          // The reminders ViewModel builds its own LocalNotificationHelper, separate from any
          // helper injected into fragments.
          return (T) RemindersViewModel_Factory.newInstance(singletonCImpl.localNotificationHelper(), singletonCImpl.programGuideRepository(), singletonCImpl.showRepository());

          case 16: // ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel
          return (T) SearchViewModel_Factory.newInstance(singletonCImpl.showRepository(), singletonCImpl.musicRepository());

          case 17: // ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel
          // ShowViewModel only needs the Application, taken from ApplicationContextModule on each
          // call.
          return (T) ShowViewModel_Factory.newInstance(singletonCImpl.application());

          case 18: // ule.android.cbc.ca.listenandroid.membership.UserViewModel
          // The first get() here triggers creation of the UserRepository and, through it, the
          // shared preferences helper and NetworkObserver if they were not yet made.
          return (T) UserViewModel_Factory.newInstance(singletonCImpl.providesUserRepositoryProvider.get());

          // Only reachable if an id outside 0 to 18 were passed in; initialize() uses exactly
          // those ids.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One retained component per activity-retained scope; it owns a single ActivityRetainedLifecycle
  // and creates activity components under itself.
  private static final class ActivityRetainedCImpl extends CBCListenApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to its SwitchingProvider and to the activity builders it hands out.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck memoizes the result, so every caller in this retained scope gets the same
      // lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component as its parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle; later calls return the memoized instance.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is used, since the lifecycle is the only retained-scope binding with a
        // provider.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any other id means the provider was built with an unknown id, which initialize() never
          // does.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component: injects the two services using singleton bindings only, since services have
  // no activity or fragment parent.
  private static final class ServiceCImpl extends CBCListenApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Kept for symmetry with the other components; nothing in ServiceCImpl passes it anywhere.
     */
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectESSManagerService(ESSManagerService eSSManagerService) {
      injectESSManagerService2(eSSManagerService);
    }

    @Override
    public void injectMediaService(MediaService mediaService) {
      injectMediaService2(mediaService);
    }

    private ESSManagerService injectESSManagerService2(ESSManagerService instance) {
      // ESSManagerService gets four repositories; clipRepositoryNew() reads the shared
      // SharedPreferencesHelper, and musicRepository() builds its own database binding.
      ESSManagerService_MembersInjector.injectClipRepository(instance, singletonCImpl.clipRepositoryNew());
      ESSManagerService_MembersInjector.injectShowRepository(instance, singletonCImpl.showRepository());
      ESSManagerService_MembersInjector.injectMusicRepository(instance, singletonCImpl.musicRepository());
      ESSManagerService_MembersInjector.injectEssRepository(instance, singletonCImpl.essFavouriteRepository());
      return instance;
    }

    private MediaService injectMediaService2(MediaService instance) {
      // MediaService gets a fresh PlayHistoryRepository and a fresh ClipRepositoryNew on each
      // injection.
      MediaService_MembersInjector.injectPlayHistoryRepository(instance, singletonCImpl.playHistoryRepository());
      MediaService_MembersInjector.injectClipRepo(instance, singletonCImpl.clipRepositoryNew());
      return instance;
    }
  }

  /**
   * The application-wide bindings. SharedPreferencesHelper, CastHandler, NetworkObserver and
   * UserRepository are @Singleton and built once; every other binding is built anew per request,
   * as ListenAppModule's unscoped @Provides methods say.
   */
  private static final class SingletonCImpl extends CBCListenApplication_HiltComponents.SingletonC {
    /**
     * Source of the Context and Application bindings used by every level of the tree.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Either the module passed to the Builder or one it made itself; every ListenAppModule binding
     * is called on this instance.
     */
    private final ListenAppModule listenAppModule;

    /**
     * Self-reference handed to the SwitchingProviders and to the retained and service builders.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Assigned in initialize(); every read goes through get(), which creates the object on first
     * use and returns the same one afterward.
     */
    private Provider<SharedPreferencesHelper> providesSharedPreferencesHelperProvider;

    private Provider<CastHandler> providesCastHandlerProvider;

    private Provider<NetworkObserver> providesNetworkObserverProvider;

    /**
     * The UserRepository provider depends on two other cached providers, so their instances are
     * shared with it.
     */
    private Provider<UserRepository> providesUserRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ListenAppModule listenAppModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.listenAppModule = listenAppModuleParam;
      // Called after both modules are stored, because the SwitchingProviders read listenAppModule
      // through this instance when first asked.
      initialize(applicationContextModuleParam, listenAppModuleParam);
    }

    private Context context() {
      // Each call asks ApplicationContextModule again for the application Context.
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    private Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    private ListenRoomDatabase listenRoomDatabase() {
      // Every repository that needs the database calls this afresh; for example,
      // inAppReviewsUtil() reaches it through favouritesRepository() once per call.
      return ListenAppModule_ProvidesRoomDatabaseFactory.providesRoomDatabase(listenAppModule);
    }

    private ListenFirebaseRemoteConfig listenFirebaseRemoteConfig() {
      // Used only by showIdsMigration(); a new remote-config object is requested each time a
      // migration is built.
      return ListenAppModule_ProvidesRemoteConfigFactory.providesRemoteConfig(listenAppModule);
    }

    private DialogHelper dialogHelper() {
      // Each call yields a new DialogHelper, but all of them are built on the one memoized
      // SharedPreferencesHelper.
      return ListenAppModule_ProvidesDialogHelperFactory.providesDialogHelper(listenAppModule, providesSharedPreferencesHelperProvider.get());
    }

    private AppSettings appSettings() {
      return ListenAppModule_ProvidesAppSettingsFactory.providesAppSettings(listenAppModule);
    }

    private NetworkHelper networkHelper() {
      return ListenAppModule_ProvidesNetworkHelperFactory.providesNetworkHelper(listenAppModule);
    }

    private LiveRepository liveRepository() {
      return ListenAppModule_ProvidesLiveRepositoryFactory.providesLiveRepository(listenAppModule);
    }

    private ProgramGuideRepository programGuideRepository() {
      return ListenAppModule_ProvidesProgramRepositoryFactory.providesProgramRepository(listenAppModule);
    }

    private ClipRepository clipRepository() {
      return ListenAppModule_ProvidesClipRepositoryFactory.providesClipRepository(listenAppModule);
    }

    private ShowRepository showRepository() {
      return ListenAppModule_ProvidesShowRepositoryFactory.providesShowRepository(listenAppModule);
    }

    private MusicRepository musicRepository() {
      // Requests both the database binding and the application Context on every call.
      return ListenAppModule_ProvidesMusicRepositoryFactory.providesMusicRepository(listenAppModule, listenRoomDatabase(), context());
    }

    private FavouritesRepository favouritesRepository() {
      return ListenAppModule_ProvidesFavoriteRepositoryFactory.providesFavoriteRepository(listenAppModule, listenRoomDatabase());
    }

    private ClipRepositoryNew clipRepositoryNew() {
      // Like dialogHelper(), a new object on each call built on the shared
      // SharedPreferencesHelper.
      return ListenAppModule_ProvidesClipRepositoryNewFactory.providesClipRepositoryNew(listenAppModule, providesSharedPreferencesHelperProvider.get());
    }

    private CategoryRepository categoryRepository() {
      return ListenAppModule_ProvidesCategoryRepositoryFactory.providesCategoryRepository(listenAppModule, listenRoomDatabase());
    }

    private EssFavouriteRepository essFavouriteRepository() {
      return ListenAppModule_ProvidesEssFavouriteRepositoryFactory.providesEssFavouriteRepository(listenAppModule);
    }

    private PlayHistoryRepository playHistoryRepository() {
      return ListenAppModule_ProvidesPlayHistoryRepositoryFactory.providesPlayHistoryRepository(listenAppModule);
    }

    private ShortcutRepository shortcutRepository() {
      // Reached through the shortcutRepo() accessor below; it builds a new repository on the
      // database binding each time.
      return ListenAppModule_ProvidesShortcutRepositoryFactory.providesShortcutRepository(listenAppModule, listenRoomDatabase());
    }

    private FrequencyRepository frequencyRepository() {
      return ListenAppModule_ProvidesFrequencyRepositoryFactory.providesFrequencyRepository(listenAppModule, listenRoomDatabase());
    }

    private LocalNotificationHelper localNotificationHelper() {
      return ListenAppModule_ProvidesLocalNotificationHelperFactory.providesLocalNotificationHelper(listenAppModule);
    }

    private InAppReviewsUtil inAppReviewsUtil() {
      // Each call builds three repositories first; favouritesRepository() asks for the database
      // binding and clipRepositoryNew() for the shared preferences helper.
      return ListenAppModule_ProvidesInAppReviewUtilFactory.providesInAppReviewUtil(listenAppModule, playHistoryRepository(), favouritesRepository(), clipRepositoryNew());
    }

    private ShowIdsMigration showIdsMigration() {
      // The migration comes from its own factory rather than from ListenAppModule, fed with a
      // database and a remote config from the bindings above.
      return ShowIdsMigration_Factory.newInstance(listenRoomDatabase(), listenFirebaseRemoteConfig());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ListenAppModule listenAppModuleParam) {
      // Wrapping each SwitchingProvider in DoubleCheck makes its binding a single instance per
      // SingletonCImpl. Nothing is built here: creation waits for the first get(), so order of
      // assignment does not matter.
      this.providesSharedPreferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferencesHelper>(singletonCImpl, 0));
      this.providesCastHandlerProvider = DoubleCheck.provider(new SwitchingProvider<CastHandler>(singletonCImpl, 1));
      this.providesNetworkObserverProvider = DoubleCheck.provider(new SwitchingProvider<NetworkObserver>(singletonCImpl, 2));
      // Id 3 reads the providers for ids 0 and 2 on its first get(); by then all four fields are
      // already set.
      this.providesUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 3));
    }

    @Override
    public void injectCBCListenApplication(CBCListenApplication application) {
    }

    @Override
    public void injectLocalNotificationBroadcast(
        LocalNotificationBroadcast localNotificationBroadcast) {
      // The receiver is injected from the root component, getting a new LocalNotificationHelper
      // each time.
      injectLocalNotificationBroadcast2(localNotificationBroadcast);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No value is bound to this set, so Hilt's fragment getContext handling keeps its default
      // behaviour.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder; each retained component it builds keeps this root as its
      // parent.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services build their components from the root directly, through this builder.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public ClipRepositoryNew clipRepo() {
      // Overrides a SingletonC method, so callers holding the root component can fetch a new
      // ClipRepositoryNew without field injection.
      return clipRepositoryNew();
    }

    @Override
    public ResourceProvider resourceProvider() {
      // Public because SingletonC declares it; fragments and ViewModels in this class call it too,
      // and each call builds a new ResourceProvider on the application Context.
      return ListenAppModule_ProvidesResourceProviderFactory.providesResourceProvider(listenAppModule, context());
    }

    @Override
    public ShortcutRepository shortcutRepo() {
      // Like clipRepo(), it gives callers holding the root a fresh ShortcutRepository.
      return shortcutRepository();
    }

    private LocalNotificationBroadcast injectLocalNotificationBroadcast2(
        LocalNotificationBroadcast instance) {
      // The only field of LocalNotificationBroadcast injected here is its LocalNotificationHelper.
      LocalNotificationBroadcast_MembersInjector.injectLocalNotificationHelper(instance, localNotificationHelper());
      return instance;
    }

    /**
     * Builds the four cached bindings by id; each instance is wrapped by DoubleCheck in
     * initialize(), so each case runs at most once per root component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
          // The SharedPreferencesHelper is built from the application Context, which is why its
          // one instance can outlive any activity.
          return (T) ListenAppModule_ProvidesSharedPreferencesHelperFactory.providesSharedPreferencesHelper(singletonCImpl.listenAppModule, singletonCImpl.context());

          case 1: // ule.android.cbc.ca.listenandroid.utils.CastHandler
          // CastHandler needs only the module, with no Context or other binding.
          return (T) ListenAppModule_ProvidesCastHandlerFactory.providesCastHandler(singletonCImpl.listenAppModule);

          case 2: // ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver
          return (T) ListenAppModule_ProvidesNetworkObserverFactory.providesNetworkObserver(singletonCImpl.listenAppModule, singletonCImpl.context());

          case 3: // ule.android.cbc.ca.listenandroid.membership.UserRepository
          // Example: if UserViewModel is the first to ask, this call creates the
          // SharedPreferencesHelper (id 0) and NetworkObserver (id 2) too, and later users of
          // either get those same objects.
          return (T) ListenAppModule_ProvidesUserRepositoryFactory.providesUserRepository(singletonCImpl.listenAppModule, singletonCImpl.context(), singletonCImpl.providesSharedPreferencesHelperProvider.get(), singletonCImpl.providesNetworkObserverProvider.get());

          // Reached only with an id outside 0 to 3, which initialize() never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
