/*
 * Fills the dialogHelper field of an OnDemandFragment. On each call, injectMembers takes one
 * DialogHelper from the stored provider and writes it through the static injectDialogHelper, which
 * callers can also use directly.
 */
package ule.android.cbc.ca.listenandroid.program.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.DialogHelper;

public final class OnDemandFragment_MembersInjector implements MembersInjector<OnDemandFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  public OnDemandFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<OnDemandFragment> create(
      Provider<DialogHelper> dialogHelperProvider) {
    return new OnDemandFragment_MembersInjector(dialogHelperProvider);
  }

  @Override
  public void injectMembers(OnDemandFragment instance) {
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  /**
   * This writes the field directly, so dialogHelper must stay visible from this package.
   */
  public static void injectDialogHelper(OnDemandFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
