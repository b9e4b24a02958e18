/*
 * Builds a TroubleshootViewModel from a diagnostic tool and a permissions handler, taking both
 * from providers each time get is called.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot;

import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TroubleshootViewModel_Factory implements Factory<TroubleshootViewModel> {
  private final Provider<DiagnosticTool> diagnosticToolProvider;

  private final Provider<PermissionsHandler> permissionsHandlerProvider;

  public TroubleshootViewModel_Factory(Provider<DiagnosticTool> diagnosticToolProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider) {
    this.diagnosticToolProvider = diagnosticToolProvider;
    this.permissionsHandlerProvider = permissionsHandlerProvider;
  }

  @Override
  public TroubleshootViewModel get() {
    // Provider values are read on every call, so two get calls yield two view models. They share
    // dependencies only if the providers return the same objects.
    return newInstance(diagnosticToolProvider.get(), permissionsHandlerProvider.get());
  }

  // Does the same as the constructor, offered as a static entry point.
  public static TroubleshootViewModel_Factory create(
      Provider<DiagnosticTool> diagnosticToolProvider,
      Provider<PermissionsHandler> permissionsHandlerProvider) {
    return new TroubleshootViewModel_Factory(diagnosticToolProvider, permissionsHandlerProvider);
  }

  // Skips the providers and constructs the view model directly from ready-made dependencies; get
  // delegates here.
  public static TroubleshootViewModel newInstance(DiagnosticTool diagnosticTool,
      PermissionsHandler permissionsHandler) {
    return new TroubleshootViewModel(diagnosticTool, permissionsHandler);
  }
}
