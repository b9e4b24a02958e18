/*
 * Parses program-guide JSON whose entries sit under a top-level data key. One method builds
 * ProgramGuideInformation records and uses the live repository to resolve each entry's stream to
 * its network, which sets the CBC Music flag. The other method picks a single upcoming start time
 * from the schedule. Both read the full stream into a Jackson tree and report failures through
 * return values (null or -1) instead of throwing.
 */
package ule.android.cbc.ca.listenandroid.data.api.converter

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

object ProgramJSONHandler {

    private val TAG = ProgramJSONHandler::class.java.simpleName

    /**
     * Returns null on a read or parse failure, so callers can tell that apart from the empty list
     * returned when data is absent or not an array.
     */
    fun parseProgramInformationJsonData(inputStream: InputStream): List<ProgramGuideInformation>? {
        val mapper = ObjectMapper()
        val guideInformation: MutableList<ProgramGuideInformation> = arrayListOf()
        try {
            val rootNode = mapper.readTree(inputStream)
            val programNode: JsonNode = rootNode.at("/data")
            // The repository is built once per call and queried once per entry, so each guide
            // entry costs one stream lookup.
            val liveRepository = LiveRepository(CBCListenApplication.getApplication())

            if (programNode.isArray) {
                for (node: JsonNode in programNode) {

                    // An unknown streamID gives a null network, which makes isCbcMusic false
                    // rather than failing.
                    val network = liveRepository.getStreamByStreamID(
                        node.at("/streamID").asText()
                    )?.networkInfo

                    // Start and end are read as raw longs, so a missing field reads as 0.
                    val startTime = node.at("/epochStart").asLong()
                    val endTime = node.at("/epochEnd").asLong()

                    guideInformation.add(
                        ProgramGuideInformation(
                            programTitle = node.at("/programTitle").asText(),
                            displayTitle = node.at("/displayTitle").asText(),
                            showId = node.at("/showID").asText(),
                            networkId = node.at("/networkID").asText(),
                            streamId = node.at("/streamID").asText(),
                            programImage = node.at("/programImage").asText(),
                            hostName = node.at("/hostName").asText(),
                            epochStart = startTime,
                            epochEnd = endTime,
                            ttl = node.at("/ttl").asLong(),
                            // "2" is the network id of CBC Music
                            isCbcMusic = network?.networkId == "2"
                        )
                    )
                }
            }
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.message}")
            return null
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.message}")
            return null
        }
        return guideInformation
    }

    /**
     * Returns the start of the second or third schedule entry, never the first. The entries are
     * taken in array order, and -1 signals a failure or a missing entry.
     */
    fun parseScheduledTimesAndGetFirst(inputStream: InputStream): Long {
        val mapper = ObjectMapper()
        try {
            val rootNode = mapper.readTree(inputStream)
            val programNode: JsonNode = rootNode.at("/data")

            if (programNode.isArray) {
                LOGD(TAG, "Current system time: ${System.currentTimeMillis()}")
                return programNode.let {
                    // Example: with now at 2000 and data[1].epochStart at 1000, that slot has
                    // begun, so index 2 is chosen; with data[1].epochStart at 3000, index 1 is
                    // chosen. The values are compared directly with currentTimeMillis, so they
                    // must be in milliseconds.
                    val nodeIndex = when {
                        System.currentTimeMillis() > programNode.path(1).at("/epochStart")
                            .asLong() -> 2
                        else -> 1
                    }
                    // With fewer than two entries, path(1) is a missing node that reads as 0, so
                    // index 2 is chosen and get returns null, giving -1. A two-entry array whose
                    // second slot has already started also ends here with -1.
                    programNode.get(nodeIndex)?.at("/epochStart")?.asLong() ?: -1L
                }
            } else {
                // A single object under data returns its own epochStart, or 0 when that field is
                // absent.
                return programNode.at("/epochStart").asLong()
            }
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.localizedMessage}")
            return -1
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
            return -1
        }
    }

}
