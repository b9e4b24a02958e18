/*
 * Fills the injected fields of an OnboardingFragment from seven providers. create and the
 * constructor only store the providers, and nothing is fetched until injectMembers. That method
 * calls get on each provider and assigns each result through a static inject method per field. The
 * base class field sendLoadedSignal is set first through BaseComposeFragment_MembersInjector, then
 * the fragment's own fields. The static setters can also set a single field directly without
 * providers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.di.IsTablet;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseComposeFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import javax.inject.Provider;

public final class OnboardingFragment_MembersInjector implements dagger.MembersInjector {
    private final Provider cbcAuthProvider;
    private final Provider isTabletProvider;
    private final Provider permissionsHandlerProvider;
    private final Provider remoteConfigProvider;
    /**
     * Two providers share the SendLoadedSignalUseCase type: this one feeds the base class field,
     * and sendPageLoadedSignalProvider feeds the fragment's own field.
     */
    private final Provider sendLoadedSignalProvider;
    private final Provider sendPageLoadedSignalProvider;
    private final Provider sharedPrefsProvider;

    /**
     * The parameters come in a different order from the field declarations: sendLoadedSignal,
     * sendPageLoadedSignal, remoteConfig, permissionsHandler, auth, isTablet, sharedPrefs. Callers
     * must follow this order, because every provider is untyped and a swap only fails at
     * injection.
     */
    public OnboardingFragment_MembersInjector(Provider sendLoadedSignalProvider, Provider sendPageLoadedSignalProvider, Provider remoteConfigProvider, Provider permissionsHandlerProvider, Provider cbcAuthProvider, Provider isTabletProvider, Provider sharedPrefsProvider) {
        this.sendLoadedSignalProvider = sendLoadedSignalProvider;
        this.sendPageLoadedSignalProvider = sendPageLoadedSignalProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.permissionsHandlerProvider = permissionsHandlerProvider;
        this.cbcAuthProvider = cbcAuthProvider;
        this.isTabletProvider = isTabletProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static dagger.MembersInjector create(Provider sendLoadedSignalProvider, Provider sendPageLoadedSignalProvider, Provider remoteConfigProvider, Provider permissionsHandlerProvider, Provider cbcAuthProvider, Provider isTabletProvider, Provider sharedPrefsProvider) {
        return new OnboardingFragment_MembersInjector(sendLoadedSignalProvider, sendPageLoadedSignalProvider, remoteConfigProvider, permissionsHandlerProvider, cbcAuthProvider, isTabletProvider, sharedPrefsProvider);
    }

    @IsTablet
    public static void injectIsTablet(OnboardingFragment onboardingFragment, boolean isTablet) {
        onboardingFragment.isTablet = isTablet;
    }

    public static void injectSendPageLoadedSignal(OnboardingFragment onboardingFragment, SendLoadedSignalUseCase sendLoadedSignalUseCase) {
        onboardingFragment.sendPageLoadedSignal = sendLoadedSignalUseCase;
    }

    public static void injectSharedPrefs(OnboardingFragment onboardingFragment, SharedPreferencesHandler sharedPreferencesHandler) {
        onboardingFragment.sharedPrefs = sharedPreferencesHandler;
    }

    /**
     * Untyped entry point: anything that is not an OnboardingFragment throws ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((OnboardingFragment) obj);
    }

    public void injectMembers(OnboardingFragment onboardingFragment) {
        // Each get runs at injection time, once per field and in this order. Whether it returns a
        // shared or a new instance is up to the provider.
        BaseComposeFragment_MembersInjector.injectSendLoadedSignal(onboardingFragment, (SendLoadedSignalUseCase) this.sendLoadedSignalProvider.get());
        injectSendPageLoadedSignal(onboardingFragment, (SendLoadedSignalUseCase) this.sendPageLoadedSignalProvider.get());
        injectRemoteConfig(onboardingFragment, (RemoteConfigHandler) this.remoteConfigProvider.get());
        injectPermissionsHandler(onboardingFragment, (PermissionsHandler) this.permissionsHandlerProvider.get());
        injectCbcAuth(onboardingFragment, (ListenAuthManager) this.cbcAuthProvider.get());
        // injectIsTablet takes a primitive, so the provider's Boolean is unboxed here and a null
        // value throws NullPointerException.
        injectIsTablet(onboardingFragment, ((Boolean) this.isTabletProvider.get()).booleanValue());
        injectSharedPrefs(onboardingFragment, (SharedPreferencesHandler) this.sharedPrefsProvider.get());
    }

    public static void injectCbcAuth(OnboardingFragment onboardingFragment, ListenAuthManager listenAuthManager) {
        onboardingFragment.cbcAuth = listenAuthManager;
    }

    public static void injectPermissionsHandler(OnboardingFragment onboardingFragment, PermissionsHandler permissionsHandler) {
        onboardingFragment.permissionsHandler = permissionsHandler;
    }

    public static void injectRemoteConfig(OnboardingFragment onboardingFragment, RemoteConfigHandler remoteConfigHandler) {
        onboardingFragment.remoteConfig = remoteConfigHandler;
    }
}
