/*
 * Declares the Hilt component tree as nested abstract classes, each with a Builder and a module
 * that exposes that Builder under the library's generic builder type. Components are reached
 * top-down: SingletonC hands out ActivityRetainedC and ServiceC builders, and ActivityRetainedC
 * hands out ActivityC builders. ActivityC hands out FragmentC, ViewC and ViewModelC builders, and
 * FragmentC hands out ViewWithFragmentC builders. Each component also implements the injector
 * interfaces of the Android classes it serves, so the matching component must be built before such
 * a class can be injected. The outer class only serves as a namespace.
 */
package torvonia.ca.listenandroid.app_v2;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsPlaylogFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicCollectionFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.on_demand.OnDemandFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerMenuBottomDialog_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.podcasts.PodcastsFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.regions.RegionsBottomDialog_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.schedule.ScheduleFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.search.SearchFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder.FrequencyFinderFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed.PlaybackSpeedBottomDialog_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.OnboardingFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account.DeleteAccountFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsFragment_GeneratedInjector;
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmReceiver_GeneratedInjector;
import torvonia.ca.listenandroid.media.MediaService_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;

public final class Application_HiltComponents {

    /**
     * Exposes ActivityC.Builder as the dagger.hilt.android.internal.builders.ActivityComponentBuilder type that ActivityRetainedC returns from
     * activityComponentBuilder.
     */
    public interface ActivityCBuilderModule {
        /**
         * ActivityRetainedC.activityComponentBuilder returns the generic type bound here, so
         * callers never name ActivityC.Builder directly.
         */
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Activity-level component. Through MainActivity_GeneratedInjector it must supply
     * injectMainActivity, and through its entry points it serves fragment builders and default
     * view-model factories.
     */
    public static abstract class ActivityC implements MainActivity_GeneratedInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

        public interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            /**
             * Seeds the component with the Activity and returns the builder, so the call chains
             * into build().
             */
            @Override
            dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);

            /**
             * Call after activity(...) has supplied the Activity.
             */
            @Override
            dagger.hilt.android.components.ActivityComponent build();
        }

        /**
         * Supplies FragmentC builders, one step down the tree.
         */
        @Override
        public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

        /**
         * Required by DefaultViewModelFactories.ActivityEntryPoint to build the activity's default
         * view-model factory.
         */
        @Override
        public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * Creates ViewModelC builders, so view-model components hang off the activity component.
         */
        public abstract dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder();

        /**
         * Raw Map; its key and value types are not declared here.
         */
        public abstract Map getViewModelKeys();

        /**
         * Supplies ViewC builders, the activity's other child besides FragmentC and ViewModelC.
         */
        public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();
    }

    /**
     * Binds ActivityRetainedC.Builder as the generic retained-component builder that
     * SingletonC.retainedComponentBuilder returns.
     */
    public interface ActivityRetainedCBuilderModule {
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Sits between SingletonC and ActivityC in the tree; it hands out ActivityC builders and
     * exposes its lifecycle object.
     */
    public static abstract class ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {

        /**
         * The SavedStateHandleHolder holder must be given through savedStateHandleHolder before build.
         */
        public interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
            @Override
            dagger.hilt.android.components.ActivityRetainedComponent build();

            @Override
            dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
        }

        @Override
        public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

        @Override
        public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    /**
     * Binds FragmentC.Builder as the generic fragment builder returned by
     * ActivityC.fragmentComponentBuilder.
     */
    public interface FragmentCBuilderModule {
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Fragment-level component. Each fragment or bottom dialog named in its interfaces gets its
     * fields through the matching inject method, which this class must provide.
     */
    public static abstract class FragmentC implements DetailsFragment_GeneratedInjector, DetailsPlaylogFragment_GeneratedInjector, MusicCollectionFragment_GeneratedInjector, MusicFragment_GeneratedInjector, OnDemandFragment_GeneratedInjector, PlayerFragment_GeneratedInjector, PlayerMenuBottomDialog_GeneratedInjector, PodcastsFragment_GeneratedInjector, RegionsBottomDialog_GeneratedInjector, ScheduleFragment_GeneratedInjector, SearchFragment_GeneratedInjector, FrequencyFinderFragment_GeneratedInjector, PlaybackSpeedBottomDialog_GeneratedInjector, SleepTimerBottomDialog_GeneratedInjector, TroubleshootFragment_GeneratedInjector, LiveFragment_GeneratedInjector, OnboardingFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, DeleteAccountFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {

        public interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
            /**
             * Builds the FragmentC after fragment(...) has supplied the Fragment.
             */
            @Override
            FragmentComponent build();

            /**
             * The Fragment fragment passed here seeds the fragment component.
             */
            @Override
            dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment);
        }

        /**
         * Fragment-level counterpart of ActivityC's factory source, required by
         * FragmentEntryPoint.
         */
        @Override
        public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * Supplies ViewWithFragmentC builders, the only child component FragmentC exposes.
         */
        public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
    }

    /**
     * Binds ServiceC.Builder as the generic service builder returned by
     * SingletonC.serviceComponentBuilder.
     */
    public interface ServiceCBuilderModule {
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * Service component whose only injector target is MediaService, through
     * MediaService_GeneratedInjector.
     */
    public static abstract class ServiceC implements MediaService_GeneratedInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {

        public interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
            @Override
            dagger.hilt.android.components.ServiceComponent build();

            /**
             * Seeds the component with the Service; chain it before build().
             */
            @Override
            dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);
        }
    }

    /**
     * Root of the tree, built by Hilt_Application. It injects the Application and AlarmReceiver
     * and hands out retained-activity and service builders.
     */
    public static abstract class SingletonC implements Application_GeneratedInjector, AlarmReceiver_GeneratedInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
        /**
         * Raw Set required by FragmentGetContextFixEntryPoint; its element type is not declared
         * here.
         */
        @Override
        public abstract Set getDisableFragmentGetContextFix();

        @Override
        public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

        @Override
        public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();
    }

    /**
     * Binds ViewC.Builder as the generic view builder returned by ActivityC.viewComponentBuilder.
     */
    public interface ViewCBuilderModule {
        dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * View component that implements no injector interfaces, only ViewComponent and
     * GeneratedComponent.
     */
    public static abstract class ViewC implements ViewComponent, dagger.hilt.internal.GeneratedComponent {

        public interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
            ViewComponent build();

            /**
             * Seeds the component with the View; chain it before build().
             */
            dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);
        }
    }

    /**
     * Binds ViewModelC.Builder as the generic builder that ActivityC.getViewModelComponentBuilder
     * returns.
     */
    public interface ViewModelCBuilderModule {
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * HiltViewModelFactory reads the two maps below through ViewModelFactoriesEntryPoint.
     */
    public static abstract class ViewModelC implements ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

        public interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            /**
             * Both savedStateHandle and viewModelLifecycle return the builder, so they chain ahead
             * of build().
             */
            @Override
            dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

            @Override
            dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle);
        }

        /**
         * Raw maps; their key and value types are not declared here.
         */
        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();
    }

    /**
     * Binds ViewWithFragmentC.Builder as the generic builder returned by
     * FragmentC.viewWithFragmentComponentBuilder.
     */
    public interface ViewWithFragmentCBuilderModule {
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * View component placed below FragmentC, so views built from it sit under a fragment's
     * component rather than the activity's.
     */
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {

        public interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
            ViewWithFragmentComponent build();

            /**
             * Seeds the component with the View before build().
             */
            dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view);
        }
    }

    /**
     * The private constructor keeps the outer class a pure namespace for the nested types.
     */
    private Application_HiltComponents() {
    }
}
