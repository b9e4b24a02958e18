/*
 * Shows a profile summary screen with counts for favourites, downloads, bookmarked clips and
 * recently played items, plus a sign-in or profile area. Counts and user state come as LiveData
 * from view models scoped to the host activity. Each observer writes its value into a TextView and
 * sets a click listener that asks the host to open the matching sub-page. Observers are bound to
 * the view lifecycle, so they are registered only after the view exists. Every path casts the
 * activity to PersonalizationActivity, so the fragment needs that host.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesViewModel
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

/**
 * Hilt injects resourceProvider before the fragment's lifecycle callbacks use it.
 */
@AndroidEntryPoint
class PersonalizationFavouriteFragment : Hilt_PersonalizationFavouriteFragment() {
    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Used as the log tag and as the Firebase event class name.
     */
    private val TAG = "PersonalizationFavouriteFragment"

    /**
     * These are scoped to the host activity, so other fragments in the same activity that request
     * these types get the same instances.
     */
    private val mClipViewModel: ClipViewModel by activityViewModels()
    private val mHistoryViewModel: PlayHistoryViewModel by activityViewModels()
    private val favouritesViewModel: FavouritesViewModel by activityViewModels()
    private val mMusicViewModel: MusicViewModel by activityViewModels()
    private val userViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A profile page-load event is logged each time the view is created, including when the
        // fragment returns from the back stack.
        val analyticsContent = ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.PROFILE.value)
        analyticsContent.subsection1 = AnalyticsValues.ContentSubsection1.PROFILE.value
        analyticsContent.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(analyticsContent)
        return inflater.inflate(R.layout.fragment_favourite_section, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel1 = mHistoryViewModel
        val viewModel2 = mMusicViewModel
        // The validity checks are requested before getData attaches any observers.
        viewModel2.checkFavouritedPlaylistIfValid()
        viewModel1.checkPlaylistInHistoryIfValid()
        getData()

    }



    /**
     * Each call registers a new observer on the view lifecycle, so this must run once per created
     * view; a second call would add duplicate observers for the same LiveData.
     */
    private fun getData() {
        getFavouritesCount()
        getDownloadData()
        getFavouriteClipData()
        getHistoryData()
        displayProfileData()
    }

    private fun getFavouritesCount() {
        // LiveData hands an observer the latest value when it is registered, so the count appears
        // without waiting for a change.
        favouritesViewModel.favouritesCount.observe(viewLifecycleOwner, Observer { count ->
            displayFavoritesData(count)
        })
    }

    private fun getDownloadData() {
        mClipViewModel.getDownloadCount().observe(viewLifecycleOwner, Observer { clipCount ->
            displayDownloadData(clipCount)
        })
    }

    private fun getFavouriteClipData() {
        mClipViewModel.getFavouritedClipCount().observe(viewLifecycleOwner, Observer { clipCount ->
            LogUtils.LOGD(TAG, "getFavouriteClipData... $clipCount")
            displayClipData(clipCount)

        })
    }

    fun getHistoryData() {
        mHistoryViewModel.getPlayHistory().observe(this.viewLifecycleOwner, Observer { playHistoryList ->
            requireView().findViewById<TextView>(R.id.tv_recently_played_count).text = playHistoryList.size.toString()
            // If a history fragment tagged "personalization_history" is already open, it gets the
            // fresh list; the cast assumes the emitted list is an ArrayList.
            if ((activity as PersonalizationActivity).getFragment("personalization_history") != null) {
                val fragWithHistoryList = (activity as PersonalizationActivity).getFragment("personalization_history") as PlayHistoryFragment
                fragWithHistoryList.updateHistoryList(playHistoryList as ArrayList<PlayHistory>)
            }
            // The click listener captures this list, and it is replaced on each emission, so a
            // click always passes the latest history.
            displayHistoryData(playHistoryList)
            (activity as PersonalizationActivity).updateFavouriteToolbar()
        })
    }

    private fun displayFavoritesData(count: Int) {
        // Each new count replaces the text, and the click listener below is set again on every
        // emission.
        requireView().findViewById<TextView>(R.id.tvFavouritesCount).text = count.toString()

        requireView().findViewById<LinearLayout>(R.id.favouritesContainer).setOnClickListener {
            (activity as PersonalizationActivity).openPersonalizationPage(
                PersonalizationSubPage.Favourites
            )
        }
    }

    private fun displayProfileData() {
        // In the Loading state the placeholder keeps whatever it already shows.
        userViewModel.getUserState().observe(viewLifecycleOwner) { userState ->
            when (userState) {
                is UserState.Loading -> { /* nothing currently happens in loading state */ }
                is UserState.SignedOut -> {
                    // Inflating against the placeholder supplies its layout params, but the view
                    // is not attached here; it is added by hand after the old child is removed.
                    val view = layoutInflater.inflate(R.layout.membership_sign_in_button, requireView().findViewById(R.id.account_placeholder), false)

                    // Clearing first keeps a single button in the placeholder across repeated
                    // state emissions.
                    requireView().findViewById<LinearLayout>(R.id.account_placeholder).removeAllViews()
                    requireView().findViewById<LinearLayout>(R.id.account_placeholder).addView(view)
                    requireView().findViewById<LinearLayout>(R.id.account_placeholder).setOnClickListener {
                        // When the fragment has no context, the click does nothing: no event is
                        // logged and the sign-in tab is not opened.
                        context?.let {
                            FirebaseEvents.logEvent(event = FirebaseEvents.Event.MEMBERSHIP, className = TAG, description = "Click Profile - SignIn")
                            userViewModel.openSignInCustomTab(it)
                        }
                    }

                }
                is UserState.SignedIn -> {
                    val view = layoutInflater.inflate(R.layout.membership_profile_button, requireView().findViewById(R.id.account_placeholder), false)

                    requireView().findViewById<LinearLayout>(R.id.account_placeholder).removeAllViews()
                    requireView().findViewById<LinearLayout>(R.id.account_placeholder).addView(view)
                    // Removes the sign-in click handler left over from a previous SignedOut state.
                    requireView().findViewById<LinearLayout>(R.id.account_placeholder).setOnClickListener(null)
                    val profileContainer = ViewCompat.requireViewById<ConstraintLayout>(view, R.id.profileContainer)
                    val userNameView = ViewCompat.requireViewById<TextView>(view, R.id.user_name)
                    val emailAddressView = ViewCompat.requireViewById<TextView>(view, R.id.email_address)
                    val initialsView = ViewCompat.requireViewById<TextView>(view, R.id.initials)
                    // Screen readers announce the signed-in email for the whole profile block.
                    profileContainer.contentDescription = "You are signed in with ${userState.data.email}"
                    // The name is first and last name joined by one space.
                    userNameView.text = "${userState.data.firstName} ${userState.data.lastName}"
                    emailAddressView.text = userState.data.email
                    initialsView.text = userState.data.initials
                }
            }
        }
    }

    private fun displayClipData(clipCount: Int) {
        // The update is posted to the main thread, and isAdded is checked when it runs because the
        // fragment may be detached by then.
        AppExecutors.getInstance().mainThread().execute(Runnable {
            if (isAdded) {
                requireView().findViewById<TextView>(R.id.tv_fav_clips_count).setText(clipCount.toString())
                requireView().findViewById<LinearLayout>(R.id.fav_clips_container).setOnClickListener {
                    (activity as PersonalizationActivity).openPersonalizationPage(
                        PersonalizationSubPage.Bookmarks
                    )
                }
            }
        })
    }

    private fun displayDownloadData(clipCount: Int) {
        // Same main-thread posting and isAdded check as displayClipData, here for the download
        // count.
        AppExecutors.getInstance().mainThread().execute(Runnable {
            if (isAdded){
                requireView().findViewById<TextView>(R.id.tv_download_count).setText(clipCount.toString())
                requireView().findViewById<LinearLayout>(R.id.download_container).setOnClickListener {
                    (activity as PersonalizationActivity).openPersonalizationPage(
                        PersonalizationSubPage.Downloads
                    )
                }
            }
        })
    }

    private fun displayHistoryData(historyList: List<PlayHistory>) {
        // The tag passed here is the one getHistoryData looks up, so later history updates reach
        // this opened fragment.
        requireView().findViewById<LinearLayout>(R.id.recently_played_container).setOnClickListener {
            (activity as PersonalizationActivity).displayHistoryContentFragment(
                historyList,
                "personalization_history"
            )
        }
    }


}
