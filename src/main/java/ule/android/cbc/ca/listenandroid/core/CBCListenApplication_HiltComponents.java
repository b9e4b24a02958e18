/*
 * Declares the app's dependency-injection tree as Dagger components and subcomponents, one per
 * Hilt lifecycle level. SingletonC is the root and, through builder modules, can create
 * ActivityRetainedC and ServiceC. ActivityRetainedC creates ActivityC and ViewModelC, ActivityC
 * creates FragmentC and ViewC, and FragmentC creates ViewWithFragmentC. Each level implements the
 * injector and entry-point interfaces of the classes it serves, so an injected screen, service or
 * view model must be listed at its matching level.
 */
package ule.android.cbc.ca.listenandroid.core;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ule.android.cbc.ca.listenandroid.ListenActivity_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.MainActivity_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.details.DetailsFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.details.DetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.di.ListenAppModule;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.membership.UserViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.music.ui.MusicFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationBroadcast_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.onboarding.ui.OnboardingFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersSelectionFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.ReminderSelectionViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.personalization.sleep_timer.SleepTimerFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationBookmarkedClipsFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationDownloadedClipsFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationFavouriteFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.PlayHistoryFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.FrequencyFinderFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.PersonalizationInfoFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager;
import ule.android.cbc.ca.listenandroid.player.view.BasePlayerFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.player.view.LivePlayerFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.player.view.MusicPlayerFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.player.view.ProgramPlayerFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.podcast.ui.PodcastFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.podcast.viewmodel.PodcastViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.schedule.ui.FullScheduleFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.search.SearchFragment_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel_HiltModules;
import ule.android.cbc.ca.listenandroid.services.ESSManagerService_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.services.MediaService_GeneratedInjector;
import ule.android.cbc.ca.listenandroid.shortcuts.ShortcutWorker;

/**
 * Holds only the nested component and module types, which Dagger reads through their own
 * annotations; the outer class carries none.
 */
public final class CBCListenApplication_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; nothing here needs an instance.
   */
  private CBCListenApplication_HiltComponents() {
  }

  /**
   * Naming ServiceC as a subcomponent lets the component that installs this module, SingletonC,
   * create service components that inherit all of its bindings.
   */
  @dagger.Module(
      subcomponents = CBCListenApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder to the library's ServiceComponentBuilder type, so a request for the
     * general builder yields one for ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a child of the singleton component with
   * access to its singleton bindings.
   */
  @dagger.Module(
      subcomponents = CBCListenApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * A request for ActivityRetainedComponentBuilder is satisfied by ActivityRetainedC.Builder,
     * which SingletonC exposes through the retained-builder entry point it implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC sits beneath a retained component and sees
   * its bindings, including ActivityRetainedScoped ones.
   */
  @dagger.Module(
      subcomponents = CBCListenApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * The activity builder, requested by its library type, is reached through
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC, not its child,
   * and view-model bindings cannot see activity-level objects.
   */
  @dagger.Module(
      subcomponents = CBCListenApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelC.Builder to ViewModelComponentBuilder, the type asked for whenever a
     * view-model component is needed.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = CBCListenApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC hands this builder out through
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC sits under its activity's component and can use
   * activity-level bindings.
   */
  @dagger.Module(
      subcomponents = CBCListenApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Reached through FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * The only class here marked Component rather than Subcomponent, so it is the one built without
   * a parent. Its modules supply the application context, bindings from ListenAppModule, the
   * fragment context fix flag and builders for its two direct children; Singleton-scoped bindings
   * live as long as this component. Besides injecting the application and
   * LocalNotificationBroadcast, it serves entry points from which ProgramAudioPlaybackManager and
   * ShortcutWorker obtain a clip repository, resource provider and shortcut repository.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ListenAppModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements CBCListenApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      LocalNotificationBroadcast_GeneratedInjector,
      ProgramAudioPlaybackManager.ClipRepositoryEntryPoint,
      ShortcutWorker.ResourceProviderEntryPoint,
      ShortcutWorker.ShortcutRepositoryEntryPoint {
  }

  /**
   * Scoped with ActivityRetainedScoped, so bindings of that scope are shared by ActivityC and
   * ViewModelC, its two children. Each of the 19 KeyModules listed here pairs with a BindsModule
   * for the same view model in ViewModelC; the lists must stay in step, since the keys tell the
   * view-model factory which view models it may build and the binds supply them. The lifecycle
   * module backs the retained-lifecycle entry point this class implements.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ClipDetailsViewModel_HiltModules.KeyModule.class,
          ClipViewModel_HiltModules.KeyModule.class,
          DetailsViewModel_HiltModules.KeyModule.class,
          FavouritesViewModel_HiltModules.KeyModule.class,
          FrequencyViewModel_HiltModules.KeyModule.class,
          FullScheduleViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LivePageViewModel_HiltModules.KeyModule.class,
          MusicViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PlayHistoryViewModel_HiltModules.KeyModule.class,
          PlaylistDetailsViewModel_HiltModules.KeyModule.class,
          PodcastViewModel_HiltModules.KeyModule.class,
          ProgramDetailsViewModel_HiltModules.KeyModule.class,
          RegionsViewModel_HiltModules.KeyModule.class,
          ReminderSelectionViewModel_HiltModules.KeyModule.class,
          RemindersViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          ShowViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder, so it takes whatever inputs that library interface
    // declares.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects ListenActivity, MainActivity and PersonalizationActivity. HiltWrapper_ActivityModule
   * supplies activity-bound objects, while the default view-model factory module and entry points
   * give each activity a factory that uses the view-model keys and builder inherited from
   * ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ListenActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      PersonalizationActivity_GeneratedInjector,
      ActivityComponent,
      GeneratedComponent,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint {
    // Typed as ActivityComponentBuilder so the activity component manager can start it through the
    // library interface alone.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one view model to the map the factory reads, and
   * ViewModelFactoriesEntryPoint is how that map leaves the component. A view model with a
   * KeyModule in ActivityRetainedC but no BindsModule here would be recognised yet have nothing to
   * build it.
   */
  @Subcomponent(
      modules = {
          ClipDetailsViewModel_HiltModules.BindsModule.class,
          ClipViewModel_HiltModules.BindsModule.class,
          DetailsViewModel_HiltModules.BindsModule.class,
          FavouritesViewModel_HiltModules.BindsModule.class,
          FrequencyViewModel_HiltModules.BindsModule.class,
          FullScheduleViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LivePageViewModel_HiltModules.BindsModule.class,
          MusicViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PlayHistoryViewModel_HiltModules.BindsModule.class,
          PlaylistDetailsViewModel_HiltModules.BindsModule.class,
          PodcastViewModel_HiltModules.BindsModule.class,
          ProgramDetailsViewModel_HiltModules.BindsModule.class,
          RegionsViewModel_HiltModules.BindsModule.class,
          ReminderSelectionViewModel_HiltModules.BindsModule.class,
          RemindersViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          ShowViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own, so every binding it offers comes from ActivityC and the levels
   * above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Injects 25 fragment injector interfaces and, via ViewWithFragmentCBuilderModule, can create
   * ViewWithFragmentC. Its fragment entry point gives each fragment a default view-model factory,
   * as ActivityC does for activities.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DetailsFragment_GeneratedInjector,
      ClipDetailsFragment_GeneratedInjector,
      ProgramDetailsFragment_GeneratedInjector,
      LiveRadioFragment_GeneratedInjector,
      MusicFragment_GeneratedInjector,
      OnboardingFragment_GeneratedInjector,
      FavouritesFragment_GeneratedInjector,
      RemindersFragment_GeneratedInjector,
      RemindersSelectionFragment_GeneratedInjector,
      SleepTimerFragment_GeneratedInjector,
      PersonalizationBookmarkedClipsFragment_GeneratedInjector,
      PersonalizationDownloadedClipsFragment_GeneratedInjector,
      PersonalizationFavouriteFragment_GeneratedInjector,
      PlayHistoryFragment_GeneratedInjector,
      FrequencyFinderFragment_GeneratedInjector,
      PersonalizationInfoFragment_GeneratedInjector,
      BasePlayerFragment_GeneratedInjector,
      LivePlayerFragment_GeneratedInjector,
      MusicPlayerFragment_GeneratedInjector,
      ProgramPlayerFragment_GeneratedInjector,
      PodcastFragment_GeneratedInjector,
      OnDemandFragment_GeneratedInjector,
      RegionsFragment_GeneratedInjector,
      FullScheduleFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      FragmentComponent,
      GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    /**
     * Exposed under the library's FragmentComponentBuilder type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * As a child of FragmentC, it sees fragment, activity, retained and singleton bindings together.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Reached through the view-with-fragment builder entry point on FragmentC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Created directly from SingletonC, so ESSManagerService and MediaService see app-wide bindings
   * but nothing from any activity or view-model level.
   */
  @Subcomponent
  public abstract static class ServiceC implements ESSManagerService_GeneratedInjector,
      MediaService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Aliased to ServiceComponentBuilder in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed only by FragmentC, which keeps ViewWithFragmentC beneath a fragment rather than
   * beneath ActivityC.
   */
  @dagger.Module(
      subcomponents = CBCListenApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets the view component manager request this builder by its library type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
