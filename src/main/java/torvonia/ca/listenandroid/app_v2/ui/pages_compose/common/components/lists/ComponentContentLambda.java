/*
 * Turns many composable functions into one two-argument callback. The caller passes a composer
 * (o_2) and an Integer. invoke forwards both, together with the stored changed value, to the
 * static method that switching_field selects. Ids 0 to 28 each map to one method in the list,
 * live, onboarding or profile component files. Any other id reaches
 * CButtonPlaybackKt.recomposePreview$lambda1. Both fields are final, so one instance can be
 * invoked again and again with fresh composers and keeps its target.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CBYLRecommendationKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CHighlightedClipKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CLiveProgramKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CMusicPlaylistKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CNextProgramKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CRecommendedPodcastKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CSchedulesKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CUpNextKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.FeaturedClipKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero.CLiveHeroKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero.CLiveHeroV1Kt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.CItemLiveTabsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.CItemLocationKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.TabBarKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.TabBarV1Kt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components.AuthenticationFeatureKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components.SignInButtonKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components.SignUpButtonKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.OnboardingPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfilePageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonDownloadKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonEditKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonFilterKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonOutlineKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonPlaybackKt;

import f0.o_2;

import gc.n_2;

// Recomposition lambda for composables taking only a composer and change flags.
public final class ComponentContentLambda implements n_2 {
    /**
     * Selects the target method and is fixed at construction. Ids run densely from 0 to 28, and
     * everything else falls to the default branch. A new target can take a new case before
     * default. Renumbering an existing case would send whoever builds that id to a different
     * method.
     */
    public final int switching_field;
    /**
     * Every target method receives this as its first argument. It is captured when the instance is
     * built, unlike the Integer that arrives with each call in p1.
     */
    public final int changed;

    /**
     * The parameter order is (changed, switchingField), the reverse of the field order, and
     * swapping them still compiles. For example, (5, 0) calls CListOptionsKt.previewEntry$lambda6
     * with changed 5, while (0, 5) calls CNextProgramKt.invokeCNextProgram$lambda2 with changed 0.
     */
    public ComponentContentLambda(int changed, int switchingField) {
        this.switching_field = switchingField;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every branch casts p0 to o_2 and unboxes p1 from Integer. A non-Integer p1 throws
        // ClassCastException, and a null p1 throws NullPointerException before the target runs.
        switch (this.switching_field) {
            case 0:
                return CListOptionsKt.previewEntry$lambda6(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 1:
                return CBYLRecommendationKt.CBYLRecommendationPreviewWithState$lambda0(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 2:
                return CHighlightedClipKt.renderCHighlightedClipPreview$lambda8(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 3:
                return CLiveProgramKt.invokeCLiveProgramPreview$lambda4(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 4:
                return CMusicPlaylistKt.invokeCMusicPlaylistPreview$lambda4(this.changed, (o_2) p0, ((Integer) p1).intValue());
            // Ids 5 and 6 both call into CNextProgramKt, but into different methods: 5 calls
            // invokeCNextProgram$lambda2 and 6 calls invokeCNextProgramPreview$lambda8.
            case 5:
                return CNextProgramKt.invokeCNextProgram$lambda2(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 6:
                return CNextProgramKt.invokeCNextProgramPreview$lambda8(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 7:
                return CRecommendedPodcastKt.invokeCRecommendedPodcastPreview$lambda8(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 8:
                return CSchedulesKt.invokeCSchedulesPreview$lambda6(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 9:
                return CUpNextKt.invokeCUpNextPreview$lambda4(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 10:
                return FeaturedClipKt.renderFeaturedClipPreview$lambda8(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 11:
                return CLiveHeroKt.invokeHeroPreview$lambda1(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 12:
                return CLiveHeroV1Kt.invokeHeroV1Preview$lambda2(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 13:
                return CItemLiveTabsKt.invokePreview$lambda1(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 14:
                return CItemLocationKt.invokeCItemLocationPreview$lambda12(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 15:
                return TabBarKt.tabBarPreview$lambda2(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 16:
                return TabBarV1Kt.tabBarV1Preview$lambda3(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 17:
                return AuthenticationFeatureKt.authenticationFeature$lambda(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 18:
                return SignInButtonKt.signInButton$lambda(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 19:
                return SignUpButtonKt.signUpButton$lambda(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 20:
                return OnboardingPageKt.onboardingPage$lambda(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 21:
                return ProfilePageKt.recomposePreview$lambda3(this.changed, (o_2) p0, ((Integer) p1).intValue());
            // Ids 22 to 25 all call into CButtonDownloadKt, each into a different method: loading,
            // downloaded icon, download icon and preview. The id, not the class, decides which of
            // them runs.
            case 22:
                return CButtonDownloadKt.invokeLoading$lambda6(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 23:
                return CButtonDownloadKt.invokeDownloadedIcon$lambda9(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 24:
                return CButtonDownloadKt.invokeDownloadIcon$lambda8(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 25:
                return CButtonDownloadKt.invokePreview$lambda1(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 26:
                return CButtonEditKt.invokePreview$lambda0(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 27:
                return CButtonFilterKt.recomposePreview$lambda2(this.changed, (o_2) p0, ((Integer) p1).intValue());
            case 28:
                return CButtonOutlineKt.recomposePreview$lambda2(this.changed, (o_2) p0, ((Integer) p1).intValue());
            // Reached for 29 and for any id outside 0 to 28, negatives included, so an
            // out-of-range id runs this target instead of failing.
            default:
                return CButtonPlaybackKt.recomposePreview$lambda1(this.changed, (o_2) p0, ((Integer) p1).intValue());
        }
    }
}
