/*
 * Fetches at most three recommended clips, identifying the user by access token or else by a
 * stored device id.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import auth.ListenAuthManager
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

class GetBylRecommendationsUseCase(
    private val cbcAuth: ListenAuthManager,
    private val clipsRepository: IClipsRepository,
    private val sharedPrefs: SharedPreferencesHandler
) {
    private val tag = GetBylRecommendationsUseCase::class.java.simpleName

    suspend operator fun invoke(): List<Clip>? {
        // A null or blank token falls back to the device UUID; if that is missing too, the empty
        // default leaves the id blank and null is returned, as it is for an empty fetch.
        val id = cbcAuth.accessToken()?.takeUnless { it.isBlank() }
            ?: sharedPrefs.getString(SpKey.DEVICE_UUID, "")

        if (id.isBlank())
            return null

        return clipsRepository.fetchBylRecommendations(id)
            .let {
                if (it.isNotEmpty()) it.take(3)
                else null
            }
    }
}
