/*
 * Supplies Dagger with GetLiveHeroCardDataUseCase objects, the widest set of dependencies in this
 * package: nine collaborators spanning stream, program and show repositories, a LocationProvider,
 * preferences, remote config, and three other use cases (closest stream, up-next show, UPS
 * settings). The constructor or create() stores one provider per collaborator. Each get() resolves
 * all nine in field order and forwards them to newInstance. Because the other use cases arrive
 * through providers, this factory never constructs them itself.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase;
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.LocationProvider;

import dagger.internal.Factory;

public final class GetLiveHeroCardDataUseCase_Factory implements Factory<GetLiveHeroCardDataUseCase> {
  private final Provider<IStreamsRepository> streamsRepositoryProvider;

  private final Provider<IProgramRepository> programRepositoryProvider;

  /**
   * The field name lacks the usual Provider suffix, yet it holds a Provider<LocationProvider>. In
   * newInstance, the same name refers to the resolved LocationProvider itself.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<IShowsRepository> showsRepositoryProvider;

  /**
   * This provider, like the up-next show and UPS settings ones after it, supplies a use case
   * rather than a repository.
   */
  private final Provider<GetClosestStreamUseCase> getClosestStreamProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<GetUpNextShowUseCase> getUpNextShowProvider;

  private final Provider<GetUPSSettingsUseCase> getUPSSettingsProvider;

  private final Provider<RemoteConfigHandler> remoteConfigProvider;

  public GetLiveHeroCardDataUseCase_Factory(Provider<IStreamsRepository> streamsRepositoryProvider,
      Provider<IProgramRepository> programRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<IShowsRepository> showsRepositoryProvider,
      Provider<GetClosestStreamUseCase> getClosestStreamProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<GetUpNextShowUseCase> getUpNextShowProvider,
      Provider<GetUPSSettingsUseCase> getUPSSettingsProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider) {
    this.streamsRepositoryProvider = streamsRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.locationProvider = locationProvider;
    this.showsRepositoryProvider = showsRepositoryProvider;
    this.getClosestStreamProvider = getClosestStreamProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.getUpNextShowProvider = getUpNextShowProvider;
    this.getUPSSettingsProvider = getUPSSettingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GetLiveHeroCardDataUseCase get() {
    // All nine providers are resolved left to right on each call, starting with streams and ending
    // with remote config, and a new use case is returned every time. If a provider fails, the
    // arguments after it are never resolved and no use case is built.
    return newInstance(streamsRepositoryProvider.get(), programRepositoryProvider.get(), locationProvider.get(), showsRepositoryProvider.get(), getClosestStreamProvider.get(), sharedPrefsProvider.get(), getUpNextShowProvider.get(), getUPSSettingsProvider.get(), remoteConfigProvider.get());
  }

  public static GetLiveHeroCardDataUseCase_Factory create(
      Provider<IStreamsRepository> streamsRepositoryProvider,
      Provider<IProgramRepository> programRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<IShowsRepository> showsRepositoryProvider,
      Provider<GetClosestStreamUseCase> getClosestStreamProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<GetUpNextShowUseCase> getUpNextShowProvider,
      Provider<GetUPSSettingsUseCase> getUPSSettingsProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider) {
    // Providers are passed in the same order as the constructor parameters. Since all nine types
    // differ, swapping any two would be a compile error rather than a silent miswire.
    return new GetLiveHeroCardDataUseCase_Factory(streamsRepositoryProvider, programRepositoryProvider, locationProvider, showsRepositoryProvider, getClosestStreamProvider, sharedPrefsProvider, getUpNextShowProvider, getUPSSettingsProvider, remoteConfigProvider);
  }

  /**
   * Constructs the use case from nine ready objects with no provider involved. get() relies on
   * this method, so changing the use case constructor means updating only this call and the
   * parameter list.
   */
  public static GetLiveHeroCardDataUseCase newInstance(IStreamsRepository streamsRepository,
      IProgramRepository programRepository, LocationProvider locationProvider,
      IShowsRepository showsRepository, GetClosestStreamUseCase getClosestStream,
      SharedPreferencesHandler sharedPrefs, GetUpNextShowUseCase getUpNextShow,
      GetUPSSettingsUseCase getUPSSettings, RemoteConfigHandler remoteConfig) {
    return new GetLiveHeroCardDataUseCase(streamsRepository, programRepository, locationProvider, showsRepository, getClosestStream, sharedPrefs, getUpNextShow, getUPSSettings, remoteConfig);
  }
}
