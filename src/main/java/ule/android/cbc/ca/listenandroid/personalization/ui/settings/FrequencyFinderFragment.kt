/*
 * Shows radio frequencies grouped under province headers, with a spinner that filters by province
 * and a link that opens an external map page. When the view is created it observes the frequency
 * count from FrequencyViewModel, reads all frequencies on the disk IO executor, then returns to
 * the main thread through lifecycleScope to build the list. displayFrequencyList creates the
 * adapter, resets the sticky header decoration and only then wires the spinner, so spinner
 * callbacks find the adapter already set. Each spinner choice queries again off the main thread,
 * then rebuilds the header, field and divider rows on the main thread and scrolls to the device's
 * city.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency
import ule.android.cbc.ca.listenandroid.data.entity.personalization.FrequencyHeaderOrField
import ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration

@AndroidEntryPoint
class FrequencyFinderFragment : Hilt_FrequencyFinderFragment(), AdapterView.OnItemSelectedListener {
    private val mFrequencyViewModel by viewModels<FrequencyViewModel>()
    /**
     * Assigned only in displayFrequencyList; onItemSelected and getCurrentCityPosition read it and
     * would throw if it were still unset.
     */
    private lateinit var mFrequencyAdapter: FrequencyRecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_frequency_finder,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each change in the count rebuilds the whole list, and a count of zero leaves the list as
        // it was.
        mFrequencyViewModel.getFrequencyCount().observe(viewLifecycleOwner,
            Observer<Int> { frequencyCount ->
                AppExecutors.getInstance().diskIO().execute {
                    if (frequencyCount > 0) {
                        val frequencyList = mFrequencyViewModel.getAllFrequencies()
                        // The database read ran on the IO executor; lifecycleScope launches on the
                        // main dispatcher, so the views are touched on the UI thread.
                        lifecycleScope.launch {
                            displayFrequencyList(frequencyList)
                        }
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()

        val content = ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.FREQUENCY_FINDER.value)
        content.subsection1 = AnalyticsValues.ContentSubsection1.FREQUENCY_FINDER.value
        content.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(content)
    }


    internal fun displayFrequencyList(rawFrequencies: List<Frequency>?) {
        // Returns without doing anything when the fragment is no longer attached to an activity.
        val context = this.activity?.application ?: return

        val frequencyList = parseFrequencyList(rawFrequencies)
        mFrequencyAdapter = FrequencyRecyclerAdapter(context, frequencyList)
        requireView().findViewById<RecyclerView>(R.id.rv_frequency).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_frequency).adapter =
                mFrequencyAdapter

        val rvFrequency = requireView().findViewById<RecyclerView>(R.id.rv_frequency)
        // Walks backwards so that removing by index does not shift the decorations still to be
        // checked. With [other, Sticky], i=1 removes Sticky and i=0 keeps the other. Without this,
        // each rebuild would stack one more sticky header.
        for (i in rvFrequency.itemDecorationCount - 1 downTo 0) {
            if (rvFrequency.getItemDecorationAt(i) is StickyItemDecoration) {
                rvFrequency.removeItemDecorationAt(i)
            }
        }
        rvFrequency.addItemDecoration(StickyItemDecoration(mFrequencyAdapter))


        // The spinner is wired after the adapter exists because its selection callback updates
        // mFrequencyAdapter.
        setSpinnerValues()
        setExternalFrequencyRedirect()
    }

    private fun setSpinnerValues() {
        val context = context ?: return
        val spinnerProvinceAdapter = ArrayAdapter.createFromResource(context,
            R.array.provinces_for_frequencies, R.layout.item_frequency_spinner)
        spinnerProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        requireView().findViewById<Spinner>(R.id.spinner_province_frequency).adapter = spinnerProvinceAdapter
        requireView().findViewById<Spinner>(R.id.spinner_province_frequency).onItemSelectedListener = this
    }


    /**
     * Walks the provinces resource in order and takes, for each province, the matching frequencies
     * that follow one another from lastIndexVisited. The input must be sorted in the same province
     * order. Frequencies for a province missing from the array stop the scan for every later
     * province. For provinces [A, B] and input [a1, a2, b1], the result is header A, a1, divider,
     * a2, header B, b1.
     */
    private fun parseFrequencyList(frequencyList:List<Frequency>?): MutableList<FrequencyHeaderOrField>{
        val headerFieldList: MutableList<FrequencyHeaderOrField> = mutableListOf()

        // Frequencies are expected to be sorted by Province, City, and Frequency
        val provinceArray = resources!!.getStringArray(R.array.provinces)

        // Moves forward only when a mismatch is found, so each province starts where the previous
        // run ended.
        var lastIndexVisited = 0
        provinceArray.forEach { province ->
            val headerOrField = FrequencyHeaderOrField.createHeader(province)
            // Header is kept only when province has 1 or more fields.
            headerFieldList.add(headerOrField)
            var numFields = 0
            // A null list throws here through the non-null assertion.
            for (i in lastIndexVisited until frequencyList!!.size) {
                val frequency = frequencyList[i]
                if (province.equals(frequency.province, ignoreCase = true)) {
                    // Add divider before every field except the first one of each province
                    if (numFields > 0) {
                        headerFieldList.add(FrequencyHeaderOrField.addLine())
                    }
                    headerFieldList.add(FrequencyHeaderOrField.createField(frequency))
                    numFields++
                } else {
                    lastIndexVisited = i
                    // Once province is no longer matching, it will never match again (sorted by province)
                    break
                }
            }
            // If no fields for this province, remove associated header
            if (numFields <= 0) {
                // Headers are added before counting, so an empty province has its header taken
                // back out.
                headerFieldList.remove(headerOrField)
            }
        }

        return headerFieldList

    }

    private fun setExternalFrequencyRedirect() {
        requireView().findViewById<TextView>(R.id.tv_ff_search_by_map).setOnClickListener {
            LogUtils.LOGD(
                TAG, "Redirect to external website...: " +
                        AppSettings.getInstance().frequencyUrl
            )
            // The URL comes from AppSettings at click time, and the view intent goes to whatever
            // app handles it.
            val uri: Uri = Uri.parse(AppSettings.getInstance().frequencyUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun getCurrentCityPosition(): Int? {
        val city = LocationProvider.city
        LogUtils.LOGD(TAG, "Device Location is: $city")

        // With no known city there is nothing to scroll to. Otherwise the adapter looks the city
        // up in its current rows.
        return if (city.isNullOrBlank()) {
            null
        } else {
            mFrequencyAdapter.getCityPosition(city)
        }
    }

    private fun scrollTo(cityPosition: Int) {
        LogUtils.LOGD(
            TAG, "City found in list at position: "
                    + cityPosition
                    + " . Scrolling to it"
        )
        // Scrolls only when the position is not past the adapter's item count.
        if (mFrequencyAdapter.getItemCount() >= cityPosition) {

            val rvFrequency = requireView().findViewById<RecyclerView>(R.id.rv_frequency)
            rvFrequency.scrollToPosition( cityPosition)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        LogUtils.LOGD(TAG, "onItemSelected...")
        if( parent != null) {
            LogUtils.LOGD(TAG, "Item value: " + parent.getItemAtPosition(position))
            // The database query runs off the main thread. The parsing, the adapter update and the
            // scroll are posted back to the main thread because they touch views.
            AppExecutors.getInstance().diskIO().execute {
                val newList: List<Frequency>?

                val province = parent.getItemAtPosition(position).toString()
                // Matched against the spinner's visible text, so this entry loads every province
                // and the others filter by name.
                if (province.equals("All Provinces", ignoreCase = true)) {
                    newList = mFrequencyViewModel.getAllFrequencies()
                } else {
                    newList = mFrequencyViewModel.getFrequenciesByProvince(province)
                }
                AppExecutors.getInstance().mainThread().execute {
                    val parsedList = parseFrequencyList(newList)
                    // Updates the existing adapter instead of replacing it, so the
                    // StickyItemDecoration built on it stays valid.
                    mFrequencyAdapter.updateData(parsedList)
                    // Scrolls to the device's city after each filter change, when that city
                    // appears in the new rows.
                    val currentCityPosition = getCurrentCityPosition()
                    if (currentCityPosition != null) {
                        scrollTo(currentCityPosition)
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        LogUtils.LOGD(TAG, "Nothing Selected...")
    }

    companion object {
        /**
         * Log tag used by all the debug messages in this fragment.
         */
        const val TAG = "FrequencyFinderFragment"
    }
}
