/*
 * Screen that lists the sleep timer options above a remaining-time label. After the view is
 * created, it attaches the adapter, registers itself for row clicks, loads every enum option, and
 * then observes the view model's timerDisplay. Each emission updates the label and the check mark.
 * A click marks the row at once and asks the view model to start the timer with the host activity.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ule.android.cbc.ca.listenandroid.personalization.sleep_timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.databinding.FragmentTimerBinding
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

@AndroidEntryPoint
class SleepTimerFragment(

) : Hilt_SleepTimerFragment(), SleepTimerAdapter.OnTimerClickListener {

    private var _binding: FragmentTimerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private val viewModel: SleepTimerViewModel by viewModels()

    private val sleepTimerAdapter = SleepTimerAdapter()

    @Inject
    lateinit var resources: ResourceProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerView()
        // The listener is set before rows are filled, so a click never reaches the adapter's
        // uninitialised lateinit listener.
        sleepTimerAdapter.setListener(this)
        sleepTimerAdapter.updateList(SleepTimerValues.values())
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // updateView never reads a cleared binding.
        viewModel.timerDisplay.observe(viewLifecycleOwner, ::updateView)
    }

    override fun onResume() {
        super.onResume()
        //analytics
        logAnalytics()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field and outlives the view, so it is detached here before the
        // binding is dropped.
        binding.rvSleepTimer.adapter = null
        _binding = null
    }

    private val TAG = SleepTimerFragment::class.java.simpleName

    private fun setRecyclerView() {
        binding.rvSleepTimer.adapter = sleepTimerAdapter
        binding.rvSleepTimer.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun updateView(timer: SleepTimer) {
        // END_PROGRAM shows a fixed string instead of the tick text.
        if (timer.selected == SleepTimerValues.END_PROGRAM) {
            binding.tvTimeRemaining.text = resources.getString(R.string.sleep_timer_default)
        } else {
            binding.tvTimeRemaining.text = timer.tick
        }
        // Keeps the check mark in step with the view model; the adapter skips the redraw if a
        // click already set the same value.
        sleepTimerAdapter.updateSelectedValue(timer.selected.value)
    }

    private fun logAnalytics(){
        // Analytics
        val content = ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.SLEEP_TIMER.value)
        // This runs from onResume, so each return to the screen logs another page load.
        content.subsection1 = AnalyticsValues.ContentSubsection1.SLEEP_TIMER.value
        content.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(content)
    }

    override fun onSleepTimerClicked(timer: SleepTimerValues, position: Int) {
        LOGD(TAG, "onSleepTimerClicked: $timer / Pos: $position")
        // The check mark moves right away instead of waiting for the view model's next emission.
        sleepTimerAdapter.updateSelectedValue(timer.value)
        viewModel.startTimer(requireActivity(), timer)
    }
}
