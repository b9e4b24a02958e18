/*
 * Turns a JSON array of broadcast locations into Frequency objects, filling each one's radioOne
 * and cbcMusic slots from the stations listed under it. The whole stream is read into a Jackson
 * tree before the walk starts. So a malformed or unreadable stream is logged and yields an empty
 * list rather than an exception.
 */
package ule.android.cbc.ca.listenandroid.data.api.converter

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream
import ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency
import ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency.Station
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

object FrequencyJSONHandler {

    private val TAG = FrequencyJSONHandler::class.java.simpleName
    /**
     * These station ids select a slot on Frequency. Stations with any other id are parsed and then
     * discarded.
     */
    private const val CBC_RADIO_ONE = 1
    private const val CBC_MUSIC = 2

    fun parseFrequencyJsonData(inputStream: InputStream): List<Frequency> {
        LOGD(TAG, "Parse frequency data")
        val mapper = ObjectMapper()

        val frequencies: MutableList<Frequency> = arrayListOf()

        try {

            val rootNode = mapper.readTree(inputStream)

            // A root that is not an array, such as a single object, is skipped without logging,
            // and the empty list is returned.
            if (rootNode.isArray) {
                for (node: JsonNode in rootNode) {
                    // Missing fields do not throw, because at() returns a missing node whose
                    // asText and asInt give default values. Coordinates are kept as text exactly
                    // as sent.
                    val freqInfoName = node.at("/name").asText()
                    val freqInfoProvince = node.at("/province").asText()
                    val freqInfoLatitude = node.at("/latitude").asText()
                    val freqInfoLongitude = node.at("/longitude").asText()
                    val frequency = Frequency(
                        freqInfoName, freqInfoProvince, freqInfoLatitude, freqInfoLongitude
                    )

                    val stationList = node.at("/stations")
                    if (stationList.isArray) {
                        for (stationNode: JsonNode in node.at("/stations")) {
                            val networkNode = stationNode.at("/network")
                            val frequencyNode = stationNode.at("/frequencies")
                            val liveStreamID = networkNode.at("/defaultLiveStreamId").asInt()
                            val networkName = networkNode.at("/name").asText()
                            val networkID = networkNode.at("/id").asInt()
                            val networkPriority = networkNode.at("/priority").asInt()
                            val networkLogoUrl = networkNode.at("/logoUrl").asText()
                            // The frequency list is stored as one comma-separated string, so a
                            // node printed as ["99.1","88.5"] becomes 99.1,88.5.
                            val station = Station(
                                liveStreamID,
                                networkName,
                                networkID,
                                networkPriority,
                                networkLogoUrl,
                                // Strip brackets and quotes from the JSON array text
                                frequencyNode.toString().replace("[\\[\\]\"]".toRegex(), "")
                            )
                            // If several stations share an id, the last one in the array takes the
                            // slot.
                            when (station.id) {
                                CBC_RADIO_ONE -> frequency.radioOne = station
                                CBC_MUSIC -> frequency.cbcMusic = station
                            }
                        }
                    }
                    // Locations are added even when no station matched, leaving both slots as
                    // Frequency's constructor left them.
                    frequencies.add(frequency)
                }
            }

        } catch (e: JsonProcessingException) {
            // JsonProcessingException extends IOException, so it must be caught first to get its
            // own log message.
            LOGE(TAG, "JSONProcessingException: ${e.localizedMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "IOException: ${e.localizedMessage}")
        }
        // Because readTree consumes the whole stream before the loop runs, a read or syntax
        // failure normally leaves this list empty.
        return frequencies
    }
}
