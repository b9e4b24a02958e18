/*
 * Supplies DiagnosticTool objects for injection. The constructor only stores the four Providers.
 * Each get() then asks every one of them for a value and hands the four results to newInstance,
 * which calls the DiagnosticTool constructor directly. create is a static alternative to the
 * constructor, and newInstance builds the tool from ready-made dependencies without any Provider.
 */
package torvonia.ca.listenandroid.app_v2.util.diagnostic;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.data.util.LocationProvider;
import torvonia.ca.listenandroid.data.util.NetworkObserver;

import dagger.internal.Factory;

public final class DiagnosticTool_Factory implements Factory<DiagnosticTool> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<PermissionsHandler> permissionsHandlerProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  public DiagnosticTool_Factory(Provider<Context> contextProvider,
      Provider<LocationProvider> locationProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider,
      Provider<NetworkObserver> networkObserverProvider) {
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.networkObserverProvider = networkObserverProvider;
  }

  @Override
  public DiagnosticTool get() {
    // The Providers are queried in constructor-parameter order on every call, so each call builds
    // a fresh DiagnosticTool; whether the dependencies inside it are shared depends on the
    // Providers passed in.
    return newInstance(contextProvider.get(), locationProvider.get(), permissionsHandlerProvider.get(), networkObserverProvider.get());
  }

  public static DiagnosticTool_Factory create(Provider<Context> contextProvider,
      Provider<LocationProvider> locationProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider,
      Provider<NetworkObserver> networkObserverProvider) {
    return new DiagnosticTool_Factory(contextProvider, locationProvider, permissionsHandlerProvider, networkObserverProvider);
  }

  public static DiagnosticTool newInstance(Context context, LocationProvider locationProvider,
      PermissionsHandler permissionsHandler, NetworkObserver networkObserver) {
    return new DiagnosticTool(context, locationProvider, permissionsHandler, networkObserver);
  }
}
