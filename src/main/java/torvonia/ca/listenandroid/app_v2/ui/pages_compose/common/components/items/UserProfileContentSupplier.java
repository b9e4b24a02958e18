/*
 * Returns the result of one of three static methods on ComposableSingletons$CItemUserProfileKt$1,
 * chosen by the id given at construction.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items;

import gc.a_2;

// One class for several no-argument lambdas; classId picks which one runs.
public final class UserProfileContentSupplier implements a_2 {
    public final int classId;

    public UserProfileContentSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposableSingletons$CItemUserProfileKt$1.noopEditProfile();
            case 1:
                return ComposableSingletons$CItemUserProfileKt$1.noopSignOut();
            // Every id other than 0 and 1, negatives included, reaches noopDeleteAccount, so an
            // unknown id runs this branch instead of failing.
            default:
                return ComposableSingletons$CItemUserProfileKt$1.noopDeleteAccount();
        }
    }
}
