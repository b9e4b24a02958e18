/*
 * Routes one shared invoke entry point to one of thirty static functions in the imported Kt
 * classes, chosen by the index stored at construction. Each instance holds an index and a receiver
 * int. invoke casts composer to Composer and unboxes changed to an int, then passes receiver plus
 * those two values to the chosen function and returns its result unchanged. Both fields are final,
 * so an instance always calls the same target with the same receiver.
 */
package app.compose.bridge;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAdKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CChipsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CContainerPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CDialogReminderOptionsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CDropdownMenuKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CIconOverlayKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CSwitchKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTagsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonTextKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.PlaybackButtonKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBaseKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items.CItemLoadingKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items.CItemUserProfileKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.CListDraggableKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.AuthenticationSplashPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.components.IndicatorsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.components.OnboardingItemKt;

import runtime.Composer;

import functions.ComposableLambda;

/**
 * Index values map one-to-one onto switch cases, so a new target needs its own case and a caller
 * that passes that index.
 */
public final class ComposableDispatcher implements ComposableLambda {
    /**
     * Selects the case in invoke: 0 through 28 pick their listed functions, and every other value,
     * including 29 and any negative number, falls to the default target.
     */
    public final int index;
    /**
     * Passed unchanged as the first int argument to whichever function index selects; invoke never
     * reads or alters it otherwise.
     */
    public final int receiver;

    /**
     * Argument order is receiver first, then index, the reverse of the field declarations;
     * swapping them at a call site would pick the wrong case and pass the wrong first argument.
     */
    public ComposableDispatcher(int receiver, int index) {
        this.index = index;
        this.receiver = receiver;
    }

    /**
     * The casts throw ClassCastException when composer is not a Composer or changed is not an
     * Integer, and a null changed throws NullPointerException on unboxing, before any target runs.
     * Example: index 5 with changed 0 calls CAlertDialogKt.runPreviewSignOut(receiver, composer,
     * 0).
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Several Kt classes appear more than once: CAlertDialogKt fills cases 4 to 11, CImageKt
        // 17 and 18, CSwitchKt 19 and 20, and CItemUserProfileKt 27 and 28. Case numbers, not
        // class names, identify a target.
        switch (this.index) {
            case 0:
                return AuthenticationSplashPageKt.renderPreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return IndicatorsKt.indicatorsPreviewContent(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return OnboardingItemKt.onboardingItemPreviewContent(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return CAdKt.previewCAd(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return CAlertDialogKt.runPreviewNotificationsPermissions(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return CAlertDialogKt.runPreviewSignOut(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return CAlertDialogKt.runPreviewAlarmPermissions(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return CAlertDialogKt.runPreviewRestricted(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                return CAlertDialogKt.runPreviewCopyableMessage(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return CAlertDialogKt.runPreviewContactUs(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                return CAlertDialogKt.runPreviewDownloadSettings(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return CAlertDialogKt.runPreviewBase(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return CChipsKt.previewChips(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return CContainerPageKt.callPreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                return CDialogReminderOptionsKt.callPreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return CDropdownMenuKt.invokePreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return CIconOverlayKt.previewEntry(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return CImageKt.previewImageUrlEntry(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return CImageKt.previewImageResourceEntry(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return CSwitchKt.lightPreviewEntry(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return CSwitchKt.darkPreviewEntry(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return CTagsKt.previewLambda(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return CTextKt.recomposePreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                return CButtonTextKt.previewWrapper(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return PlaybackButtonKt.invokePreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                return CCardBaseKt.recomposePreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 26:
                return CItemLoadingKt.callPreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                return CItemUserProfileKt.callUserIcon(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 28:
                return CItemUserProfileKt.callPreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
            // A default rather than a case 29, so any index outside 0 to 28 also reaches
            // CListDraggableKt.recomposePreview instead of failing.
            default:
                return CListDraggableKt.recomposePreview(this.receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
