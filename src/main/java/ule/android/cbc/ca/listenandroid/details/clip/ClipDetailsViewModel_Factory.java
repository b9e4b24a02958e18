package ule.android.cbc.ca.listenandroid.details.clip;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class ClipDetailsViewModel_Factory implements Factory<ClipDetailsViewModel> {
  /**
   * Stays unresolved until get, so each view model receives whatever this provider returns at that
   * moment.
   */
  private final Provider<ClipRepositoryNew> clipRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public ClipDetailsViewModel_Factory(Provider<ClipRepositoryNew> clipRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  @Override
  public ClipDetailsViewModel get() {
    // Provider order here must match the newInstance parameters: repository, resources,
    // preferences, then dialog helper.
    return newInstance(clipRepositoryProvider.get(), resourceProvider.get(), sharedPrefsProvider.get(), dialogHelperProvider.get());
  }

  public static ClipDetailsViewModel_Factory create(Provider<ClipRepositoryNew> clipRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new ClipDetailsViewModel_Factory(clipRepositoryProvider, resourceProvider, sharedPrefsProvider, dialogHelperProvider);
  }

  /**
   * A direct path for callers that already hold the four dependencies, with no providers involved.
   */
  public static ClipDetailsViewModel newInstance(ClipRepositoryNew clipRepository,
      ResourceProvider resourceProvider, SharedPreferencesHelper sharedPrefs,
      DialogHelper dialogHelper) {
    return new ClipDetailsViewModel(clipRepository, resourceProvider, sharedPrefs, dialogHelper);
  }
}
