/*
 * Builds plain-text share intents for clips, programs, playlists, playlog episodes and the app
 * itself, and hands each one to a system chooser through the single private share step. The
 * suspend overloads take only IDs. They look the item up on the IO dispatcher through a repository
 * or view model, then call the overload that takes the loaded object. Each builder sets the
 * text/plain type, a body and a subject, and passes a separate chooser title made from the same
 * data. A lookup that finds nothing shares nothing.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ShareCompat.IntentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

class ShareHelper(private val activity: Activity) {

    /**
     * Built once per helper from the application rather than the activity; only the ID-based
     * shareClip uses it.
     */
    private var mClipRepository: ClipRepository

    init {
        mClipRepository = ClipRepository(CBCListenApplication.getApplication())
    }

    /**
     * The lookup starts on the IO dispatcher, and the result arrives through a callback that calls
     * the object overload. A null clip shares nothing and raises no error.
     */
    suspend fun shareClip(clipId: String) {
        withContext(Dispatchers.IO) {
            mClipRepository.fetchSingleClip(clipId) { clip ->
                if (clip != null) {
                    shareClip(clip)
                }
            }
        }
    }

    /**
     * Appends the query directly, so a shareUrl of .../clip/1 becomes .../clip/1?onboarding=false.
     * The clip's program must be non-null, or the !! below throws NullPointerException.
     */
    fun shareClip(clipInfo: ProgramAudioStream) {
        val clipUrl = "${clipInfo.shareUrl}?onboarding=false"
        LOGD(TAG, "clipUrl: $clipUrl")

        var clipType = clipInfo.clipType
        // Original podcasts are always labelled Episode, whatever the stored clip type;
        // lowercased, the body then reads "this episode".
        if (clipInfo.program!!.originalPodcast) {
            clipType = "Episode"
        }

        val intentBuilder = IntentBuilder(activity)
            .setType("text/plain")
            .setText(
                "Check out this " + clipType.lowercase() + " from CBC's "
                    + clipInfo.program?.title + ":\n\n" + clipUrl +
                    "\n\n- Shared from the CBC Listen App for Android"
            )
            .setSubject(
                "CBC Listen - "
                    + clipInfo.title
            )
        // Worked chooser title: program "Q", hosts "Tom", clip "Interview" and type Episode give
        // "Share Episode: Q with Tom: Interview". With empty hosts it gives "Share Episode: Q:
        // Interview". A null hosts value throws at the !!.
        val shareIntent = intentBuilder.intent
        var subject = "Share $clipType: "
        subject += if (clipInfo.program?.hosts!!.isNotEmpty())
            "${clipInfo.program?.title} with ${clipInfo.program?.hosts}: ${clipInfo.title}" else
            "${clipInfo.program?.title}: ${clipInfo.title}"
        share(shareIntent, subject)
    }

    /**
     * A null program shares nothing. The subject is the title, plus " with " and the hosts when
     * hosts is non-empty. It feeds both the body and the prefixed chooser title. Unlike clips and
     * playlists, the URL gets no onboarding query.
     */
    fun shareProgram(showInfo: Program?) {
        showInfo?.let { info ->
            info.shareUrl

            // The label only affects the chooser title, e.g. "Share <podcast label>: Title with
            // Hosts".
            val shareType = if (info.originalPodcast) {
                activity.getString(R.string.share_type_podcast)
            } else {
                activity.getString(R.string.share_type_show)
            }

            var subject = if (info.hosts.isNotEmpty()) {
                info.title + " with " + info.hosts
            } else {
                info.title
            }

            var text = "Check out $subject on CBC Listen ${info.shareUrl}"

            text += "\n\n Shared from the CBC Listen App for Android"

            val intentBuilder = IntentBuilder(activity)
                .setType("text/plain")
                .setText(text)
                .setSubject(
                    "CBC Listen - " +
                        info.title
                )
            val shareIntent = intentBuilder.intent
            subject = "Share $shareType: $subject"

            share(shareIntent, subject)
        }
    }

    /**
     * Creates a fresh ShowViewModel on the application for each call and looks the show up on IO.
     * It returns null when no show matches, otherwise Unit after the share is started.
     */
    suspend fun shareProgram(showId: String, networkId: String): Unit? {
        val TAG = "ShareHelper"
        LOGE(TAG, "shareProgram - programId: $showId")
        return withContext(Dispatchers.IO) {
            val showVM = ShowViewModel(CBCListenApplication.getApplication())
            val showInfo: Show? = showVM.getShowByShowId(showId, networkId)
            showInfo?.let {
                shareProgram(showInfo as Program)
            }
        }
    }

    /**
     * Opens the Room database and assembles a MusicRepository from three DAOs and a preferences
     * helper on every call. A null result means no playlist with that ID was found.
     */
    suspend fun sharePlaylist(playlistId: String): Unit? {
        LOGE(TAG, "sharePlaylist  id: $playlistId")
        return withContext(Dispatchers.IO) {
            //get playlist from Music repository
            val database: ListenRoomDatabase = ListenRoomDatabase.getDatabase(
                CBCListenApplication.getApplication()
            )
            val musicRepository = MusicRepository(
                database.lineupDao(),
                database.lineupPlaylistDao(),
                database.favouritePlaylistDao(),
                SharedPreferencesHelper(CBCListenApplication.getApplication())
            )
            val playlistInfo: LineupPlaylist? = musicRepository.getPlaylistByPlaylistID(playlistId)
            playlistInfo?.let {
                sharePlaylist(playlistInfo)
            }
        }
    }

    fun sharePlaylist(playlistInfo: LineupPlaylist) {
        // Chooser title becomes "Share Playlist: <title>", while the subject is prefixed with the
        // app name instead.
        val playlistUrl = playlistInfo.shareUrl + "?onboarding=false"
        val intentBuilder = IntentBuilder(activity)
            .setType("text/plain")
            .setText(
                "Check out this CBC Music Playlist:\n" +
                    "$playlistUrl\n\n- Shared from the CBC Listen App for Android"
            )
            .setSubject(
                "CBC Listen - "
                    + playlistInfo.title
            )
        val shareIntent = intentBuilder.intent
        val subject = "Share Playlist: ${playlistInfo.title}"
        share(shareIntent, subject)
    }

    /**
     * Reads four values by fixed bundle keys. A missing string key yields null, which the
     * templates render as the text "null". A missing date yields 0, so the URL ends in /clip/d0.
     */
    fun sharePlaylogEpisode(args: Bundle) {
        var programName = args.getString("program_details_title")
        var episodeDescription = args.getString("playlog_description")
        var datetime = args.getLong("playlog_episode_date_id")
        var showId = args.getString("program_clip_show_id")
        var url = "https://www.broadcaster.example/listen/live-radio/2-$showId/clip/d$datetime?onboarding=false"

        val intentBuilder = IntentBuilder(activity)
            .setType("text/plain")
            .setText(
                "Check out this Episode from CBC's "
                    + programName + ":\n\n" + url +
                    "\n\n- Shared from the CBC Listen App for Android"
            )
            .setSubject("CBC Listen - $episodeDescription")

        val shareIntent = intentBuilder.intent
        var subject = "Share Episode: "
        subject += episodeDescription
        share(shareIntent, subject)
    }

    /**
     * Uses the same URL pattern as the bundle overload, keyed by program ID and date ID. The
     * formatted program-and-host name serves as the body's program name, the subject and the
     * chooser title.
     */
    fun sharePlaylogEpisode(
        programTitle: String,
        programId: String,
        host: String,
        dateId: Long,
    ) {
        var url = "https://www.broadcaster.example/listen/live-radio/2-$programId/clip/d$dateId?onboarding=false"

        var programName = CBCListenApplication.getContext().getString(
            R.string.program_name_with_host,
            programTitle,
            host
        )
        val intentBuilder = IntentBuilder(activity)
            .setType("text/plain")
            .setText("Check out this Episode from CBC's " + programName + ":\n\n" + url +
                    "\n\n- Shared from the CBC Listen App for Android")
            .setSubject("CBC Listen - $programName")
        val shareIntent = intentBuilder.intent
        val subject = "Share Episode: $programName"
        share(shareIntent, subject)
    }

    /**
     * Both store links come from string resources, so changing them needs no code change here.
     * Subject and chooser title are the same fixed text.
     */
    fun shareApp() {
        var googlePlayUrl = CBCListenApplication.getContext().resources.getString(R.string.personalization_share_google_play_link)
        var appStoreUrl = CBCListenApplication.getContext().resources.getString(R.string.personalization_share_app_store_link)
        val intentBuilder = IntentBuilder(activity)
            .setType("text/plain")
            .setText("Check out CBC Listen on Google Play and the App Store today! \n\n Google Play: $googlePlayUrl" +
                " \n\n App Store: $appStoreUrl")
            .setSubject("CBC Listen")
        val shareIntent = intentBuilder.intent
        val subject = "CBC Listen"
        share(shareIntent, subject)
    }

    /**
     * resolveActivity returns null when no installed app accepts the intent. In that case nothing
     * is shown and no error is raised. Otherwise the chooser wrapper makes the user pick a target
     * each time.
     */
    private fun share(shareIntent: Intent, title: String) {
        if (shareIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(Intent.createChooser(shareIntent, title))
        }
    }

    companion object {
        /**
         * Log tag shared by the class; the ID-based shareProgram declares a local with the same
         * value.
         */
        const val TAG = "ShareHelper"
    }
}
