/*
 * Fills the four injected fields of a MainActivity from their providers. injectMembers reads each
 * provider once per call and assigns the results in a fixed order. The dialogHelper field
 * inherited from ListenActivity comes first, through ListenActivity_MembersInjector's static
 * helper. It is followed by showIdsMigration, sharedPref and castHandler, through the static
 * setters here. Each static setter can also be called alone to set one field without touching the
 * others.
 */
package ule.android.cbc.ca.listenandroid;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.CastHandler;
import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.migration.ShowIdsMigration;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ShowIdsMigration> showIdsMigrationProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  private final Provider<CastHandler> castHandlerProvider;

  public MainActivity_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
      Provider<ShowIdsMigration> showIdsMigrationProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<CastHandler> castHandlerProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.showIdsMigrationProvider = showIdsMigrationProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.castHandlerProvider = castHandlerProvider;
  }

  // create only wraps the constructor. No provider is queried until injectMembers runs.
  public static MembersInjector<MainActivity> create(Provider<DialogHelper> dialogHelperProvider,
      Provider<ShowIdsMigration> showIdsMigrationProvider,
      Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<CastHandler> castHandlerProvider) {
    return new MainActivity_MembersInjector(dialogHelperProvider, showIdsMigrationProvider, sharedPrefProvider, castHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The parent's setter is reused here rather than a direct assignment, so the ListenActivity
    // field is set the same way by both injectors.
    ListenActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectShowIdsMigration(instance, showIdsMigrationProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectCastHandler(instance, castHandlerProvider.get());
  }

  public static void injectShowIdsMigration(MainActivity instance,
      ShowIdsMigration showIdsMigration) {
    instance.showIdsMigration = showIdsMigration;
  }

  public static void injectSharedPref(MainActivity instance, SharedPreferencesHelper sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectCastHandler(MainActivity instance, CastHandler castHandler) {
    instance.castHandler = castHandler;
  }
}
