/*
 * Fetches the onboarding configuration JSON and turns the array under one top-level key into a
 * list of show view binders. getOnboardingScreenData downloads the stream and hands it to
 * parseOnboardingScreens. That method reads the whole tree and builds one Onboarding per array
 * element through parseSingleOnboardingInformation. Network and read failures come back as an
 * empty list instead of an exception.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.onboarding

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.JsonParseException
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.entity.onboarding.Onboarding
import ule.android.cbc.ca.listenandroid.onboarding.ui.binder.OnboardingBaseViewBinder
import ule.android.cbc.ca.listenandroid.onboarding.ui.binder.OnboardingShowViewBinder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class OnboardingRepository @Inject constructor() {

    fun getOnboardingScreenData(onboardingCardType: String): List<Pair<Int, OnboardingBaseViewBinder>> {
        return try {
            val onboardingAPI = "https://www.radio.example/listen/api/v1/app-config/onboarding"
            val inputStream = NetworkHelper.getInstance().downloadStream(onboardingAPI)
            parseOnboardingScreens(inputStream, onboardingCardType)
        } catch (io: IOException) {
            // An IOException thrown by the download or by readTree in the parser ends up here, so
            // callers only ever see an empty list.
            emptyList()
        } catch (npe: NullPointerException) {
            emptyList()
        }
    }

    @Throws(IOException::class)
    private fun parseOnboardingScreens(inputStream: InputStream, onboardingCardType: String): List<Pair<Int, OnboardingBaseViewBinder>> {
        val mapper = ObjectMapper()
        val onboardingScreensMap: MutableList<Pair<Int, OnboardingBaseViewBinder>> = mutableListOf()
        val rootNode = mapper.readTree(inputStream)
        // The card type is used as a JSON pointer; for example, "highlightsCards" reads
        // "/highlightsCards". A missing key gives Jackson's missing node, which is not an array,
        // so the result is an empty list.
        val onboardingsNode = rootNode.at("/$onboardingCardType")
        try {
            if (onboardingsNode.isArray) {
                for (currentOnboardingNode in onboardingsNode) {
                    val onboarding = parseSingleOnboardingInformation(currentOnboardingNode)
                    // Every element gets the same ONBOARDING_SHOW view type, paired with its
                    // binder, in the order the array lists them.
                    onboardingScreensMap.add(Pair(OnboardingBaseViewBinder.ONBOARDING_SHOW, OnboardingShowViewBinder(onboarding)))
                }
            }
        } catch (jpe: JsonParseException) {
            LogUtils.LOGE(TAG, "Error parsing JSON")
        }
        return onboardingScreensMap
    }

    /**
     * Absent or mistyped fields do not throw here; asInt and asBoolean fall back to 0 and false.
     */
    private fun parseSingleOnboardingInformation(onboardingNode: JsonNode): Onboarding {
        return Onboarding(
            onboardingNode.at("/onboardingHeader").asText(),
            onboardingNode.at("/networkId").asInt(),
            onboardingNode.at("/showId").asInt(),
            onboardingNode.at("/showTitle").asText(),
            onboardingNode.at("/showDescription").asText(),
            onboardingNode.at("/showImageUrl").asText(),
            onboardingNode.at("/showIsPodcast").asBoolean()
        )
    }

    companion object {
        const val TAG = "OnboardingRepository"
        const val ONBOARDING_CARDS = "onboardingCards"
        const val ONBOARDING_UPDATE_CARDS = "highlightsCards"
    }
}
