/*
 * Fills the injectable fields of an OnboardingFragment from seven providers, one of which feeds a
 * field declared on BaseComposeFragment. injectMembers takes one value from each provider per call
 * and assigns it through a public static setter, which a component can also call for a single
 * field. Because providers are held rather than values, each injection asks the binding again, and
 * whether it gets a shared instance depends on that binding's scope.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding;

import torvonia.ca.listenandroid.app_v2.di.IsTablet;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseComposeFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

public final class OnboardingFragment_MembersInjector implements dagger.MembersInjector<OnboardingFragment> {
  /**
   * Feeds the sendLoadedSignal field on BaseComposeFragment, not a field declared by this
   * fragment.
   */
  private final javax.inject.Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  /**
   * Same type as the field above; the two are told apart only by their position in the constructor
   * and in create, so swapping those arguments compiles but crosses the two bindings.
   */
  private final javax.inject.Provider<SendLoadedSignalUseCase> sendPageLoadedSignalProvider;

  private final javax.inject.Provider<RemoteConfigHandler> remoteConfigProvider;

  private final javax.inject.Provider<PermissionsHandler> permissionsHandlerProvider;

  private final javax.inject.Provider<auth.ListenAuthManager> cbcAuthProvider;

  /**
   * The provider yields a boxed Boolean while injectIsTablet takes a primitive, so a null value
   * would throw NullPointerException on unboxing.
   */
  private final javax.inject.Provider<Boolean> isTabletProvider;

  private final javax.inject.Provider<SharedPreferencesHandler> sharedPrefsProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public OnboardingFragment_MembersInjector(
      javax.inject.Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      javax.inject.Provider<SendLoadedSignalUseCase> sendPageLoadedSignalProvider,
      javax.inject.Provider<RemoteConfigHandler> remoteConfigProvider,
      javax.inject.Provider<PermissionsHandler> permissionsHandlerProvider, javax.inject.Provider<auth.ListenAuthManager> cbcAuthProvider,
      javax.inject.Provider<Boolean> isTabletProvider, javax.inject.Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.sendPageLoadedSignalProvider = sendPageLoadedSignalProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.cbcAuthProvider = cbcAuthProvider;
    this.isTabletProvider = isTabletProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static dagger.MembersInjector<OnboardingFragment> create(
      javax.inject.Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      javax.inject.Provider<SendLoadedSignalUseCase> sendPageLoadedSignalProvider,
      javax.inject.Provider<RemoteConfigHandler> remoteConfigProvider,
      javax.inject.Provider<PermissionsHandler> permissionsHandlerProvider, javax.inject.Provider<auth.ListenAuthManager> cbcAuthProvider,
      javax.inject.Provider<Boolean> isTabletProvider, javax.inject.Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    return new OnboardingFragment_MembersInjector(sendLoadedSignalProvider, sendPageLoadedSignalProvider, remoteConfigProvider, permissionsHandlerProvider, cbcAuthProvider, isTabletProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // The superclass field is filled first, through the base class's own injector, then this
    // class's fields in the order the providers are declared.
    BaseComposeFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
    injectSendPageLoadedSignal(instance, sendPageLoadedSignalProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPermissionsHandler(instance, permissionsHandlerProvider.get());
    injectCbcAuth(instance, cbcAuthProvider.get());
    injectIsTablet(instance, isTabletProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSendPageLoadedSignal(OnboardingFragment instance,
      SendLoadedSignalUseCase sendPageLoadedSignal) {
    // A direct field store, so the field must be visible from this package; no null check is made.
    instance.sendPageLoadedSignal = sendPageLoadedSignal;
  }

  public static void injectRemoteConfig(OnboardingFragment instance,
      RemoteConfigHandler remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPermissionsHandler(OnboardingFragment instance,
      PermissionsHandler permissionsHandler) {
    instance.permissionsHandler = permissionsHandler;
  }

  public static void injectCbcAuth(OnboardingFragment instance, auth.ListenAuthManager cbcAuth) {
    instance.cbcAuth = cbcAuth;
  }

  @IsTablet
  public static void injectIsTablet(OnboardingFragment instance, boolean isTablet) {
    instance.isTablet = isTablet;
  }

  public static void injectSharedPrefs(OnboardingFragment instance,
      SharedPreferencesHandler sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
