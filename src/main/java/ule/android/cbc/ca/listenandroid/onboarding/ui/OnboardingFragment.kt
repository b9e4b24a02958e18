/*
 * Shows onboarding cards in a ViewPager with a row of dot indicators, and sends each page view to
 * analytics. On view creation it marks onboarding as completed in shared preferences. If the
 * network is available, it asks the view model for cards of the stored type and feeds them to the
 * adapter; if not, it pops itself off the back stack. The close button and a card tap both call
 * the OnboardingPageListener, so setListener must run before either can fire. A card tap then
 * opens program details through the hosting MainActivity.
 */
package ule.android.cbc.ca.listenandroid.onboarding.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.databinding.FragmentOnboardingBinding
import ule.android.cbc.ca.listenandroid.onboarding.ui.adapter.OnboardingAdapter
import ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature

@AndroidEntryPoint
class OnboardingFragment: Hilt_OnboardingFragment(), OnboardingAdapter.OnboardingClickListener {

    private var _binding: FragmentOnboardingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val mAdapter = OnboardingAdapter(this)
    private val mOnboardingViewModel: OnboardingViewModel by viewModels()

    private var mCurrentPos = 0
    private lateinit var mSliderDots: Array<TextView>
    /**
     * Set only through setListener; if it was never set, the close button or a card tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnboardingPageListener

    @Inject
    lateinit var sharedPref: SharedPreferencesHelper

    interface OnboardingPageListener {
        fun onOnboardingAccessedApp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.LOGD("OnboardingFragment", "onViewCreated")
        ListenActivity.setScreenOrientation(requireActivity())

        binding.onboardingPager.adapter = mAdapter
        binding.onboardingPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Every selection rebuilds the dots with the selected one highlighted, then logs that
            // page with its 1-based step.
            override fun onPageSelected(position: Int) {
                LogUtils.LOGD("OnboardingActivity","onPageSelected $position")
                addDotsIndicator(position)
                mCurrentPos = position
                logPageLoaded(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The listener is told before the pop, so the host can react while this fragment is still
        // attached.
        binding.ivOnboardingClose.setOnClickListener {
            this.listener.onOnboardingAccessedApp()
            activity?.supportFragmentManager?.popBackStack()
        }

        // Written as soon as the view exists, so onboarding counts as seen even if the user never
        // interacts.
        sharedPref.put("completed_onboarding_v2", true)
        // Page 0 is logged directly here; later pages are logged from onPageSelected.
        logPageLoaded(0)

        // The stored card type picks which onboarding set is requested; a null result falls back
        // to the same default below.
        val cardType = sharedPref.getString("onboarding_card_type", "onboardingCards")
        if (NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
            mOnboardingViewModel.retrieveOnboardingData(cardType ?: "onboardingCards")
            // Observing with viewLifecycleOwner stops delivery after onDestroyView. Each emission
            // redraws the dots with the first one active.
            mOnboardingViewModel.onboardingViews
                .observe(viewLifecycleOwner) { onboardingData ->
                    mAdapter.updateData(onboardingData)
                    addDotsIndicator(0)
                }
        } else {
            // When offline the fragment removes itself without calling the listener.
            this.activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun logPageLoaded(pagePosition: Int) {
        val listenAnalyticsContent = ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.ONBOARDING.value)
        listenAnalyticsContent.subsection1 = AnalyticsValues.ContentSubsection1.ONBOARDING.value
        listenAnalyticsContent.type = AnalyticsValues.ContentType.PAGE.value
        // The step label is the constant with the 1-based page number appended, so pager position
        // 2 gives a suffix of 3.
        val feature = ListenAnalyticsFeature(AnalyticsValues.FeatureName.ONBOARDING.value, AnalyticsValues.FeaturedPositionItem.ONBOARDING_STEP_N.value + (pagePosition + 1))
        ListenAnalytics.trackPageLoaded(listenAnalyticsContent, feature)
    }

    @Suppress("DEPRECATION")
    private fun addDotsIndicator(pos: Int){
        // Nothing is drawn while the pager has no adapter. The container is cleared first so
        // repeated calls don't stack extra dots; one TextView is made per page.
        binding.onboardingPager.adapter?.let { adapter ->
            mSliderDots = Array(adapter.count){ TextView(requireContext()) }
            binding.llOnboardingDots.removeAllViews()
            for (index in mSliderDots.indices){
                // The dots only mirror the pager position, so screen readers skip them.
                mSliderDots[index].importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The entity is rendered to a bullet. API 24 and above take the mode flag;
                    // older devices use the deprecated overload, which is why the method
                    // suppresses deprecation.
                    mSliderDots[index].text = Html.fromHtml("&#8226", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    mSliderDots[index].text = Html.fromHtml("&#8226")
                }
                mSliderDots[index].textSize = 45f
                mSliderDots[index].setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSubtitle))
                binding.llOnboardingDots.addView(mSliderDots[index])
            }
            //set active dot white
            if(mSliderDots.isNotEmpty()) {
                val whiteColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                mSliderDots[pos].setTextColor(whiteColor)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds the pages so their layouts are rebuilt for the new configuration.
        mAdapter.notifyDataSetChanged()
    }

    override fun onOnboardingScreenClicked(networkID: String, showID: String, isPodcast: Boolean) {
        LogUtils.LOGD("OnboardingFragment", "screen clicked")
        sharedPref.put("completed_onboarding_v2", true)

        val bundle = Bundle()
        bundle.putBoolean("program_details_page", true)
        bundle.putString("live_program_details_network_id", networkID)
        bundle.putString("live_program_details_show_id", showID)
        bundle.putBoolean("program_details_is_podcast", isPodcast)
        bundle.putBoolean("original_podcast", isPodcast)
        bundle.putBoolean("play_content", false)
        bundle.putString("program_details_feature_name", "")

        this.listener.onOnboardingAccessedApp()

        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        val main = (this.activity as MainActivity)
        main.openProgramDetails(bundle)
    }

    fun setListener(listener: OnboardingPageListener) {
        this.listener = listener
    }
}
