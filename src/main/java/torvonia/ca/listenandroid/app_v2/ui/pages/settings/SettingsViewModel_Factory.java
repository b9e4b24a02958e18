package torvonia.ca.listenandroid.app_v2.ui.pages.settings;

import bh.b_2;

import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool;
import torvonia.ca.listenandroid.authentication.AuthHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import ch.a_2;

/**
 * Every get() asks each of the four providers again. Whether dependencies are shared depends on
 * how those providers are scoped.
 */
public final class SettingsViewModel_Factory implements b_2 {
  private final a_2 diagnosticToolProvider;

  private final a_2 sharedPrefsProvider;

  private final a_2 permissionsHandlerProvider;

  private final a_2 authHandlerProvider;

  public SettingsViewModel_Factory(a_2 diagnosticToolProvider,
      a_2 sharedPrefsProvider,
      a_2 permissionsHandlerProvider, a_2 authHandlerProvider) {
    this.diagnosticToolProvider = diagnosticToolProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.authHandlerProvider = authHandlerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The casts are unchecked. A provider bound to the wrong type fails here with
    // ClassCastException, not at construction.
    return newInstance((DiagnosticTool) diagnosticToolProvider.get(), (SharedPreferencesHandler) sharedPrefsProvider.get(), (PermissionsHandler) permissionsHandlerProvider.get(), (AuthHandler) authHandlerProvider.get());
  }

  public static SettingsViewModel_Factory create(a_2 diagnosticToolProvider,
      a_2 sharedPrefsProvider,
      a_2 permissionsHandlerProvider, a_2 authHandlerProvider) {
    return new SettingsViewModel_Factory(diagnosticToolProvider, sharedPrefsProvider, permissionsHandlerProvider, authHandlerProvider);
  }

  /**
   * Builds the view model directly from dependencies already in hand, bypassing the providers.
   */
  public static SettingsViewModel newInstance(DiagnosticTool diagnosticTool,
      SharedPreferencesHandler sharedPrefsHandler, PermissionsHandler permissionsHandler,
      AuthHandler authHandler) {
    return new SettingsViewModel(diagnosticTool, sharedPrefsHandler, permissionsHandler, authHandler);
  }
}
