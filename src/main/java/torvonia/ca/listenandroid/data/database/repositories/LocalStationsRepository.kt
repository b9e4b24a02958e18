/*
 * Keeps a user's station and playback preferences, reading them from shared preferences or from a
 * remote preferences service depending on sign-in state. Reads go through getAllUPSSettings, which
 * emits one UPSSettings built either locally or from the network, and falls back to the local
 * values when the request returns an error. The two station saves write to shared preferences
 * first, then post to the service only when signed in with a non-blank id, while saveUPSSettings
 * only posts. Each remote call builds its URL by putting the id into a stored template.
 */
package torvonia.ca.listenandroid.data.database.repositories

import auth.ListenAuthManager
import auth.session.SignedIn

import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiPostBody
import torvonia.ca.listenandroid.data.api.DataApiResponses
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.entities.UPSSettings
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class LocalStationsRepository(
    private val dataApi: DataApi,
    private val sharedPrefs: SharedPreferencesHandler,
    private val cbcAuth: ListenAuthManager
) : ILocalStationsRepository {

    private val tag = "data." + LocalStationsRepository::class.simpleName

    private fun buildUpsUrl(cbcPlusId: String): String {
        // The template comes from shared preferences with a built-in default, and replace swaps
        // every occurrence of the placeholder, so a template without it comes back unchanged.
        var upsUrl = sharedPrefs.getString(SpKey.PROD_UPS_URL, "https://ups.data.example/v0/UIEUser/[CBC-PLUS-ID]/UPSPreferences/ff2de8")
        val replaceString = "[CBC-PLUS-ID]"
        upsUrl = upsUrl.replace(replaceString, cbcPlusId)

        return upsUrl
    }

    /**
     * Runs on the IO dispatcher. A Success result is cast to UPSSettingsResponse and mapped, while
     * an Error result yields the local snapshot from getLastUPSSettings instead of failing.
     */
    private suspend fun fetchUPSSettings(cbcPlusId: String): UPSSettings {
        return withContext(Dispatchers.IO) {
            val upsUrl = buildUpsUrl(cbcPlusId)
            val dataResponse = dataApi.fetchUPSSettings(upsUrl)

            return@withContext when (dataResponse) {
                is DataApiResult.Success -> {
                    (dataResponse.response as DataApiResponses.UPSSettingsResponse).mapToUPSSettings()
                }
                is DataApiResult.Error -> {
                    // Fall back to the locally stored settings when the request fails
                    getLastUPSSettings()
                }
            }
        }
    }
    /**
     * Builds settings purely from shared preferences, with stream ids defaulting to 0 and the two
     * flags to false. The dark-mode field is null when no theme is stored, true only when the
     * stored string equals DARK's value, and false otherwise, so a stored AUTO value gives false.
     */
    private fun getLastUPSSettings(): UPSSettings {
        val spKeyTheme = SpKey.THEME
        return UPSSettings(
            sharedPrefs.getInt(SpKey.SELECTED_RADIO_ONE_STREAM_ID, 0),
            sharedPrefs.getInt(SpKey.SELECTED_CBC_MUSIC_STREAM_ID, 0),
            if(sharedPrefs.contains(spKeyTheme)) sharedPrefs.getString(spKeyTheme, SharedPreferencesHandler.Companion.Theme.AUTO.value) == SharedPreferencesHandler.Companion.Theme.DARK.value else null,
            sharedPrefs.getBoolean(SpKey.LOW_BANDWIDTH, false),
            sharedPrefs.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false)
        )
    }

    /**
     * Cold flow: the auth check and any fetch rerun on each collection, and exactly one value is
     * emitted per collection.
     */
    override fun getAllUPSSettings(): Flow<UPSSettings> {
        return flow {
            val settings: UPSSettings

            val isLoggedIn = cbcAuth.authManager.authState.value is SignedIn
            var cbcPlusId = cbcAuth.accessToken()

            // Signed out, or signed in with a null or blank token, reads local values without any
            // network call.
            if (!isLoggedIn || cbcPlusId.isNullOrBlank()) {
                settings = getLastUPSSettings()
            } else {
                // An authenticated user. Let's see if they have any preferences from the server
                settings = fetchUPSSettings(cbcPlusId)
            }
            emit(settings)
        }
    }

    /**
     * The local write happens before the auth check, so the choice persists on the device even
     * when signed out. The result of the remote post is not inspected.
     */
    override suspend fun savePreferredCbcMusicStream(cbcMusicStreamId: Int) {
        sharedPrefs.put(SpKey.SELECTED_CBC_MUSIC_STREAM_ID, cbcMusicStreamId)

        val isLoggedIn = cbcAuth.authManager.authState.value is SignedIn
        var cbcPlusId = cbcAuth.accessToken()

        if(isLoggedIn && !cbcPlusId.isNullOrBlank()) {
            val upsUrl = buildUpsUrl(cbcPlusId)
            val post = DataApiPostBody.CbcMusicStationPost(cbcMusicStreamId)

            withContext(Dispatchers.IO) {
                dataApi.postPreferredCbcMusicStation(upsUrl, post)
            }
        }
    }

    override suspend fun savePreferredRadioOneStream(radioOneStreamId: Int) {
        sharedPrefs.put(SpKey.SELECTED_RADIO_ONE_STREAM_ID, radioOneStreamId)

        val isLoggedIn = cbcAuth.authManager.authState.value is SignedIn
        var cbcPlusId = cbcAuth.accessToken()

        if(isLoggedIn && !cbcPlusId.isNullOrBlank()) {
            val upsUrl = buildUpsUrl(cbcPlusId)
            val post = DataApiPostBody.RadioOneStationPost(radioOneStreamId)

            withContext(Dispatchers.IO) {
                dataApi.postPreferredRadioOneStation(upsUrl, post)
            }
        }
    }

    /**
     * Unlike the stream saves, nothing is written locally here. Keys other than THEME,
     * LOW_BANDWIDTH and ALLOW_DOWNLOADS_ON_DATA fall to the empty branch and send nothing.
     */
    override suspend fun saveUPSSettings(key: SpKey, value: Boolean) {
        val isLoggedIn = cbcAuth.authManager.authState.value is SignedIn
        var cbcPlusId = cbcAuth.accessToken()

        if(isLoggedIn && !cbcPlusId.isNullOrBlank()) {
            val upsUrl = buildUpsUrl(cbcPlusId)

            withContext(Dispatchers.IO) {
                when(key) {
                    SpKey.THEME -> dataApi.postUPSTheme(upsUrl, DataApiPostBody.ThemePost(value))
                    SpKey.LOW_BANDWIDTH -> dataApi.postUPSLowBandwidth(upsUrl, DataApiPostBody.LowBandwidthPost(value))
                    SpKey.ALLOW_DOWNLOADS_ON_DATA -> dataApi.postUPSDownloadEnabled(upsUrl, DataApiPostBody.EnableDownloadPost(value))
                    else -> {}
                }
            }
        }
    }
}
