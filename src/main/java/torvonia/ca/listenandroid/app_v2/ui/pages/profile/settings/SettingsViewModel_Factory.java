package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings;

import android.content.Context;

import auth.AuthManager;

import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SaveUPSSettingsUseCase;
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

/**
 * Builds a new SettingsViewModel on every get(). Nothing is cached.
 */
public final class SettingsViewModel_Factory implements Ya.b_2 {
  private final Db.a_2 contextProvider;

  private final Db.a_2 diagnosticToolProvider;

  private final Db.a_2 sharedPrefsProvider;

  private final Db.a_2 permissionsHandlerProvider;

  private final Db.a_2 cbcAuthProvider;

  private final Db.a_2 saveUPSSettingsProvider;

  private final Db.a_2 getUPSSettingsProvider;

  public SettingsViewModel_Factory(Db.a_2 contextProvider,
      Db.a_2 diagnosticToolProvider,
      Db.a_2 sharedPrefsProvider,
      Db.a_2 permissionsHandlerProvider,
      Db.a_2 cbcAuthProvider, Db.a_2 saveUPSSettingsProvider,
      Db.a_2 getUPSSettingsProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticToolProvider = diagnosticToolProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
    this.cbcAuthProvider = cbcAuthProvider;
    this.saveUPSSettingsProvider = saveUPSSettingsProvider;
    this.getUPSSettingsProvider = getUPSSettingsProvider;
  }

  /**
   * All seven sources are read on every call, in constructor order. An object of the wrong type
   * fails with ClassCastException at its cast.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance((Context) contextProvider.get(), (DiagnosticTool) diagnosticToolProvider.get(), (SharedPreferencesHandler) sharedPrefsProvider.get(), (PermissionsHandler) permissionsHandlerProvider.get(), (AuthManager) cbcAuthProvider.get(), (SaveUPSSettingsUseCase) saveUPSSettingsProvider.get(), (GetUPSSettingsUseCase) getUPSSettingsProvider.get());
  }

  /**
   * Same as the constructor; providers are stored, not read.
   */
  public static SettingsViewModel_Factory create(Db.a_2 contextProvider,
      Db.a_2 diagnosticToolProvider,
      Db.a_2 sharedPrefsProvider,
      Db.a_2 permissionsHandlerProvider,
      Db.a_2 cbcAuthProvider, Db.a_2 saveUPSSettingsProvider,
      Db.a_2 getUPSSettingsProvider) {
    return new SettingsViewModel_Factory(contextProvider, diagnosticToolProvider, sharedPrefsProvider, permissionsHandlerProvider, cbcAuthProvider, saveUPSSettingsProvider, getUPSSettingsProvider);
  }

  /**
   * Argument order must match the SettingsViewModel constructor. Code outside injection can build
   * one directly here.
   */
  public static SettingsViewModel newInstance(Context context, DiagnosticTool diagnosticTool,
      SharedPreferencesHandler sharedPrefsHandler, PermissionsHandler permissionsHandler,
      AuthManager cbcAuth, SaveUPSSettingsUseCase saveUPSSettingsUseCase,
      GetUPSSettingsUseCase getUPSSettingsUseCase) {
    return new SettingsViewModel(context, diagnosticTool, sharedPrefsHandler, permissionsHandler, cbcAuth, saveUPSSettingsUseCase, getUPSSettingsUseCase);
  }
}
