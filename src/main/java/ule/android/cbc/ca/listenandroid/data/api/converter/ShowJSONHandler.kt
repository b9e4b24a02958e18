/*
 * Parses JSON responses from the show, podcast, category and live-stream mapping endpoints into
 * app entities. Each public entry point reads an InputStream into a Jackson tree, checks a
 * top-level "status" of "success" (case-insensitive), then walks "/data". Shared builders turn
 * each element into a Program, wrapped as a Show or Podcast. Lookups use JSON pointers, so absent
 * fields become Jackson missing nodes: text comes back empty, numbers 0, booleans false, and
 * nothing throws. Some failures send app-wide broadcasts so listeners can show an error state. No
 * state is kept between calls apart from the excluded-show ids read from AppSettings.
 */
package ule.android.cbc.ca.listenandroid.data.api.converter

import android.content.Intent

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.IOException
import java.io.InputStream

import kotlin.jvm.JvmStatic

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Category
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStream
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

/**
 * Stateless singleton; every call makes its own ObjectMapper, so calls do not share parser state.
 */
object ShowJSONHandler {

    const val TAG = "ShowJsonHandler"

    @Throws(IOException::class)
    fun parseShowInformation(inputStream: InputStream): MutableList<Show> {
        // Starts as an empty list so a non-success status returns an empty result rather than
        // null, which keeps the later non-null assertion from failing.
        var showList: List<Show>? = ArrayList()
        val mapper = ObjectMapper()
        // A malformed stream throws here, before any status check, which is why IOException is
        // declared rather than caught.
        val node = mapper.readTree(inputStream)
        val status = node.at("/status").asText()
        if (status.equals("success", true)) {
            showList = createShowsList(node)
        } else {
            LOGE(TAG, "Error?")
        }
        // Returns a mutable copy, so callers can edit it without touching the list that
        // createShowsList built.
        return showList!!.toMutableList()
    }

    /**
     * Returns whatever shows were parsed before any caught exception, so a partial list is
     * possible; a non-array "/data" gives an empty list.
     */
    private fun createShowsList(root: JsonNode): MutableList<Show> {
        val showsList = mutableListOf<Show>()
        val status = root.at("/status").asText()
        val dataNode = root.at("/data")
        LOGD(TAG, "status ... $status")
        try {
            if (dataNode.isArray) {
                // Read once per payload and passed to every parseShow call, rather than fetched
                // again for each element.
                val exclusionList =
                    AppSettings.getInstance().listOfShowExclusionIds

                val list = exclusionList

                for (showNode in dataNode) {
                    val show = parseShow(showNode, list)
                    // parseShow returns null only for excluded ids, so those entries are simply
                    // skipped.
                    if (show != null) showsList.add(show)
                }
            }
        } catch (e: JsonParseException) {
            LOGE(TAG, "Error createShowsList processing JSON: " + e.message)
        } catch (e: IOException) {
            LOGE(TAG, "Error createShowsList reading data: " + e.message)
        }
        return showsList
    }

    /**
     * Stores the show through ShowRepository only when the payload parses and its programId equals
     * the requested showId; otherwise it does nothing and reports nothing.
     */
    fun parseMissingHistoryShow(inputStream: InputStream, showId: String) {
        // insert into Room
        LOGD(TAG, "parseMissingHistoryShow")
        val show = parseSingleShowInformation(inputStream)
        if (show != null && show.programId == showId) {
            val repository = ShowRepository(CBCListenApplication.getApplication())
            repository.insertSingleShow(show)
        }
    }

    /**
     * Returns null for a non-success status or a caught read or parse error. Exceptions from
     * readTree are caught here, unlike in parseShowInformation.
     */
    fun parseSingleShowInformation(inputStream: InputStream): Show? {
        try {
            val mapper = ObjectMapper()
            val node = mapper.readTree(inputStream)
            val status = node.at("/status").asText()
            val dataNode = node.at("/data")
            val exclusionList = AppSettings.getInstance().listOfShowExclusionIds
            if (status.equals("success", true)) {
                // Here "/data" is one object, not an array, so it goes straight to parseShow.
                return parseShow(dataNode, exclusionList)
            } else {
                LOGE(TAG, "Error? parseSingleShowInformation")
            }
        } catch (e: JsonParseException) {
            LOGE(TAG, "Error parseSingleShowInformation processing JSON: " + e.message)
        } catch (e: IOException) {
            LOGE(TAG, "Error parseSingleShowInformation reading data: " + e.message)
        }
        return null
    }

    /**
     * Builds one Show from a JSON object, or returns null when its "/id" text matches an entry in
     * exclusionList exactly.
     */
    private fun parseShow(n: JsonNode, exclusionList: List<String>): Show? {
        var show: Show? = null
        val t = n.at("/title").asText()

        if (exclusionList.contains(n.at("/id").asText())) {
            LOGD(TAG, "Part of exclusion list...not adding")
            return null
        }

        var isCBCMusic = false

        // A missing "/networkIDs" iterates as empty, so isCBCMusic stays false. Network id 2 sets
        // the flag unless the title is "q" in any case. For example, networkIDs [1,2] with title
        // "Tapestry" sets it, but title "Q" does not.
        for (i in n.at("/networkIDs")) {
            if (i.asInt() == 2) {
                if (!t.equals("q", true)) isCBCMusic = true
            }
        }

        // A JSON null here reads as the text "null", which is cleared further down.
        val neuroId = n.at("/neuroID").asText()

        // The Program count argument is episodes plus segments, e.g. episodeCount 10 and
        // segmentCount 4 give 14. The Show fields below keep the two values separate.
        val p = Program(
            n.at("/id").asText(),
            n.at("/networkID").asText(),
            t,
            n.at("/description").asText(),
            n.at("/image").asText(),
            n.at("/squareImage").asText(),
            n.at("/hosts").asText(),
            n.at("/googlePlayUrl").asText(),
            n.at("/rssUrl").asText(),
            n.at("/episodeCount").asInt() + n.at("/segmentCount").asInt(),
            n.at("/originalPodcast").asBoolean(),
            n.at("/webURL").asText(),
            n.at("/itunesCategoryID").asInt(),
            n.at("/itunesCategoryDescription").asText(),
            getRelatedMedia(n)
        )

        show = Show(p)
        show.slugTitle = n.at("/slugTitle").asText()
        show.scheduledTime = n.at("/scheduledTime").asText()
        show.episodeCount = n.at("/episodeCount").asInt()
        show.segmentCount = n.at("/segmentCount").asInt()

        show.isCbcMusic = isCBCMusic
        show.playlogCount = n.at("/playlogCount").asInt()
        // An absent neuroID already reads as the empty string, and an explicit JSON null reads as
        // "null"; both end up as the empty string.
        show.neuroId = if (neuroId == "null") "" else neuroId

        return show
    }

    @Throws(IOException::class)
    fun parseShowToStreamMap(inputStream: InputStream): List<ShowAndStream> {
        val mapper = ObjectMapper()
        val jsonList = ArrayList<ShowAndStream>()
        var node = mapper.readTree(inputStream)
        node = node.at("/Mapping")
        if (node.isArray) {
            for (n1 in node) {
                val n = n1.at("/liveStreams")
                if (n.isArray) {
                    for (live in n) {
                        val j = ShowAndStream()
                        LOGD(
                            TAG,
                            "show to stream object: " + live.asText() + " ... " + n1.at("/showID")
                                .asText()
                        )
                        // Stream ids are read as ints; a non-numeric value becomes 0.
                        j.liveStreamId = live.asInt()
                        j.showId = n1.at("/showID").asText()
                        jsonList.add(j)
                    }
                } else {
                    LOGE(TAG, "something wrong?")
                }
            }
        } else {
            LOGE(TAG, "something wrong?")
        }
        return jsonList
    }

    @Throws(IOException::class)
    fun parsePodcastInformation(inputStream: InputStream): List<Podcast> {
        val mapper = ObjectMapper()
        var podcastList: List<Podcast> = emptyList()
        var node = mapper.readTree(inputStream)
        val status = node.at("/status").asText()
        node = node.at("/data")
        if (status.equals("success", true)) {
            try {
                if (node.isArray) {
                    podcastList = parsePodcasts(node)
                }
            } catch (e: JsonParseException) {
                LOGE(TAG, "Error processing JSON: " + e.message)
                sendPodcastDataErrorBroadcast()
            } catch (e: IOException) {
                LOGE(TAG, "Error reading data: " + e.message)
                sendPodcastDataErrorBroadcast()
            }
        } else {
            LOGE(TAG, "Error?")
            sendPodcastDataErrorBroadcast()

            return emptyList()
        }

        return podcastList
    }

    /**
     * Takes an already-parsed data node, not a stream. Podcasts come from "/featured", then
     * "/overrides" entries keyed by program id can replace their title and description.
     */
    fun parseFeaturedPodcasts(dataNode: JsonNode): List<Podcast> {
        try {
            var podcastNode = dataNode.at("/featured")
            val podcastsList = parsePodcasts(podcastNode)
            podcastNode = dataNode.at("/overrides")
            // at() yields a missing node instead of null, so this branch always runs. Podcasts
            // without an override entry are left unchanged by the isMissingNode checks below.
            if (podcastNode != null) {
                LOGD("DEVTAG", "Overriding Featured Podcasts titles and descriptions")
                for (podcast in podcastsList) {
                    // The program id is used as a JSON pointer segment, e.g. programId "42" looks
                    // up "/overrides/42".
                    val descOverrideNode = podcastNode.at("/" + podcast.programId)
                    // absent entries come back as missing nodes, not null
                    val titleOverride =
                        if (descOverrideNode != null) descOverrideNode.at("/title")
                            .takeUnless { it.isMissingNode }?.asText() else null
                    val descriptionOverride =
                        if (descOverrideNode != null) descOverrideNode.at("/description")
                            .takeUnless { it.isMissingNode }?.asText() else null
                    // Only fields present in the override are replaced, so an override holding
                    // just a title keeps the parsed description.
                    if (titleOverride != null) podcast.title = titleOverride
                    if (descriptionOverride != null) podcast.description = descriptionOverride
                }
            }
            return podcastsList
        } catch (e: JsonParseException) {
            LOGE(TAG, "Error processing JSON: " + e.message)
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: " + e.message)
        }
        return emptyList()
    }

    /**
     * Same as the featured parse but reads "/essential" and applies no overrides; a missing key
     * yields an empty list.
     */
    fun parseEssentialPodcasts(dataNode: JsonNode): List<Podcast> {
        try {
            val podcastNode = dataNode.at("/essential")
            return parsePodcasts(podcastNode)
        } catch (e: JsonParseException) {
            LOGE(TAG, "Error processing JSON: " + e.message)
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: " + e.message)
        }
        return emptyList()
    }

    /**
     * @param parentNode - array node holding the podcasts to parse
     */
    private fun parsePodcasts(parentNode: JsonNode): List<Podcast> {
        // A non-array parent iterates as empty, so the result is an empty list rather than an
        // error.
        val podcastList = mutableListOf<Podcast>()

        var podcastCount = 0
        for (n in parentNode) {
            var featuredClipId = -1
            // findValue searches the whole subtree and returns null when no "featuredEpisode"
            // exists, which keeps the id at -1. If the episode exists without "clipID", the
            // missing node reads as 0, so -1 means no featured episode and 0 means one with no
            // clip id.
            val featuredEpisode = n.findValue("featuredEpisode")
            val node = featuredEpisode?.at("/clipID")

            if (node != null) featuredClipId = node.asInt()

            LOGD(TAG, "inserting featured clip $featuredClipId")
            // Podcasts get network id "1" and the original-podcast flag true regardless of the
            // JSON, and clipCount fills the count slot that shows fill with episodes plus
            // segments.
            val p1 = Program(
                n.at("/id").asText(),
                "1",
                n.at("/title").asText(),
                n.at("/description").asText(),
                n.at("/image").asText(),
                n.at("/squareImage").asText(),
                n.at("/hosts").asText(),
                n.at("/googlePlayUrl").asText(),
                n.at("/rssUrl").asText(),
                n.at("/clipCount").asInt(),
                true,
                n.at("/webURL").asText(),
                n.at("/itunesCategoryID").asInt(),
                n.at("/itunesCategoryDescription").asText(),
                getRelatedMedia(n)
            )

            val p = Podcast(p1)

            p.sortTitle = n.at("/sortTitle").asText()

            p.featuredOrder = n.at("/featuredOrder").asInt()
            p.featuredClipId = featuredClipId
            val coverImage = n.at("/coverImage")
            // at() never returns null, so a missing coverImage gives the empty string, not null.
            p.coverImage = coverImage?.asText()
            // Position in the source array starting at 0, so the payload order is kept for
            // sorting.
            p.podcastOrder = podcastCount

            p.isSponsored = n.at("/isSponsored").asBoolean()

            // sponsorName is read only for sponsored podcasts, so it stays at its default
            // otherwise.
            if (p.isSponsored) p.sponsorName = n.at("/sponsorName").asText()

            podcastCount++
            podcastList.add(p)
        }
        return podcastList
    }

    private fun sendPodcastDataErrorBroadcast() {
        // Action string that listeners match to react to a podcast or category load failure.
        val intent = Intent("PODCAST_ERROR")
        CBCListenApplication.getApplication().sendBroadcast(intent)
    }

    @Throws(IOException::class)
    fun parseShowIDsFromPayload(inputStream: InputStream, type: Int): List<Int> {
        val mapper = ObjectMapper()
        val node = mapper.readTree(inputStream)
        val status = node.at("/status").asText()
        val dataNode = node.at("/data")
        val showIds = ArrayList<Int>()
        if (status.equals("success", true)) {
            try {
                if (dataNode.isArray) {
                    for (show in dataNode) {
                        showIds.add(show.asInt())
                    }
                }
            } catch (e: JsonParseException) {
                LOGE(TAG, "Error parseShowIDsFromPayload processing JSON: " + e.message)
                sendErrorBroadcast(type)
            } catch (e: IOException) {
                LOGE(TAG, "Error rparseShowIDsFromPayload reading data: " + e.message)
                sendErrorBroadcast(type)
            }
        } else {
            LOGE(TAG, "Error? parseShowIDsFromPayload")
            sendErrorBroadcast(type)
            return emptyList()
        }

        LOGD(TAG, "size: " + showIds.size)

        return showIds
    }

    private fun sendErrorBroadcast(type: Int) {
        val intent = Intent("on_demand_show_error")
        // Carries the caller's section type so a receiver can tell which on-demand section failed.
        intent.putExtra("on_demand_show_section", type)
        CBCListenApplication.getApplication().sendBroadcast(intent)
    }

    @Throws(IOException::class)
    fun parseCategoryInformation(inputStream: InputStream): List<Category> {
        val mapper = ObjectMapper()
        val categoryList = ArrayList<Category>()
        var node = mapper.readTree(inputStream)
        val status = node.at("/status").asText()
        node = node.at("/data")
        if (status.equals("success", true)) {
            try {
                if (node.isArray) {
                    var displayOrder = 0
                    for (n in node) {
                        // The category title is taken from "/description"; there is no separate
                        // title field.
                        val id = n.at("/id").asInt()
                        val title = n.at("/description").asText()
                        val showIds = ArrayList<Int>()
                        val podcasts = n.at("/podcasts")
                        if (podcasts.isArray) {
                            for (showId in podcasts) {
                                showIds.add(showId.asInt())
                            }
                        }
                        LOGD(TAG, "inserting category $id")

                        // A category with no podcasts array, or an empty one, gets emptyList()
                        // instead of an empty ArrayList.
                        val c = Category(id, title,
                                if (showIds.isEmpty()) emptyList() else showIds, displayOrder)

                        categoryList.add(c)
                        displayOrder++
                    }
                }
            } catch (e: JsonParseException) {
                LOGE(TAG, "Error processing JSON: " + e.message)
                sendPodcastDataErrorBroadcast()
            } catch (e: IOException) {
                LOGE(TAG, "Error reading data: " + e.message)
                sendPodcastDataErrorBroadcast()
            }
        } else {
            LOGE(TAG, "Error?")
            sendPodcastDataErrorBroadcast()

            return emptyList()
        }
        // Also covers a success payload whose "/data" was not an array.
        if (categoryList.isEmpty()) return emptyList()
        return categoryList
    }

    @JvmStatic
    fun getRelatedMedia(node: JsonNode?): List<String> {
        if (node != null) {
            val relatedMediaNode = node.at("/relatedMedia")
            if (relatedMediaNode.isArray && relatedMediaNode.size() > 0) {
                // toString gives each element's JSON form, so quotes are stripped: the text node
                // "abc" becomes abc, and the number 5 becomes "5".
                return relatedMediaNode.map { it.toString().replace("\"", "") }
            }
        }
        // A null node, a missing field, a non-array value or an empty array all give an empty
        // list.
        return emptyList()
    }
}
