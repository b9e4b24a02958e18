package torvonia.ca.listenandroid.app_v2.util

import android.app.SearchManager
import android.content.Intent
import android.provider.MediaStore

import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

/**
 * Answers a "play ... on the app" voice request (MEDIA_PLAY_FROM_SEARCH, delivered to
 * MainActivity.onNewIntent): a show named in the query plays its live program when it is on air;
 * otherwise, or with an empty query, the selected network 1 station plays live.
 */
class AppPlayFromVoiceSearch(
    private val sharedPrefs: SharedPreferencesHandler,
    private val mediaController: MediaController,
    private val showsRepo: IShowsRepository,
) {
    private val tag = "AppPlayFromVoiceSearch"

    /**
     * Intents of any other action are left alone, so every new intent can be passed here.
     */
    suspend fun handlePlayMediaFromVoiceSearch(intent: Intent) {
        if (intent.action != MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) return

        val query = intent.getStringExtra(SearchManager.QUERY).orEmpty().trim()
        FirebaseEvents.log(FirebaseEvents.Event.APP_VOICE_SEARCH, tag, query)

        val now = System.currentTimeMillis()
        val show = if (query.isBlank()) null else showsRepo.getAllShows().firstOrNull {
            it.title.isNotBlank() && query.contains(it.title, ignoreCase = true)
        }
        val liveProgram = show?.let { showsRepo.getLivePrograms(it.id, now).firstOrNull() }
            ?: showsRepo.getLiveProgramForStreamId(
                sharedPrefs.getInt(SpKey.SELECTED_RADIO_ONE_STREAM_ID, DEFAULT_RADIO_ONE_STREAM_ID),
                now
            )
            ?: return

        mediaController.playLiveProgram(liveProgram, AnalyticsValues.FeaturePosition.DEEPLINK.value)
    }

    companion object {
        // The station played when none has been chosen, as in the media layer's AutoMediaProvider.
        private const val DEFAULT_RADIO_ONE_STREAM_ID = 4196272
    }
}
