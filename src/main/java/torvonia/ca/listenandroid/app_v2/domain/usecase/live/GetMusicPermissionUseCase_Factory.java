/*
 * Builds GetMusicPermissionUseCase objects for Dagger around the LocationProvider that the stored
 * provider returns. get() resolves it and passes it to newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.util.LocationProvider;

import dagger.internal.Factory;

public final class GetMusicPermissionUseCase_Factory implements Factory<GetMusicPermissionUseCase> {
  private final Provider<LocationProvider> locationProvider;

  public GetMusicPermissionUseCase_Factory(Provider<LocationProvider> locationProvider) {
    this.locationProvider = locationProvider;
  }

  @Override
  public GetMusicPermissionUseCase get() {
    // No instance is kept, so every call constructs a new use case.
    return newInstance(locationProvider.get());
  }

  public static GetMusicPermissionUseCase_Factory create(
      Provider<LocationProvider> locationProvider) {
    return new GetMusicPermissionUseCase_Factory(locationProvider);
  }

  /**
   * The parameter here is the resolved LocationProvider, not the Provider held in the field of the
   * same name.
   */
  public static GetMusicPermissionUseCase newInstance(LocationProvider locationProvider) {
    return new GetMusicPermissionUseCase(locationProvider);
  }
}
