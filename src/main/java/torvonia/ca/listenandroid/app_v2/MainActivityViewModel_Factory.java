/*
 * Builds a MainActivityViewModel from twelve providers: each get() pulls one value from every
 * provider, casts it to the parameter type and passes it to the constructor through newInstance.
 * The static create and newInstance let callers build the factory, or the view model, without an
 * existing factory instance. Provider-to-parameter pairing is fixed only by argument position, so
 * the orders in create, the constructor and get must line up.
 */
package torvonia.ca.listenandroid.app_v2;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.domain.usecase.DisplaySignupDialogueUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.ShowIssueNotificationUseCase;
import torvonia.ca.listenandroid.app_v2.util.AppPlayFromVoiceSearch;
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.LocationProvider;
import torvonia.ca.listenandroid.data.util.NetworkObserver;
import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase;

public final class MainActivityViewModel_Factory implements dagger.internal.Factory {
    /**
     * Fields are declared alphabetically; the constructor below, not this order, sets their
     * pairing with arguments.
     */
    private final javax.inject.Provider analyticsRepoProvider;
    /**
     * Supplies the ListenAuthManager passed as the fourth constructor argument.
     */
    private final javax.inject.Provider cbcAuthProvider;
    private final javax.inject.Provider displaySignupDialogueProvider;
    private final javax.inject.Provider getUPSSettingsProvider;
    private final javax.inject.Provider locationProvider;
    private final javax.inject.Provider networkObserverProvider;
    private final javax.inject.Provider permissionsHandlerProvider;
    private final javax.inject.Provider remoteConfigProvider;
    private final javax.inject.Provider sharedPrefsProvider;
    private final javax.inject.Provider showIssueNotificationProvider;
    private final javax.inject.Provider syncEssLikesProvider;
    private final javax.inject.Provider voiceSearchProvider;

    /**
     * Positions map as follows: 1 network observer, 2 location, 3 permissions, 4 auth manager, 5
     * shared prefs, 6 voice search, 7 analytics, 8 likes sync, 9 issue notification, 10 remote
     * config, 11 signup dialogue, 12 UPS settings.
     */
    public MainActivityViewModel_Factory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12) {
        this.networkObserverProvider = provider;
        this.locationProvider = provider2;
        this.permissionsHandlerProvider = provider3;
        this.cbcAuthProvider = provider4;
        this.sharedPrefsProvider = provider5;
        this.voiceSearchProvider = provider6;
        this.analyticsRepoProvider = provider7;
        this.syncEssLikesProvider = provider8;
        this.showIssueNotificationProvider = provider9;
        this.remoteConfigProvider = provider10;
        this.displaySignupDialogueProvider = provider11;
        this.getUPSSettingsProvider = provider12;
    }

    /**
     * Takes the same order as the constructor; each call returns a new factory.
     */
    public static MainActivityViewModel_Factory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12) {
        return new MainActivityViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Builds the view model directly from ready values without any provider; the argument order
     * matches MainActivityViewModel's constructor.
     */
    public static MainActivityViewModel newInstance(NetworkObserver networkObserver, LocationProvider locationProvider, PermissionsHandler permissionsHandler, ListenAuthManager listenAuthManager, SharedPreferencesHandler sharedPreferencesHandler, AppPlayFromVoiceSearch appPlayFromVoiceSearch, IAnalyticsRepository iAnalyticsRepository, SyncEssLikesUseCase syncEssLikesUseCase, ShowIssueNotificationUseCase showIssueNotificationUseCase, RemoteConfigHandler remoteConfigHandler, DisplaySignupDialogueUseCase displaySignupDialogueUseCase, GetUPSSettingsUseCase getUPSSettingsUseCase) {
        return new MainActivityViewModel(networkObserver, locationProvider, permissionsHandler, listenAuthManager, sharedPreferencesHandler, appPlayFromVoiceSearch, iAnalyticsRepository, syncEssLikesUseCase, showIssueNotificationUseCase, remoteConfigHandler, displaySignupDialogueUseCase, getUPSSettingsUseCase);
    }

    @Override
    public MainActivityViewModel get() {
        return newInstance((NetworkObserver) this.networkObserverProvider.get(), (LocationProvider) this.locationProvider.get(), (PermissionsHandler) this.permissionsHandlerProvider.get(), (ListenAuthManager) this.cbcAuthProvider.get(), (SharedPreferencesHandler) this.sharedPrefsProvider.get(), (AppPlayFromVoiceSearch) this.voiceSearchProvider.get(), (IAnalyticsRepository) this.analyticsRepoProvider.get(), (SyncEssLikesUseCase) this.syncEssLikesProvider.get(), (ShowIssueNotificationUseCase) this.showIssueNotificationProvider.get(), (RemoteConfigHandler) this.remoteConfigProvider.get(), (DisplaySignupDialogueUseCase) this.displaySignupDialogueProvider.get(), (GetUPSSettingsUseCase) this.getUPSSettingsProvider.get());
    }
}
