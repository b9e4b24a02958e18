/*
 * Supplies Dagger with SaveUPSSettingsUseCase objects, wired to the same pair of dependency types
 * as the settings reader: an ILocalStationsRepository and a SharedPreferencesHandler. create() and
 * the constructor only store the providers. Each get() resolves both and forwards the results to
 * newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class SaveUPSSettingsUseCase_Factory implements Factory<SaveUPSSettingsUseCase> {
  private final Provider<ILocalStationsRepository> localStationRepositoryProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  public SaveUPSSettingsUseCase_Factory(
      Provider<ILocalStationsRepository> localStationRepositoryProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    this.localStationRepositoryProvider = localStationRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public SaveUPSSettingsUseCase get() {
    // Both providers are asked again on every call, repository first, and a new use case is
    // returned each time. Whether the two dependencies are shared between use cases depends only
    // on what the providers return.
    return newInstance(localStationRepositoryProvider.get(), sharedPrefsProvider.get());
  }

  public static SaveUPSSettingsUseCase_Factory create(
      Provider<ILocalStationsRepository> localStationRepositoryProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    return new SaveUPSSettingsUseCase_Factory(localStationRepositoryProvider, sharedPrefsProvider);
  }

  /**
   * This is the single place the use case constructor is invoked.
   */
  public static SaveUPSSettingsUseCase newInstance(
      ILocalStationsRepository localStationRepository, SharedPreferencesHandler sharedPrefs) {
    return new SaveUPSSettingsUseCase(localStationRepository, sharedPrefs);
  }
}
