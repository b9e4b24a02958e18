package torvonia.ca.listenandroid.app_v2.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import torvonia.ca.listenandroid.app_v2.R

/**
 * Every view binding of the screens inflates its layout under the app theme and finds each view it
 * looks up, with the class it casts to: a layout that lacks an id, or holds the wrong view class,
 * fails here with the binding's own "Missing required view" or a ClassCastException.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsInflateTest {

    private val bindings = listOf(
        "ActivityMainBinding",
        "FragmentBookmarksBinding",
        "FragmentBottomsheetDialogBinding",
        "FragmentDeleteAccountBinding",
        "FragmentDetailsBinding",
        "FragmentDetailsPlaylogBinding",
        "FragmentDialogPlaylogBinding",
        "FragmentDownloadsBinding",
        "FragmentFavouritesBinding",
        "FragmentFrequencyFinderBinding",
        "FragmentLibraryBinding",
        "FragmentLiveBinding",
        "FragmentMusicBinding",
        "FragmentMusicCollectionBinding",
        "FragmentOnDemandBinding",
        "FragmentOnboardingBinding",
        "FragmentPlayHistoryBinding",
        "FragmentPlayerBinding",
        "FragmentPodcastsBinding",
        "FragmentProfileBinding",
        "FragmentReminderEditBinding",
        "FragmentRemindersBinding",
        "FragmentScheduleBinding",
        "FragmentSearchBinding",
        "FragmentSettingsBinding",
        "FragmentTroubleshootBinding",
        "ItemAdvertisementBinding",
        "ItemAlertContactUsBinding",
        "ItemAlertDialogBinding",
        "ItemAlertSubscribeBinding",
        "ItemButtonDownloadBinding",
        "ItemButtonDownloadPlayerBinding",
        "ItemButtonDownloadedBinding",
        "ItemButtonDownloadedPlayerBinding",
        "ItemButtonLoadingBinding",
        "ItemButtonLoadingHeroBinding",
        "ItemButtonLoadingPlayerBinding",
        "ItemButtonPauseBinding",
        "ItemButtonPauseHeroBinding",
        "ItemButtonPlayBinding",
        "ItemButtonPlayHeroBinding",
        "ItemButtonProfileBinding",
        "ItemButtonProfileLoadingBinding",
        "ItemButtonRestrictedBinding",
        "ItemButtonRestrictedWithTextBinding",
        "ItemButtonSignedInBinding",
        "ItemButtonSleepTimerPlayerActiveBinding",
        "ItemButtonSleepTimerPlayerBinding",
        "ItemButtonStopHeroBinding",
        "ItemCategoryChipsBinding",
        "ItemClipBinding",
        "ItemClipLibraryBinding",
        "ItemClipWithImageBinding",
        "ItemClipsTabBinding",
        "ItemDetailsBinding",
        "ItemEmptyFavouriteRegionsBinding",
        "ItemFavouriteBinding",
        "ItemFeaturedClipBinding",
        "ItemFrequencyFinderHeaderBinding",
        "ItemFrequencyFinderOptionBinding",
        "ItemHeaderBinding",
        "ItemHighlightHorizontalBinding",
        "ItemHighlightVerticalBinding",
        "ItemListHorizontalBinding",
        "ItemListHorizontalWithTitleAndSwitchBinding",
        "ItemListHorizontalWithTitleBinding",
        "ItemListPaidContentBinding",
        "ItemListVerticalWithTitleBinding",
        "ItemListVerticalWithTitleNoPaddingBinding",
        "ItemLiveHeroBinding",
        "ItemLiveHeroListBinding",
        "ItemMusicBinding",
        "ItemMusicCollectionBinding",
        "ItemMusicMetadataBinding",
        "ItemOnboardingBinding",
        "ItemPaidContentMessageBinding",
        "ItemPlayHistoryBinding",
        "ItemPlaybackSpeedBinding",
        "ItemPlayerFullscreenBinding",
        "ItemPlayerMenuButtonBinding",
        "ItemPlayerMusicMetadataBinding",
        "ItemPlaylistBinding",
        "ItemPlaylistHeroBinding",
        "ItemPlaylogBinding",
        "ItemPlaylogMetadataBinding",
        "ItemPodcastFeaturedBinding",
        "ItemPodcastTileBinding",
        "ItemPodcastWithDescriptionBinding",
        "ItemProfileCbcAccountBinding",
        "ItemProfileHeaderBinding",
        "ItemProgramBinding",
        "ItemRegionBinding",
        "ItemReminderBinding",
        "ItemReminderEditHeaderBinding",
        "ItemReminderEditOptionBinding",
        "ItemRemoteBannerBinding",
        "ItemScheduleButtonBinding",
        "ItemScheduleHeaderBinding",
        "ItemSearchSmallBinding",
        "ItemShowBinding",
        "ItemSleepTimerBinding",
        "ItemSponsoredBadgeBinding",
        "ItemTitleBinding",
        "ItemToolbarBinding",
        "ItemTroubleshootCardsBinding",
        "ItemTroubleshootResolutionBinding",
        "ItemUserInfoBinding"
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_ListenAndroid)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val failures = mutableListOf<String>()
        for (name in bindings) {
            val type = Class.forName("torvonia.ca.listenandroid.app_v2.databinding.$name")
            try {
                val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                val binding = inflate.invoke(null, inflater, parent, false) as ViewBinding
                val root: View = binding.root
                assertTrue(name, root.parent == null)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                failures += "$name: ${e.targetException}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
