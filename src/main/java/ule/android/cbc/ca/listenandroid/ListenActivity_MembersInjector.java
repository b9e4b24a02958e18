/*
 * Sets the injected dialogHelper field on a ListenActivity, taking the value from a provider. Each
 * injectMembers call fetches a value from the provider and passes it to the static
 * injectDialogHelper. Other injectors can call that static method directly, as
 * MainActivity_MembersInjector does for the same inherited field.
 */
package ule.android.cbc.ca.listenandroid;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.DialogHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ListenActivity_MembersInjector implements MembersInjector<ListenActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  public ListenActivity_MembersInjector(Provider<DialogHelper> dialogHelperProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<ListenActivity> create(Provider<DialogHelper> dialogHelperProvider) {
    return new ListenActivity_MembersInjector(dialogHelperProvider);
  }

  @Override
  public void injectMembers(ListenActivity instance) {
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectDialogHelper(ListenActivity instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
