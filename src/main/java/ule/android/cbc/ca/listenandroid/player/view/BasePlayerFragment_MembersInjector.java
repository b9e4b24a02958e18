/*
 * Dagger members injector for BasePlayerFragment. It holds a DialogHelper provider, and on
 * injectMembers it asks that provider for an instance and assigns it to the fragment's
 * dialogHelper field. The static injectDialogHelper is also called by the injector of a subclass
 * fragment to fill the same inherited field.
 */
package ule.android.cbc.ca.listenandroid.player.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.DialogHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePlayerFragment_MembersInjector implements MembersInjector<BasePlayerFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  public BasePlayerFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<BasePlayerFragment> create(
      Provider<DialogHelper> dialogHelperProvider) {
    return new BasePlayerFragment_MembersInjector(dialogHelperProvider);
  }

  @Override
  public void injectMembers(BasePlayerFragment instance) {
    // Calls get() once per injection, so whether fragments share one helper depends on the
    // provider's binding.
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  public static void injectDialogHelper(BasePlayerFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
