/*
 * Injects two fields of a FavouritesFragment, a SharedPreferencesHelper and a DialogHelper, each
 * taken from its own Provider held since construction. injectMembers fetches from both providers
 * and assigns the values through the static setters, which can also be called one field at a time
 * with values the caller already has.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public FavouritesFragment_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new FavouritesFragment_MembersInjector(sharedPrefsProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // Preferences are fetched and set before the dialog helper, and both providers are asked
    // afresh on every call, so sharing depends on their scope.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectSharedPrefs(FavouritesFragment instance,
      SharedPreferencesHelper sharedPrefs) {
    // Both setters write fields directly from another class, so sharedPrefs and dialogHelper must
    // not be private in FavouritesFragment.
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectDialogHelper(FavouritesFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
