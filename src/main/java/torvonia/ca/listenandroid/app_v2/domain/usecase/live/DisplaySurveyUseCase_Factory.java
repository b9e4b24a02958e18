/*
 * Builds DisplaySurveyUseCase objects for Dagger from a SharedPreferencesHandler provider and a
 * RemoteConfigHandler provider. Both are stored by the constructor or create(), and each get()
 * resolves them in that order before handing them to newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class DisplaySurveyUseCase_Factory implements Factory<DisplaySurveyUseCase> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<RemoteConfigHandler> remoteConfigProvider;

  public DisplaySurveyUseCase_Factory(Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public DisplaySurveyUseCase get() {
    // A new use case is built per call. The two handlers are whatever the providers yield at that
    // moment, since this class holds no cache.
    return newInstance(sharedPrefsProvider.get(), remoteConfigProvider.get());
  }

  public static DisplaySurveyUseCase_Factory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider) {
    return new DisplaySurveyUseCase_Factory(sharedPrefsProvider, remoteConfigProvider);
  }

  /**
   * Parameter order, preferences then remote config, must match the use case constructor it calls.
   */
  public static DisplaySurveyUseCase newInstance(SharedPreferencesHandler sharedPrefs,
      RemoteConfigHandler remoteConfig) {
    return new DisplaySurveyUseCase(sharedPrefs, remoteConfig);
  }
}
