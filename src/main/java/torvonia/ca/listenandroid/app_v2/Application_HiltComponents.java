package torvonia.ca.listenandroid.app_v2;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.I_2;
import androidx.lifecycle.b0_2;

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

import fb.c_2;
import fb.e_2;
import fb.f_2;
import fb.g_2;

import java.util.Map;
import java.util.Set;

import kb.i_2;
import kb.k_2;
import kb.l;

/**
 * Declares the component tree. SingletonC builds ActivityRetainedC and ServiceC. ActivityRetainedC
 * builds ActivityC. ActivityC builds FragmentC, ViewC and ViewModelC. FragmentC builds
 * ViewWithFragmentC. Each injector interface a component extends is a class that component
 * injects.
 */
public final class Application_HiltComponents {

    /**
     * Exposes ActivityC.Builder as the ib.a_2 type that ActivityRetainedC returns from
     * activityComponentBuilder.
     */
    public interface ActivityCBuilderModule {
        ib.a_2 bind(ActivityC.Builder builder);
    }

    public static abstract class ActivityC implements MainActivity_GeneratedInjector, fb.a_2, jb.a_2, i_2, mb.a_2 {

        /**
         * The Activity must be supplied before build, because it seeds the new component.
         */
        public interface Builder extends ib.a_2 {
            @Override
            ib.a_2 activity(Activity activity);

            @Override
            fb.a_2 build();
        }

        @Override
        public abstract ib.c_2 fragmentComponentBuilder();

        @Override
        public abstract jb.c_2 getHiltInternalFactoryFactory();

        /**
         * ViewModelC instances are built through this builder, which hangs view model components
         * off the activity component.
         */
        public abstract ib.f_2 getViewModelComponentBuilder();

        public abstract Map getViewModelKeys();

        public abstract ib.e_2 viewComponentBuilder();
    }

    public interface ActivityRetainedCBuilderModule {
        ib.b_2 bind(ActivityRetainedC.Builder builder);
    }

    public static abstract class ActivityRetainedC implements fb.b_2, kb.a_2, kb.e_2, mb.a_2 {

        /**
         * The k_2 holder must be given through savedStateHandleHolder before build.
         */
        public interface Builder extends ib.b_2 {
            @Override
            fb.b_2 build();

            @Override
            ib.b_2 savedStateHandleHolder(k_2 holder);
        }

        @Override
        public abstract ib.a_2 activityComponentBuilder();

        @Override
        public abstract eb.a_2 getActivityRetainedLifecycle();
    }

    public interface FragmentCBuilderModule {
        ib.c_2 bind(FragmentC.Builder builder);
    }

    /**
     * A fragment can be injected only if its GeneratedInjector appears in this implements list, so
     * a new injected fragment must be added here.
     */
    public static abstract class FragmentC implements DetailsFragment_GeneratedInjector, DetailsPlaylogFragment_GeneratedInjector, MusicCollectionFragment_GeneratedInjector, MusicFragment_GeneratedInjector, OnDemandFragment_GeneratedInjector, PlayerFragment_GeneratedInjector, PlayerMenuBottomDialog_GeneratedInjector, PodcastsFragment_GeneratedInjector, RegionsBottomDialog_GeneratedInjector, ScheduleFragment_GeneratedInjector, SearchFragment_GeneratedInjector, FrequencyFinderFragment_GeneratedInjector, PlaybackSpeedBottomDialog_GeneratedInjector, SleepTimerBottomDialog_GeneratedInjector, TroubleshootFragment_GeneratedInjector, LiveFragment_GeneratedInjector, OnboardingFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, DeleteAccountFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, c_2, jb.b_2, mb.a_2 {

        public interface Builder extends ib.c_2 {
            @Override
            c_2 build();

            /**
             * The I_2 fragment passed here seeds the fragment component.
             */
            @Override
            ib.c_2 fragment(I_2 fragment);
        }

        @Override
        public abstract jb.c_2 getHiltInternalFactoryFactory();

        public abstract ib.g_2 viewWithFragmentComponentBuilder();
    }

    public interface ServiceCBuilderModule {
        ib.d_2 bind(ServiceC.Builder builder);
    }

    /**
     * MediaService is the only service this component injects.
     */
    public static abstract class ServiceC implements MediaService_GeneratedInjector, fb.d_2, mb.a_2 {

        public interface Builder extends ib.d_2 {
            @Override
            fb.d_2 build();

            @Override
            ib.d_2 service(Service service);
        }
    }

    /**
     * App-wide root component. It injects the Application and AlarmReceiver and builds the
     * retained and service components.
     */
    public static abstract class SingletonC implements Application_GeneratedInjector, AlarmReceiver_GeneratedInjector, gb.a_2, kb.c_2, l, mb.a_2 {
        @Override
        public abstract Set getDisableFragmentGetContextFix();

        @Override
        public abstract ib.b_2 retainedComponentBuilder();

        @Override
        public abstract ib.d_2 serviceComponentBuilder();
    }

    public interface ViewCBuilderModule {
        ib.e_2 bind(ViewC.Builder builder);
    }

    /**
     * Seeded with a View and built from ActivityC, so no fragment is in its scope.
     */
    public static abstract class ViewC implements e_2, mb.a_2 {

        public interface Builder extends ib.e_2 {
            e_2 build();

            ib.e_2 view(View view);
        }
    }

    public interface ViewModelCBuilderModule {
        ib.f_2 bind(ViewModelC.Builder builder);
    }

    public static abstract class ViewModelC implements f_2, jb.f_2, mb.a_2 {

        /**
         * savedStateHandle and viewModelLifecycle are both supplied before build, and each view
         * model component gets its own pair.
         */
        public interface Builder extends ib.f_2 {
            @Override
            f_2 build();

            @Override
            ib.f_2 savedStateHandle(b0_2 handle);

            @Override
            ib.f_2 viewModelLifecycle(eb.b_2 lifecycle);
        }

        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();
    }

    public interface ViewWithFragmentCBuilderModule {
        ib.g_2 bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Built from FragmentC, so its views can reach fragment bindings as well as activity ones.
     */
    public static abstract class ViewWithFragmentC implements g_2, mb.a_2 {

        public interface Builder extends ib.g_2 {
            g_2 build();

            ib.g_2 view(View view);
        }
    }

    /**
     * The private constructor blocks instances; the class only groups the nested types.
     */
    private Application_HiltComponents() {
    }
}
