/*
 * Supplies Dagger with GetUPSSettingsUseCase objects built from an ILocalStationsRepository and a
 * SharedPreferencesHandler. The two providers are fixed when the factory is made, through the
 * constructor or create(). On each call, get() resolves them and hands the results to newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class GetUPSSettingsUseCase_Factory implements Factory<GetUPSSettingsUseCase> {
  private final Provider<ILocalStationsRepository> localStationRepositoryProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  public GetUPSSettingsUseCase_Factory(
      Provider<ILocalStationsRepository> localStationRepositoryProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    this.localStationRepositoryProvider = localStationRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public GetUPSSettingsUseCase get() {
    // The repository provider is resolved before the preferences provider because Java evaluates
    // arguments left to right. The factory keeps no built object, so two calls give two distinct
    // use cases.
    return newInstance(localStationRepositoryProvider.get(), sharedPrefsProvider.get());
  }

  public static GetUPSSettingsUseCase_Factory create(
      Provider<ILocalStationsRepository> localStationRepositoryProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    return new GetUPSSettingsUseCase_Factory(localStationRepositoryProvider, sharedPrefsProvider);
  }

  /**
   * Builds the use case straight from ready dependencies without touching any provider. get()
   * routes through here, so both paths construct it the same way.
   */
  public static GetUPSSettingsUseCase newInstance(
      ILocalStationsRepository localStationRepository, SharedPreferencesHandler sharedPrefs) {
    return new GetUPSSettingsUseCase(localStationRepository, sharedPrefs);
  }
}
