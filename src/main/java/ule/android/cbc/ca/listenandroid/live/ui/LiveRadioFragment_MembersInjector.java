/*
 * Fills a LiveRadioFragment's review-prompt helper and dialog helper from two providers held since
 * construction. The fragment is created elsewhere, and injectMembers then assigns both fields
 * directly, so those fields must stay visible within this package.
 */
package ule.android.cbc.ca.listenandroid.live.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.InAppReviewsUtil;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class LiveRadioFragment_MembersInjector implements MembersInjector<LiveRadioFragment> {
  private final Provider<InAppReviewsUtil> inAppReviewUtilProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public LiveRadioFragment_MembersInjector(Provider<InAppReviewsUtil> inAppReviewUtilProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.inAppReviewUtilProvider = inAppReviewUtilProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<LiveRadioFragment> create(
      Provider<InAppReviewsUtil> inAppReviewUtilProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new LiveRadioFragment_MembersInjector(inAppReviewUtilProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(LiveRadioFragment instance) {
    // Each call asks both providers afresh and sets the review helper before the dialog helper;
    // the fragment must not use either field before this returns.
    injectInAppReviewUtil(instance, inAppReviewUtilProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  // Lets a caller set a single field with an instance it already has, without going through the
  // providers.
  public static void injectInAppReviewUtil(LiveRadioFragment instance,
      InAppReviewsUtil inAppReviewUtil) {
    instance.inAppReviewUtil = inAppReviewUtil;
  }

  public static void injectDialogHelper(LiveRadioFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
