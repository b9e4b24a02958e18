/*
 * Keeps the live program guide in step with the clock. It deletes programs that have ended,
 * refreshes the playing or last-played metadata, and arms an exact alarm for the moment the
 * earliest-ending program finishes. setProgramUpdateAlarm either arms that alarm or, when that end
 * time has already passed, calls updateProgramInformation. That method deletes on the disk
 * executor and then calls updateProgramMetadata, which reads on the network executor and applies
 * results on the main thread. It also picks, among a show's latest-starting live airings, the
 * stream nearest a given or default location.
 */
package ule.android.cbc.ca.listenandroid.program.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.support.v4.media.MediaMetadataCompat

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.program.viewmodel.ProgramViewModel
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

/**
 * Shared through sInstance, so the repository, network list and earliest end epoch set here are
 * seen by every caller of that instance.
 */
class ProgramInformationManager {

    /**
     * Stays null until setNetworkList runs or networkList is first read.
     */
    private var mNetworkList: List<NetworkInfo>?= null
    /**
     * Must be set through setProgramRepository before getCurrentProgram, which throws without it;
     * the other repository users quietly do nothing or return null.
     */
    private var mProgramRepository: ProgramGuideRepository? = null

    //end epoch of the program that finishes first
    private var mProgramFirstToEndEpoch : Long = 0

    /**
     * Never returns null: on first read before any set, it stores and returns a new empty list,
     * and later reads return whatever setNetworkList last stored.
     */
    val networkList: List<NetworkInfo>
        get() {
            if (mNetworkList == null) {
                mNetworkList = ArrayList<NetworkInfo>()
            }

            return mNetworkList!!
        }

    fun setNetworkList(networkList: List<NetworkInfo>) {
        LOGD(TAG, "set(networkList) size: ${networkList.size}")
        mNetworkList = networkList
    }

    /**
     * Sets a repository for reading from and writing to the local Program Guide database.
     *
     * @param repository
     */
    fun setProgramRepository(repository: ProgramGuideRepository) {
        mProgramRepository = repository
    }

    /**
     * Runs the repository query on the calling thread, so callers should not use it on the main
     * thread if the query touches the database.
     */
    fun getCurrentProgram(streamId: String): ProgramGuideInformation? {
        return mProgramRepository!!.getCurrentProgramByStreamId(streamId)
    }


    /**
     * Does nothing when no repository is set, and then never refreshes the metadata either.
     */
    fun updateProgramInformation() {
        mProgramRepository?.let {
            LOGD(TAG, "UpdateProgramInformation...deleting finished programs!")
            AppExecutors.getInstance().diskIO().execute {
                // Passing the current time deletes programs that had already ended by then, before
                // the metadata step looks up the current program, so that lookup no longer sees
                // them.
                mProgramRepository!!.deleteFinishedPrograms(System.currentTimeMillis())
                updateProgramMetadata()
            }
        }

    }

    /**
     * Reads the repository on the calling thread; if the repository has no program, no alarm is
     * set and nothing is updated.
     */
    fun setProgramUpdateAlarm() {
        LOGD(TAG, "Setting alarm for program information update...")
        mProgramRepository?.let {
            val earliestFinished: ProgramGuideInformation? = it.earliestFinishedProgram

            // An end epoch equal to now still counts as upcoming and arms the alarm; one already
            // past triggers a cleanup and metadata refresh instead, and this method does not arm a
            // new alarm on that path.
            earliestFinished?.let {  first ->
                mProgramFirstToEndEpoch = first.epochEnd
                //program first to end is still the previous program - set alarm
                if(mProgramFirstToEndEpoch >= System.currentTimeMillis()) {
                    setAlarm()
                } else { //get rid of finished programs, then update the metadata
                    LOGD(TAG, "Program first to end already passed...update list")
                    updateProgramInformation()
                }

            }
        }
    }

    /**
     * Stored last-played JSON drives this: the current program for its stream id is looked up, and
     * work is done only when that program's display title differs from the stored title, ignoring
     * case.
     */
    fun updateProgramMetadata() {
        val networkIO = AppExecutors.getInstance().networkIO()
        networkIO.execute {
            LOGD(TAG, "updateProgramMetadata...")
            // An absent preference reads as an empty string, which skips all work below.
            val stringMetadata = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "")!!
            if (stringMetadata.isNotEmpty()) {
                
                LOGD(TAG, "updateProgramMetadata... stringMetadata > 0")
                try {
                    val jsonObject = JSONObject(stringMetadata)
                    val application = CBCListenApplication.getApplication()
                    val programViewModel = ProgramViewModel(application)
                    val currentProgramInfo = programViewModel.getCurrentProgramByStreamId(
                            jsonObject.getString("live_active_stream_id"))
                    LOGD(TAG, "live active stream id: ${jsonObject.getString("live_active_stream_id")}")
                    // For example, stored title "Morning Show" and current "morning show" compare
                    // equal and nothing happens, while a new program title leads to a refresh; a
                    // null lookup also skips.
                    if (currentProgramInfo != null && !currentProgramInfo.displayTitle.equals(jsonObject.getString(MediaMetadataCompat.METADATA_KEY_TITLE), ignoreCase = true)) {

                        // Update UI data on the Main/UI Thread.
                        AppExecutors.getInstance().mainThread().execute {
                            // Change media metadata if the correct service is actively playing.
                            if (liveManagerIsActive() && CBCListenApplication.getMediaService().isPlaying) {
                                // The cast holds because liveManagerIsActive has just checked that
                                // the playback manager is a LivePlaybackManager.
                                val liveManager = CBCListenApplication.getMediaService().playbackManager as LivePlaybackManager
                                liveManager.updateMediaMetadata(currentProgramInfo)
                                // Also update the notification.
                                if (CBCListenApplication.getMediaService().notificationExists()) {
                                    CBCListenApplication.getMediaService().showNotification(CBCListenApplication.getMediaService().isPlaying)
                                }
                            } else {
                                // Otherwise still update the last played metadata so that it stays accurate.
                                val updatedLastPlayedJsonObject = HashMap<String, Any?>()
                                // Not playing live, or no visible activity: rebuild the stored
                                // JSON so the next read shows the current program, taking program
                                // fields from the lookup and carrying the stream, network, URI and
                                // media type fields over from the old JSON.
                                updatedLastPlayedJsonObject["live_program_details_show_id"] = currentProgramInfo.showId
                                updatedLastPlayedJsonObject[MediaMetadataCompat.METADATA_KEY_MEDIA_ID] = currentProgramInfo.showId
                                updatedLastPlayedJsonObject[MediaMetadataCompat.METADATA_KEY_MEDIA_URI] = jsonObject.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
                                updatedLastPlayedJsonObject[MediaMetadataCompat.METADATA_KEY_TITLE] = currentProgramInfo.displayTitle
                                updatedLastPlayedJsonObject[MediaMetadataCompat.METADATA_KEY_ARTIST] = currentProgramInfo.hostName
                                updatedLastPlayedJsonObject[MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI] = currentProgramInfo.programImage
                                updatedLastPlayedJsonObject["network_id"] = currentProgramInfo.networkId
                                updatedLastPlayedJsonObject["live_active_stream_id"] = jsonObject.getString("live_active_stream_id")
                                updatedLastPlayedJsonObject["live_active_network"] = jsonObject.getString("live_active_network")
                                updatedLastPlayedJsonObject["live_active_network_title"] = jsonObject.getString("live_active_network_title")
                                updatedLastPlayedJsonObject["live_active_network_location"] = jsonObject.getString("live_active_network_location")
                                // The playlist id is written as empty so the saved state stays a
                                // live-stream entry.
                                updatedLastPlayedJsonObject["music_active_playlist_id"] = ""
                                updatedLastPlayedJsonObject["listen_media_type"] = jsonObject.getString("listen_media_type")
                                updatedLastPlayedJsonObject["cbc_music_content"] = currentProgramInfo.isCbcMusic.toString()
                                val lastPlayedJsonObject = JSONObject(updatedLastPlayedJsonObject)
                                // apply() writes asynchronously; the stored string fully replaces
                                // the old JSON, so any key not added to the map above is dropped.
                                CBCListenApplication.getSharedPreferences().edit().putString("last_played_json_metadata", lastPlayedJsonObject.toString()).apply()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Thrown if the stored string is not valid JSON or if getString finds a
                    // required key missing; the metadata is then left unchanged.
                    LOGE(TAG, "Error parsing JSON....${e.message}")
                }
            }
        }

    }

    /**
     * Schedules at mProgramFirstToEndEpoch, so that field must already hold the target end time,
     * as setProgramUpdateAlarm ensures before calling this.
     */
    private fun setAlarm() {
        // Execute alarm code on the main thread.
        AppExecutors.getInstance().mainThread().execute {

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mProgramFirstToEndEpoch

            val programUpdateIntent = Intent(CBCListenApplication.getContext(), ProgramAlarmReceiver::class.java)
            programUpdateIntent.action = PROGRAM_UPDATE_ACTION

            val alarmPending = PendingIntent.getBroadcast(CBCListenApplication.getContext(),
                    PROGRAM_UPDATE_REQUEST_CODE, programUpdateIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_NO_CREATE) != null

            // The same request code, intent and flags are used when cancelling, so both refer to
            // the same alarm. FLAG_ONE_SHOT drops the pending intent once the alarm is delivered,
            // so the check above finds only an alarm that is still to come.
            val programCheckPendingIntent = PendingIntent.getBroadcast(CBCListenApplication.getContext(),
                    PROGRAM_UPDATE_REQUEST_CODE, programUpdateIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)

            // Set an alarm with the system AlarmService in order to listen for when the program finishes.
            val alarmManager = CBCListenApplication.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Set the alarm unless a matching broadcast is already pending.
            if (!alarmPending) {

                LOGD(TAG, "Setting alarm...will trigger at: ${calendar.timeInMillis} mProgramFirstToEndEpoch: $mProgramFirstToEndEpoch")

                // RTC_WAKEUP uses wall-clock time, matching the epoch milliseconds, and wakes the
                // device so the update runs even when it is asleep.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, programCheckPendingIntent)
            }
        }
    }

    /**
     * Returns at most one entry per map key: within each key's list, only entries sharing the
     * latest epochStart are kept, and of those the one whose stream is nearest to location wins; a
     * key with an empty list adds nothing.
     */
    fun getDistinctLiveProgramsByNetworkId(programsWithId: HashMap<String, List<LiveAndProgramInformation>>, location: Location): List<LiveAndProgramInformation> {
        val distinctLiveAndProgramInfoList: MutableList<LiveAndProgramInformation> = ArrayList()

        for ((key, value) in programsWithId) {

            // Sorting newest first lets the loop below keep only the leading run of equal starts;
            // for starts 300, 300, 200 it keeps both 300 entries and drops 200.
            val tempList: MutableList<LiveAndProgramInformation> = value.sortedByDescending { it.programInformation!!.epochStart }.toMutableList()


            //get stream with closest coordinates for programs with the same showId
            val distinctList: MutableList<LiveAndProgramInformation> = mutableListOf<LiveAndProgramInformation>()

            var liveAndProgram: LiveAndProgramInformation? = null
            // -1 marks that no distance has been seen yet, so the first candidate is always taken;
            // real distances are never negative.
            var idealDistance:Float? = -1.0f

            // A null programInformation throws here through !!, just as it does in the sort above.
            for (i in tempList) {
                if (distinctList.isEmpty()) {
                    distinctList.add(i)
                } else if (i.programInformation!!.epochStart > distinctList[distinctList.size - 1].programInformation!!.epochStart) {
                    distinctList.add(i)
                } else if (i.programInformation!!.epochStart == distinctList[distinctList.size - 1].programInformation!!.epochStart) {
                    distinctList.add(i)
                }
            }

            for ((i,station) in distinctList.withIndex()) {
                val liveLocation = Location("")
                liveLocation.longitude = station.live?.liveStream?.location?.longitude!!
                // Throws through !! when an entry's live stream or its location is missing.
                liveLocation.latitude = station.live?.liveStream?.location?.latitude!!

                //smallest distance, update information
                val distance = location.distanceTo(liveLocation)
                // Strict less-than keeps the earlier entry on a tie, e.g. distances 5, 5, 3 pick
                // the third and distances 5, 5 pick the first.
                if (idealDistance == -1.0f || distance < idealDistance!!) {
                    idealDistance = distance
                    liveAndProgram = distinctList[i]
                }
            }

            liveAndProgram?.let { distinctLiveAndProgramInfoList.add(it)}

        }


        return distinctLiveAndProgramInfoList
    }

    /**
     * Does the lookup on the disk executor and calls callback on that thread, not the main thread,
     * passing null when no repository is set or the show has no programs.
     */
    fun findLiveStreamFromShow(show: Program, callback: ((LiveAndProgramInformation?) -> Unit)?) {
        AppExecutors.getInstance().diskIO().execute {
            // Null entries in the repository result are dropped before sorting, so they never
            // reach the !! checks below.
            val liveAndPrograms = mProgramRepository?.getProgramListByShowId(show.programId)?.filterNotNull()

            val tempList: MutableList<LiveAndProgramInformation> = mutableListOf()
            var ideal: LiveAndProgramInformation? = null
            var idealDistance:Float? = -1.0f

            val locc = LocationProvider.userLocation.value
            // Falls back to the default stream location when the user's location is unknown, so a
            // distance can always be measured.
            val userLocation = locc ?: LocationProvider.getDefaultStreamLocation()

            // Same filtering as getDistinctLiveProgramsByNetworkId: only the airings that share
            // the newest epochStart for this show remain.
            liveAndPrograms?.sortedByDescending {
                it.programInformation!!.epochStart
            }?.forEach {

                if(tempList.isEmpty()) {
                    tempList.add(it)
                } else if(it.programInformation!!.epochStart > tempList[tempList.size-1].programInformation!!.epochStart) {
                    tempList.add(it)
                } else if(it.programInformation!!.epochStart == tempList[tempList.size-1].programInformation!!.epochStart) {
                    tempList.add(it)
                }
            }


            for (i in tempList.indices) {
                val location = Location("")
                location.longitude = tempList[i].live?.liveStream?.location?.longitude!!
                location.latitude = tempList[i].live?.liveStream?.location?.latitude!!

                //smallest distance, update information
                val distance = userLocation.distanceTo(location)
                if(idealDistance == -1.0f || distance < idealDistance!!) {
                    idealDistance = distance
                    ideal = tempList[i]
                }

            }

            // Invoked even when ideal is null, so callers must handle the no-match case; a null
            // callback skips the call.
            callback?.let { it(ideal)}
        }

    }

    /**
     * Same selection as the callback version but returns the result directly and runs on the
     * caller's current thread, since it does not move work to another executor.
     */
    suspend fun findLiveStreamFromShow(show: Program): LiveAndProgramInformation? {
        val liveAndPrograms = mProgramRepository?.getProgramListByShowId(show.programId)?.filterNotNull()

        val tempList: MutableList<LiveAndProgramInformation> = mutableListOf()
        var ideal: LiveAndProgramInformation? = null
        var idealDistance:Float? = -1.0f

        val locc = LocationProvider.userLocation.value
        val userLocation = locc ?: LocationProvider.getDefaultStreamLocation()

        liveAndPrograms?.sortedByDescending {
            it.programInformation!!.epochStart
        }?.forEach {

            if(tempList.isEmpty()) {
                tempList.add(it)
            } else if(it.programInformation!!.epochStart > tempList[tempList.size-1].programInformation!!.epochStart) {
                tempList.add(it)
            } else if(it.programInformation!!.epochStart == tempList[tempList.size-1].programInformation!!.epochStart) {
                tempList.add(it)
            }
        }


        for (i in tempList.indices) {
            val location = Location("")
            location.longitude = tempList[i].live?.liveStream?.location?.longitude!!
            location.latitude = tempList[i].live?.liveStream?.location?.latitude!!

            //smallest distance, update information
            val distance = userLocation.distanceTo(location)
            if(idealDistance == -1.0f || distance < idealDistance!!) {
                idealDistance = distance
                ideal = tempList[i]
            }

        }

        return ideal

    }


    /**
     * Builds the PendingIntent with the same request code, action and flags as setAlarm so that
     * both refer to the same alarm; a later setProgramUpdateAlarm can then arm it again.
     */
    fun cancelProgramUpdateAlarm() {
        LOGD(TAG, "Cancelling alarm for program information update...")
        val programUpdateIntent = Intent(CBCListenApplication.getContext(), ProgramAlarmReceiver::class.java)
        programUpdateIntent.action = PROGRAM_UPDATE_ACTION

        val programCheckPendingIntent = PendingIntent.getBroadcast(CBCListenApplication.getContext(),
                PROGRAM_UPDATE_REQUEST_CODE, programUpdateIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)

        // Cancel the alarm with the system AlarmService, and the pending intent, so the next
        // setAlarm sets it again.
        val alarmManager = CBCListenApplication.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(programCheckPendingIntent)
        programCheckPendingIntent.cancel()
    }

    /**
     * True only when a media service exists, its playback manager is a LivePlaybackManager, and
     * the main or pers activity is visible; otherwise metadata goes to the saved last-played JSON
     * instead.
     */
    private fun liveManagerIsActive(): Boolean {
        return (CBCListenApplication.getMediaService() != null && CBCListenApplication.getMediaService().playbackManager is LivePlaybackManager
                && (CBCListenApplication.isMainActivityVisible() || CBCListenApplication.isPersActivityVisible()))
    }


    companion object {
        const val CLIP_TYPE_ALL = "all_clips"
        const val CLIP_TYPE_PODCAST_ASC = "podcast_asc"
        const val CLIP_TYPE_PODCAST_DESC = "podcast_desc"
        const val CLIP_TYPE_EPISODE = "Episode"
        const val CLIP_TYPE_SEGMENT = "Segment"

        const val PROGRAM_UPDATE_ACTION = "program_update"
        const val PROGRAM_CHECK_ACTION = "program_check"

        private const val ONE_SECOND_MS = 1000
        // Request code used with the PendingIntent of the program update alarm.
        private const val PROGRAM_UPDATE_REQUEST_CODE = 20
        private const val PROGRAM_CHECK_REQUEST_CODE = 21
        private const val TAG = "ProgramInformationManager"
        /**
         * A var, so assigning a new instance makes later callers lose the repository and network
         * list set on the old one.
         */
        var sInstance : ProgramInformationManager = ProgramInformationManager()

    }

}
