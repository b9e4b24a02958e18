/*
 * Fills the two injected fields of PersonalizationInfoFragment. It takes one fresh value from each
 * provider per injectMembers call and writes it straight into the fragment's field, so both fields
 * must stay non-private.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

@QualifierMetadata
public final class PersonalizationInfoFragment_MembersInjector
    implements MembersInjector<PersonalizationInfoFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  public PersonalizationInfoFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Static factory equivalent to the constructor; both providers are kept and only read later, on
   * each injection.
   */
  public static MembersInjector<PersonalizationInfoFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    return new PersonalizationInfoFragment_MembersInjector(dialogHelperProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(PersonalizationInfoFragment instance) {
    // The dialog helper is set before the shared-preferences helper; each get() is a separate
    // provider call per fragment instance.
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * The annotation string must match the target field's fully qualified name; renaming the field
   * in the fragment without updating this breaks the link.
   */
  @InjectedFieldSignature("ule.android.cbc.ca.listenandroid.personalization.ui.settings.PersonalizationInfoFragment.dialogHelper")
  public static void injectDialogHelper(PersonalizationInfoFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  @InjectedFieldSignature("ule.android.cbc.ca.listenandroid.personalization.ui.settings.PersonalizationInfoFragment.sharedPrefs")
  public static void injectSharedPrefs(PersonalizationInfoFragment instance,
      SharedPreferencesHelper sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
