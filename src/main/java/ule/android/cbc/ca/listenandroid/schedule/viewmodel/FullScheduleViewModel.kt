/*
 * Loads a day's program schedule and a region picker list from the program guide repository on IO
 * coroutines and exposes both to the view as LiveData. getFullScheduleView stores the network,
 * location, date and stream title, then starts the load. It returns a mediator that rebuilds a
 * header plus one item binder per program each time mFullScheduleLiveData changes. The header
 * reads the stored fields, so they must be set before results arrive. getRegionPickerData builds
 * headers, fields and separator lines for network "1" (grouped by province) or "2" (a flat list)
 * and posts them to mRegionLiveData.
 */
package ule.android.cbc.ca.listenandroid.schedule.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.entity.live.HeaderOrField
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleBaseViewBinder
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleHeaderViewBinder
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleItemViewBinder
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD

/**
 * ViewModel backing the full schedule view and the region picker data.
 */
class FullScheduleViewModel @Inject constructor(
    private val programGuideRepository: ProgramGuideRepository,
    private val liveRepository: LiveRepository
) :
    ViewModel() {
    internal val mFullScheduleLiveData = MutableLiveData<List<ProgramGuideInformation>>()
    internal val mRegionLiveData = MutableLiveData<List<HeaderOrField>>()
    /**
     * Both entry points assign this, so whichever was called last decides the network id the
     * schedule header shows on its next rebuild.
     */
    internal lateinit var mNetworkID: String
    private lateinit var mLocationKey: String
    internal lateinit var mDate: String
    internal lateinit var mStreamTitle: String

    /**
     * The view observes this mediator; its list is rebuilt from scratch on each new value of
     * mFullScheduleLiveData, and only while the mediator has an active observer.
     */
    private val mFullScheduleViews =
        object :
            MediatorLiveData<List<Pair<Int, ScheduleBaseViewBinder>>>() {
            init {
                addSource(mFullScheduleLiveData) {
                    addDataToView(it)
                }
            }

            private fun addDataToView(programGuideList: List<ProgramGuideInformation>) {
                LOGD(TAG, "CHANGES TO LIVE DATA")
                val data = mutableListOf<Pair<Int, ScheduleBaseViewBinder>>()
                // view type 1: schedule item, view type 0: header
                programGuideList.forEach {
                    data.add(Pair(ScheduleBaseViewBinder.SCHEDULE_SHOW, ScheduleItemViewBinder(it)))
                }
                // The header is inserted at index 0 after the items are added, so three programs
                // give four entries with the header first, and an empty list still gives the
                // header alone.
                data.add(
                    0, Pair(
                        ScheduleBaseViewBinder.HEADER,
                        ScheduleHeaderViewBinder(mNetworkID, mStreamTitle, mDate)
                    )
                )
                value = data
            }
        }

    /**
     * Get the Program Schedule Information By Location Key from the Program Guide Repository
     */
    private fun getProgramInformationByLocationKey(networkId: String, locationKey: String, date: String) {
        // A null result posts nothing, so the mediator keeps showing its previous list; postValue
        // moves the list back to the main thread for the mediator.
        viewModelScope.launch(Dispatchers.IO) {
            val items =
                programGuideRepository.getProgramInformationByLocationKey(networkId, locationKey, date)
            if (items != null) {
                mFullScheduleLiveData.postValue(items)
            }
        }
    }

    /**
     * Get the Full Schedule View
     */
    fun getFullScheduleView(
        networkId: String,
        locationKey: String,
        date: String,
        streamTitle: String
    ): LiveData<List<Pair<Int, ScheduleBaseViewBinder>>> {
        mNetworkID = networkId
        mLocationKey = locationKey
        mDate = date
        mStreamTitle = streamTitle
        // The fields above are assigned before the load starts so the header built when the result
        // arrives uses this call's values.
        getProgramInformationByLocationKey(networkId, locationKey, date)
        return mFullScheduleViews
    }

    /**
     * Get the Region Picker View
     */
    fun getRegionPickerData(
        networkId: String,
        provinces: List<String>
    ): LiveData<List<HeaderOrField>> {

        LOGD(TAG, "getRegionPickerData")
        mNetworkID = networkId
        viewModelScope.launch(Dispatchers.IO) {
            val data = mutableListOf<HeaderOrField>()
            var liveAndProgramInformationList = listOf<LiveAndProgramInformation>()
            // Only ids "1" and "2" fill the list; any other id posts an empty list.
            if (networkId == "1") {
                liveAndProgramInformationList =
                    if (programGuideRepository.totalLiveStreamsCount > 0)
                        programGuideRepository.getAllLiveProgramsByNetworkId(
                            mNetworkID
                        ).filterNotNull()
                    else
                        programGuideRepository.getLiveStreamsNoProgramData(
                            mNetworkID
                        ).filterNotNull()
                // streams are grouped by province; each province resumes where the previous one stopped
                var startIndex = 0
                // Example: provinces [A, B] with rows A1, A2, B1 give Header A, A1, line, A2,
                // Header B, B1. B1 fails to match A, so startIndex becomes 2, and B's loop resumes
                // there. A province whose first remaining row doesn't match gets only its header.
                provinces.forEach {
                    data.add(HeaderOrField.createHeader(it))
                    for (index in startIndex until liveAndProgramInformationList.size) {
                        val programInfo = liveAndProgramInformationList[index]
                        // A row with no live is skipped, and the province's run carries on
                        // with the next row.
                        val live = programInfo.live ?: continue
                        // Relies on liveAndProgramInformationList being ordered in the same province order as provinces.
                        // The first row that doesn't match is left for the next province to check.
                        if (!it.equals(live.liveStream.province, true)) {
                            startIndex = index
                            break
                        }
                        // Every field but the first under its header gets a separator above it.
                        if (!data.last().isHeader) data.add(HeaderOrField.addLine())
                        data.add(HeaderOrField.createField(programInfo))
                    }
                }
            } else if (networkId == "2") {
                liveAndProgramInformationList =
                    if (programGuideRepository.totalProgramCount > 0)
                        programGuideRepository.getLiveProgramsEastToWestByNetworkId(
                            mNetworkID
                        ).filterNotNull()
                    else
                        programGuideRepository.getLiveStreamsNoProgramData(
                            mNetworkID
                        ).filterNotNull()
                // Example: two rows give line, F1, line, F2, line, so each field sits between
                // separators.
                liveAndProgramInformationList.forEachIndexed { index, info ->
                    if (index == 0) data.add(HeaderOrField.addLine())
                    data.add(HeaderOrField.createField(info))
                    data.add(HeaderOrField.addLine())
                }
            }
            LOGD(TAG, "posing region data")
            mRegionLiveData.postValue(data)
        }
        return mRegionLiveData
    }

    /**
     * True only once a non-empty schedule has been posted; a null or empty value gives false.
     */
    fun hasPageLoaded(): Boolean {
        return mFullScheduleLiveData.value != null && mFullScheduleLiveData.value!!.isNotEmpty()
    }

    companion object {
        /**
         * Nullable because simpleName is null for anonymous classes; used only as the log tag.
         */
        internal val TAG: String? = FullScheduleViewModel::class.simpleName
    }
}
