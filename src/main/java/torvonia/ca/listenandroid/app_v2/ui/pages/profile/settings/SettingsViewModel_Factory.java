/*
 * Builds SettingsViewModel instances from seven providers. The constructor and create only store
 * the providers, and nothing is resolved until get(). get() draws one value from each provider,
 * casts it to the expected type, and passes the seven values to newInstance. newInstance hands
 * them to the constructor in the same order.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings;

import android.content.Context;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SaveUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

public final class SettingsViewModel_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider diagnosticToolProvider;

  private final javax.inject.Provider sharedPrefsProvider;

  private final javax.inject.Provider permissionsHandlerProvider;

  private final javax.inject.Provider cbcAuthProvider;

  private final javax.inject.Provider saveUPSSettingsProvider;

  private final javax.inject.Provider getUPSSettingsProvider;

  /**
   * Keeps each provider unresolved; a null provider passed here only fails later, when get()
   * dereferences it.
   */
  public SettingsViewModel_Factory(javax.inject.Provider contextProvider,
      javax.inject.Provider diagnosticToolProvider,
      javax.inject.Provider sharedPrefsProvider,
      javax.inject.Provider permissionsHandlerProvider,
      javax.inject.Provider cbcAuthProvider, javax.inject.Provider saveUPSSettingsProvider,
      javax.inject.Provider getUPSSettingsProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticToolProvider = diagnosticToolProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.cbcAuthProvider = cbcAuthProvider;
    this.saveUPSSettingsProvider = saveUPSSettingsProvider;
    this.getUPSSettingsProvider = getUPSSettingsProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call pulls values from all seven providers again, so whether two view models share a
    // dependency depends on how each provider was bound. A provider returning the wrong type fails
    // its cast with ClassCastException.
    return newInstance((Context) contextProvider.get(), (DiagnosticTool) diagnosticToolProvider.get(), (SharedPreferencesHandler) sharedPrefsProvider.get(), (PermissionsHandler) permissionsHandlerProvider.get(), (ListenAuthManager) cbcAuthProvider.get(), (SaveUPSSettingsUseCase) saveUPSSettingsProvider.get(), (GetUPSSettingsUseCase) getUPSSettingsProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; it adds no caching.
   */
  public static SettingsViewModel_Factory create(javax.inject.Provider contextProvider,
      javax.inject.Provider diagnosticToolProvider,
      javax.inject.Provider sharedPrefsProvider,
      javax.inject.Provider permissionsHandlerProvider,
      javax.inject.Provider cbcAuthProvider, javax.inject.Provider saveUPSSettingsProvider,
      javax.inject.Provider getUPSSettingsProvider) {
    return new SettingsViewModel_Factory(contextProvider, diagnosticToolProvider, sharedPrefsProvider, permissionsHandlerProvider, cbcAuthProvider, saveUPSSettingsProvider, getUPSSettingsProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without providers;
   * arguments reach the constructor in the order received.
   */
  public static SettingsViewModel newInstance(Context context, DiagnosticTool diagnosticTool,
      SharedPreferencesHandler sharedPrefsHandler, PermissionsHandler permissionsHandler,
      ListenAuthManager cbcAuth, SaveUPSSettingsUseCase saveUPSSettingsUseCase,
      GetUPSSettingsUseCase getUPSSettingsUseCase) {
    return new SettingsViewModel(context, diagnosticTool, sharedPrefsHandler, permissionsHandler, cbcAuth, saveUPSSettingsUseCase, getUPSSettingsUseCase);
  }
}
