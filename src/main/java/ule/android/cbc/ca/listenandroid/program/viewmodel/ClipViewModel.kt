/*
 * Loads clip and show data for the clip and playlog screens, and passes favourite and download
 * operations through to the clip repositories. Screen setters store their ids first, then query on
 * Dispatchers.IO and publish results with postValue. The playlog path looks up a show, builds a
 * Bundle from it and the stored date id, and posts it to playlogScreenLayout. The suspend helpers
 * run repository calls in viewModelScope.async on IO and await them, so callers suspend until the
 * result is ready. Favourite and download changes send intents limited to this app's package.
 */
package ule.android.cbc.ca.listenandroid.program.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ule.android.cbc.ca.listenandroid.BuildConfig
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.api.converter.ShowJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData
import ule.android.cbc.ca.listenandroid.data.entity.program.Playlog
import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.utils.AppSettings

class ClipViewModel @Inject constructor(private val mClipRepository: ClipRepository, internal val clipRepositoryNew: ClipRepositoryNew, private val application: Application,
                                        private val appSettings: AppSettings, private val networkHelper: NetworkHelper) : ViewModel() {
    companion object {
        val TAG: String? = ClipViewModel::class.simpleName
        private const val BREAKING_NEWS_CLIP_COUNT = 3
        private const val BREAKING_NEWS_REFRESH_NUMBER_LIMIT = 15
        private const val BREAKING_NEWS_REFRESH_RATE = 500L
    }

    private var clipID: String? = null
    private var currentClip: ProgramAudioStream? = null
    /**
     * currentClip is still null when this initializer runs, so the LiveData starts without a value
     * and observers receive nothing until setClipID posts a clip.
     */
    private val mutableClipScreenLayout: MutableLiveData<ProgramAudioStream> = if(currentClip == null) MutableLiveData() else MutableLiveData(currentClip)
    val clipScreenLayout: LiveData<ProgramAudioStream>
        get() = mutableClipScreenLayout

    private var currentPlaylog: Bundle? = null
    private val playlogScreenLayout: MutableLiveData<Bundle> = if(currentPlaylog == null) MutableLiveData() else MutableLiveData(currentPlaylog)

    private var dateID: Long = 0
    private var showID: String? = null
    private var show: Show? = null

    /**
     * The id is stored at once, but the clip is published only when the repository returns a
     * non-null, non-empty stream; otherwise the previously posted clip stays visible.
     */
    fun setClipID(clipID: String) {
        this.clipID = clipID
        viewModelScope.launch(Dispatchers.IO) {
            val audioStream = clipRepositoryNew.getClipByClipId(clipID)
            if(audioStream != null && !audioStream.isEmpty()) {
                currentClip = audioStream
                // postValue is used because this runs on an IO thread, where setValue is not
                // allowed.
                mutableClipScreenLayout.postValue(audioStream)
            }
        }
    }

    /**
     * dateID and showID are assigned before the coroutine starts because updatePlaylogScreenLayout
     * reads both fields after the show has been resolved.
     */
    fun setDateNetworkIDAndShowID(date: Long, networkID: String, showID: String) {
        dateID = date
        this.showID = showID
        viewModelScope.launch(Dispatchers.IO) {
            // The request path is baseUrl followed by shows/, the network id, a slash, then the
            // show id.
            val url = String.format(appSettings.baseUrl+ "shows/%s/%s", networkID, showID)
            var show = ShowViewModel(application).getShowByShowId(showID, networkID)

            // Cached show is missing or incomplete for this network, fetch it from the API instead
            if(show == null || show.networkId == "2" || show.neuroId.isEmpty()){
                // This is a blocking download on the IO dispatcher. If parsing yields null,
                // nothing is assigned and no playlog layout is posted.
                val stream = networkHelper.downloadStream(url)
                show = ShowJSONHandler.parseSingleShowInformation(stream)
            }

            if(show != null){
                // The field must be set before updatePlaylogScreenLayout, which dereferences it
                // with !!.
                this@ClipViewModel.show = show
                updatePlaylogScreenLayout()
            }
        }
    }

    suspend fun grabFeaturedClips(pageNumber: Int): List<ProgramAudioStream>? {
        return viewModelScope.async (Dispatchers.IO) {
            clipRepositoryNew.getFeaturedClips(pageNumber)
        }.await()
    }

    suspend fun getClipsAndReturnFirst(clipType: String, pageNumber: Int, networkId: String, showId: String, isPodcast: Boolean): String ? {
        return clipRepositoryNew.getClipListAndReturnFirstID(clipType, pageNumber, networkId, showId, isPodcast)
    }

    fun getPlaylogsList(): List<Playlog> {
        return mClipRepository.getPlaylogsList()
    }

    fun getPlaylogsMetaList(): ArrayList<PlaylogMeta> {
        return mClipRepository.getPlaylogsMetaList()
    }

    /**
     * A missing key makes getString or getLong throw JSONException, and a non-numeric release date
     * makes toLong throw NumberFormatException; none of these is caught here.
     */
    @Throws(Exception::class)
    fun addClipToFavourites(stringMetadata: String) {
        val clip = JSONObject(stringMetadata)
        // The id is cut at its first hyphen, so "4567-2" is stored as "4567"; an id without a
        // hyphen is kept whole.
        val clipID: String = if(clip.getString("program_clip_clip_id").indexOf("-") != -1) {
            clip.getString("program_clip_clip_id").substring(0, clip.getString("program_clip_clip_id").indexOf("-"))
        } else {
            clip.getString("program_clip_clip_id")
        }

        // The clip counts as restricted only when the key exists and its value equals "true",
        // ignoring case; a missing key means unrestricted.
        val isRestricted: Boolean = clip.has("is_clip_restricted") && clip.getString("is_clip_restricted").equals("true", true)

        val showID = clip.getString("program_clip_show_id")
        val clipTitle = clip.getString("android.media.metadata.TITLE")
        val audioURL = clip.getString("android.media.metadata.MEDIA_URI")
        val audioStreamDuration = clip.getLong("clip_duration")
        val releaseDate = clip.getString("program_clip_released_at")

        // The media URI is passed for both URL arguments, and the fields this metadata lacks are
        // filled with empty strings or zero.
        val programAudioStream = ProgramAudioStream(clipID, showID, clipTitle, audioURL, audioURL, "",
                audioStreamDuration, "", 0, "",
                releaseDate.toLong(), "")
        programAudioStream.setIsRestricted(isRestricted)

        addClipToFavourites(programAudioStream)
    }

    /**
     * The clip is written first, then the broadcast goes out, so receivers that query the
     * repository see the new favourite.
     */
    fun addClipToFavourites(audioStream: ProgramAudioStream) {
        clipRepositoryNew.addClipToFavourites(audioStream)
        notifyClipFavouriteChange()
    }

    fun updateClipFavourites(clipList: List<PersonalizationClipAndShowData>) {
        clipRepositoryNew.updateClipFavourites(clipList)
    }

    fun updateClipFavouritesData(clipList: List<PersonalizationClipAndShowData>): List<PersonalizationClipAndShowData> {
        return clipRepositoryNew.updateClipFavouritesData(clipList)
    }

    fun removeClipFromFavourites(clipIDs: List<String>) {
        clipRepositoryNew.removeClipFromFavourites(clipIDs)
        notifyClipFavouriteChange()
    }

    /**
     * setPackage limits delivery to receivers inside this application.
     */
    private fun notifyClipFavouriteChange() {
        val intent = Intent("favourite_clip_status_change").setPackage(BuildConfig.APPLICATION_ID)
        application.sendBroadcast(intent)
    }

    internal fun notifyDownloadStatusChange() {
        val intent = Intent("download_status_change").setPackage(BuildConfig.APPLICATION_ID)
        application.sendBroadcast(intent)
    }

    fun getFavouritedClipCount(): LiveData<Int> {
        return clipRepositoryNew.getFavouritedClipCountLiveData()
    }

    suspend fun getFavouritedClips(): List<PersonalizationClipAndShowData> {
        return clipRepositoryNew.getFavouritedClips()
    }

    suspend fun isClipFavourited(clipID: String): Boolean {
        return viewModelScope.async (Dispatchers.IO) {
            // The same first-hyphen truncation used when adding a favourite is applied here, so a
            // lookup with "4567-2" matches the stored "4567".
            val newClipId = if(clipID.indexOf("-") != -1) clipID.substring(0, clipID.indexOf("-")) else  clipID
            clipRepositoryNew.isClipFavorited(newClipId)
        }.await()
    }

    suspend fun isClipDownloaded(clipID: String): Boolean {
        return viewModelScope.async (Dispatchers.IO) {
            clipRepositoryNew.isClipDownloaded(clipID)
        }.await()
    }

    fun getDownloadCount(): LiveData<Int> {
        return clipRepositoryNew.getDownloadCountLiveData()
    }

    suspend fun getDownloadedClips(): List<PersonalizationClipAndShowData> {
        return clipRepositoryNew.getDownloadedClips()
    }

    fun updateDownloadedClips(clipList: List<PersonalizationClipAndShowData>) {
        viewModelScope.launch(Dispatchers.IO) {
            clipRepositoryNew.updateDownloadClips(clipList)
        }
    }

    /**
     * The broadcast is sent on the main thread only after the repository removal has finished
     * inside the same coroutine.
     */
    fun removeDownloadedClips(clipIDs: List<String>, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            clipRepositoryNew.removeDownloadedClip(clipIDs, context)
            withContext(Dispatchers.Main) {
                notifyDownloadStatusChange()
            }
        }
    }

    /**
     * Wraps a single id in a list so that single and batch removals share one path.
     */
    fun removeDownloadedClip(clipID: String, context: Context) {
        val clipIDs = ArrayList<String>()
        clipIDs.add(clipID)
        removeDownloadedClips(clipIDs, context)
    }

    suspend fun fetchPlaylogMetadata(id: String, episodeDateId: Long): Boolean {
        return viewModelScope.async (Dispatchers.IO) {
            mClipRepository.fetchPlaylogMetadata(id, episodeDateId)
        }.await()
    }

    suspend fun getRecentClip(clipID: String): PersonalizationClipAndShowData? {
        return viewModelScope.async (Dispatchers.IO) {
            clipRepositoryNew.getRecentClip(clipID)
        }.await()
    }

    /**
     * This must run only after show has been set; the !! below throws if show is null. Both the
     * title and the description gain the hosts through the program_name_with_host string resource
     * when hosts is not empty.
     */
    private fun updatePlaylogScreenLayout() {
        val context = application.applicationContext
        val episodeDate = getDateFromEpisodeDateId(dateID.toString())
        val playlogScreenLayout = Bundle()

        val show = show!!

        // Reads as the formatted episode date, a comma and a space, then the show title.
        val playlogDescription = episodeDate + ", " + show.title

        var showTitleWithHost = if (show.hosts.isNotEmpty()) {
            context.getString(R.string.program_name_with_host, playlogDescription, show.hosts)
        } else {
            playlogDescription
        }

        val showMetaDescription = if (show.hosts.isNotEmpty()) {
            context.getString(R.string.program_name_with_host, show.title, show.hosts)
        } else {
            show.title
        }

        // The Bundle keys are what the playlog screen reads; the two boolean flags marked true are
        // always set for this layout.
        playlogScreenLayout.putString("program_details_title", showMetaDescription)
        playlogScreenLayout.putString("playlogs_episode_date_pretty", episodeDate)
        playlogScreenLayout.putLong("playlog_episode_date_id", dateID)
        playlogScreenLayout.putString("program_clip_show_id", showID)
        playlogScreenLayout.putString("show_image_url", show.imageUrl)
        playlogScreenLayout.putBoolean("playlog_only", true)
        playlogScreenLayout.putString("playlog_description", showTitleWithHost)
        playlogScreenLayout.putBoolean("program_details_status_live", true)
        playlogScreenLayout.putString("program_details_hosts", show.hosts)

        playlogScreenLayout.putString("show_share_url", show.shareUrl)

        playlogScreenLayout.putBoolean("scroll_to_playlogs", true)

        // The Bundle is kept in currentPlaylog and posted from the background thread.
        currentPlaylog = playlogScreenLayout
        playlogScreenLayout.let {
            this.playlogScreenLayout.postValue(playlogScreenLayout)
        }
    }

    /**
     * The id must start with at least eight digits in year, month, day order. A shorter string
     * throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private fun getDateFromEpisodeDateId(episodeDateId: String): String  {
        val year = episodeDateId.substring(0, 4).toInt()
        // January is 0
        val month = episodeDateId.substring(4, 6).toInt() - 1
        // With month digits 12 the calendar month becomes 11, matching GregorianCalendar's
        // zero-based months.
        val day = episodeDateId.substring(6, 8).toInt()

        // The pattern prints full weekday name, full month name, day without padding and
        // four-digit year, using the Canadian locale.
        val sdf = SimpleDateFormat("EEEE MMMM d, yyyy", Locale.CANADA)
        val tz = TimeZone.getDefault()
        sdf.timeZone = tz
        // GregorianCalendar builds local midnight in the default zone. The formatter uses the same
        // zone, so the printed day does not shift.
        val date = GregorianCalendar(year, month, day).time
        return sdf.format(date)
    }
}
