/*
 * Builds SettingsViewModel instances for Dagger from four providers held by the factory. get pulls
 * one value from each provider, casts it to its expected type and passes all four to newInstance,
 * which calls the constructor. create is a static way to build the factory itself.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool;
import torvonia.ca.listenandroid.authentication.AuthHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory {
  private final Provider diagnosticToolProvider;

  private final Provider sharedPrefsProvider;

  private final Provider permissionsHandlerProvider;

  private final Provider authHandlerProvider;

  public SettingsViewModel_Factory(Provider diagnosticToolProvider,
      Provider sharedPrefsProvider,
      Provider permissionsHandlerProvider, Provider authHandlerProvider) {
    this.diagnosticToolProvider = diagnosticToolProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.authHandlerProvider = authHandlerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call asks every provider again and builds a new view model; a provider returning the
    // wrong type fails its cast with ClassCastException.
    return newInstance((DiagnosticTool) diagnosticToolProvider.get(), (SharedPreferencesHandler) sharedPrefsProvider.get(), (PermissionsHandler) permissionsHandlerProvider.get(), (AuthHandler) authHandlerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider diagnosticToolProvider,
      Provider sharedPrefsProvider,
      Provider permissionsHandlerProvider, Provider authHandlerProvider) {
    return new SettingsViewModel_Factory(diagnosticToolProvider, sharedPrefsProvider, permissionsHandlerProvider, authHandlerProvider);
  }

  /**
   * Usable without providers, for example to build the view model directly from dependencies
   * already in hand.
   */
  public static SettingsViewModel newInstance(DiagnosticTool diagnosticTool,
      SharedPreferencesHandler sharedPrefsHandler, PermissionsHandler permissionsHandler,
      AuthHandler authHandler) {
    return new SettingsViewModel(diagnosticTool, sharedPrefsHandler, permissionsHandler, authHandler);
  }
}
