/*
 * Builds SettingsViewModel instances for injection from eight providers, one for each constructor
 * argument. create wires the providers into a factory. get pulls one value from each provider and
 * passes them to newInstance, which calls the constructor directly. The factory holds no other
 * state, so each get call yields a separate view model, and any sharing of dependencies is left to
 * the providers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import android.content.Context;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SaveUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each provider is stored as given and queried only inside get, so no dependency is resolved
   * until a view model is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticTool> diagnosticToolProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<PermissionsHandler> permissionsHandlerProvider;

  /**
   * Supplies the auth manager that SettingsViewModel receives as cbcAuth; DeleteAccountFragment
   * also receives this type.
   */
  private final Provider<ListenAuthManager> cbcAuthProvider;

  private final Provider<SaveUPSSettingsUseCase> saveUPSSettingsProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<GetUPSSettingsUseCase> getUPSSettingsProvider;

  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<DiagnosticTool> diagnosticToolProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider,
      Provider<ListenAuthManager> cbcAuthProvider,
      Provider<SaveUPSSettingsUseCase> saveUPSSettingsProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<GetUPSSettingsUseCase> getUPSSettingsProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticToolProvider = diagnosticToolProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.cbcAuthProvider = cbcAuthProvider;
    this.saveUPSSettingsProvider = saveUPSSettingsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.getUPSSettingsProvider = getUPSSettingsProvider;
  }

  /**
   * Providers are called in argument order on every call. A provider that builds new objects
   * therefore produces new dependencies for each view model.
   */
  @Override
  public SettingsViewModel get() {
    // Argument order must match newInstance and the SettingsViewModel constructor: context,
    // diagnostic tool, shared preferences, permissions, auth, save use case, media controller,
    // get use case.
    return newInstance(contextProvider.get(), diagnosticToolProvider.get(), sharedPrefsProvider.get(), permissionsHandlerProvider.get(), cbcAuthProvider.get(), saveUPSSettingsProvider.get(), mediaControllerProvider.get(), getUPSSettingsProvider.get());
  }

  /**
   * Static entry point used when wiring the graph. It only forwards to the constructor and checks
   * no provider for null.
   */
  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DiagnosticTool> diagnosticToolProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider,
      Provider<ListenAuthManager> cbcAuthProvider,
      Provider<SaveUPSSettingsUseCase> saveUPSSettingsProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<GetUPSSettingsUseCase> getUPSSettingsProvider) {
    return new SettingsViewModel_Factory(contextProvider, diagnosticToolProvider, sharedPrefsProvider, permissionsHandlerProvider, cbcAuthProvider, saveUPSSettingsProvider, mediaControllerProvider, getUPSSettingsProvider);
  }

  /**
   * Lets a caller that already holds all eight dependencies build the view model without
   * providers. It adds no logic beyond the constructor call.
   */
  public static SettingsViewModel newInstance(Context context, DiagnosticTool diagnosticTool,
      SharedPreferencesHandler sharedPrefsHandler, PermissionsHandler permissionsHandler,
      ListenAuthManager cbcAuth, SaveUPSSettingsUseCase saveUPSSettingsUseCase,
      MediaController mediaController, GetUPSSettingsUseCase getUPSSettingsUseCase) {
    return new SettingsViewModel(context, diagnosticTool, sharedPrefsHandler, permissionsHandler, cbcAuth, saveUPSSettingsUseCase, mediaController, getUPSSettingsUseCase);
  }
}
