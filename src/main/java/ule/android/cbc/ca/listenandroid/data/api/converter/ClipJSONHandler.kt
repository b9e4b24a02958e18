/*
 * Turns JSON responses into ProgramAudioStream clips, Playlog episodes and PlaylogMeta track
 * entries. Each stream-based public method reads the whole tree with a new ObjectMapper and walks
 * to a fixed JSON Pointer path such as /data/clips. It then hands that node to a private list
 * builder, which calls a per-item builder for every element. Each item builder fills the
 * constructor from the item's fields and sets extra properties. It then asks ShowRepository for
 * the owning show or podcast and SavedPositionDao for a saved playback position. In the
 * stream-based methods, JSON and read errors are logged and turned into an empty list or null
 * instead of being thrown.
 */
package ule.android.cbc.ca.listenandroid.data.api.converter

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale

import ule.android.cbc.ca.listenandroid.data.database.dao.program.SavedPositionDao
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.Playlog
import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

object ClipJSONHandler {
    const val TAG = "ClipJSONHandler"

    /**
     * Reads data.clips and builds each element with createClip, dropping elements that fail to
     * build. If data or clips is absent, at returns a missing node whose iteration is empty, so
     * the result is an empty list, just as with malformed JSON or a read error.
     */
    fun parseClipsListJsonData(
        inputStream: InputStream,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): List<ProgramAudioStream> {

        val mapper = ObjectMapper()
        try {

            val rootNode = mapper.readTree(inputStream)
            var clipsNode = rootNode.at("/data")
            clipsNode = clipsNode.at("/clips")
            return createClipList(clipsNode, false, showRepository, savedPositionDao)
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.originalMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        }

        return emptyList()
    }

    /**
     * Same flow as parseClipsListJsonData, but it reads data.episodes and builds podcast episodes.
     * Those items take url and mediaURL and fixed podcast values instead of src.
     */
    fun parsePodcastClipListJsonData(
        inputStream: InputStream,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): List<ProgramAudioStream> {
        val mapper = ObjectMapper()

        try {
            val rootNode = mapper.readTree(inputStream)
            var clipsNode = rootNode.at("/data")
            clipsNode = clipsNode.at("/episodes")
            return createClipList(clipsNode, true, showRepository, savedPositionDao)
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.originalMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        }
        return emptyList()
    }

    /**
     * Unlike the other list parsers, this returns null rather than an empty list when the JSON
     * can't be read. An empty list here means the data parsed but no clip was built. Every clip
     * built is stamped with pageNum.
     */
    fun parseFeaturedClipListJsonData(
        inputStream: InputStream,
        pageNum: Int,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): List<ProgramAudioStream>? {
        val mapper = ObjectMapper()
        try {
            val rootNode = mapper.readTree(inputStream)
            // Featured items are the elements of data itself, not of a nested array.
            val clipsNode = rootNode.at("/data")
            return createFeaturedClipList(clipsNode, pageNum, showRepository, savedPositionDao)
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.originalMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        }
        return null
    }

    /**
     * Builds one clip from the data object itself. It returns null on a read or JSON error, or
     * when createClip gives up on the item.
     */
    fun parseSingleClip(
        inputStream: InputStream,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): ProgramAudioStream? {
        val mapper = ObjectMapper()
        try {
            val rootNode = mapper.readTree(inputStream)
            val clipNode = rootNode.at("/data")
            return createClip(clipNode, showRepository, savedPositionDao)
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.originalMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        }
        return null
    }

    /**
     * Podcast items are added exactly as built. For other clips, a null from createClip is
     * skipped. The else-if branch behaves as a plain else.
     */
    private fun createClipList(
        clipsJson: JsonNode,
        isPodcast: Boolean,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): List<ProgramAudioStream> {
        val clipList = ArrayList<ProgramAudioStream>()
        // Iterating a JsonNode visits array elements or object values, and a missing node visits
        // nothing.
        for (clip in clipsJson) {
            if (isPodcast)
                clipList.add(
                    createPodcastClip(
                        clip, showRepository, savedPositionDao
                    )
                )
            else if (!isPodcast) {
                val tmpClip = createClip(clip, showRepository, savedPositionDao)
                if (tmpClip != null) {
                    clipList.add(tmpClip)
                }
            }
        }

        return clipList
    }

    private fun createFeaturedClipList(
        clipsJson: JsonNode,
        pageNum: Int,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): List<ProgramAudioStream> {
        val clipList = ArrayList<ProgramAudioStream>()
        for (clip in clipsJson) {
            val featuredClip = createFeaturedClip(
                clip,
                pageNum,
                showRepository,
                savedPositionDao
            )
            if (featuredClip != null)
                clipList.add(featuredClip)
        }

        LOGD(TAG, "featured cliplist size: ${clipList.size}")

        return clipList
    }

    /**
     * Normalises each keyword to lower case in the default locale and turns every space into a
     * hyphen. For example, "Climate Change" becomes "climate-change", and two spaces in a row give
     * two hyphens. An absent, null or non-array keywords field gives an empty list.
     */
    private fun parseAndSetKeyword(clip: JsonNode): MutableList<String> {
        var keywords: MutableList<String> = ArrayList()
        if (!clip.at("/keywords").isNull && clip.at("/keywords").isArray) {
            for (keyword in clip.at("/keywords")) {
                keywords.add(keyword.asText().lowercase(Locale.getDefault()).replace(" ", "-"))
            }
        }

        return keywords
    }


    /**
     * Builds a regular clip with src as the fourth argument and empty fifth and sixth arguments.
     * It sets category to "" and pageNumber to -1, which marks a non-featured clip. Any
     * IllegalArgumentException while building or looking up returns null, which createClipList
     * skips.
     */
    private fun createClip(
        clip: JsonNode,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): ProgramAudioStream? {
        try {
            val tmpClip = ProgramAudioStream(
                clip.at("/clipID").asText(),
                clip.at("/showID").asText(),
                clip.at("/title").asText(),
                clip.at("/src").asText(),
                "",
                "",
                clip.at("/duration").asLong(),
                clip.at("/description").asText(),
                clip.at("/airdate").asLong(),
                clip.at("/releasedAtPretty").asText(),
                clip.at("/releasedAt").asLong(),
                clip.at("/webURL").asText()
            )

            tmpClip.clipType = clip.at("/clipType").asText()
            tmpClip.podcastable = clip.at("/podcastable").asBoolean()
            tmpClip.setGeotarget(clip.at("/geoTarget").asText())
            tmpClip.category = ""
            tmpClip.pageNumber = -1
            tmpClip.keywords = parseAndSetKeyword(clip)
            // Only an explicit JSON null skips these assignments. A missing field gives a missing
            // node, which is not null, so asInt stores 0.
            if (!clip.at("/seasonNumber").isNull) {
                tmpClip.seasonNumber = clip.at("/seasonNumber").asInt()
            }
            if (!clip.at("/episodeNumber").isNull) {
                tmpClip.episodeNumber = clip.at("/episodeNumber").asInt()
            }

            // A show flagged originalPodcast is replaced by the podcast record found through its
            // programId. If that lookup fails, program is left unset rather than falling back to
            // the show. An unknown showID also leaves program unset.
            val show = showRepository.getShowByShowId(clip.at("/showID").asText())
            if (show != null && show.originalPodcast) {
                val podcast = showRepository.getPodcastById(show.programId)
                if (podcast != null)
                    tmpClip.program = podcast
            } else if (show != null) {
                tmpClip.program = show
            }
            // The saved position is looked up with the same clipID that was passed to the
            // constructor.
            tmpClip.savedPosition =
                savedPositionDao.getSavedPositionByClipId(clip.at("/clipID").asText())

            return tmpClip
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, e.localizedMessage)
            return null
        }
    }


    /**
     * Builds a podcast episode with url in the slot where regular clips take src, and mediaURL as
     * the fifth argument. clipType, podcastable and geotarget get fixed values instead of JSON
     * fields. There is no catch here, so an exception from the constructor or the lookups passes
     * out through createClipList to the caller.
     */
    private fun createPodcastClip(
        clip: JsonNode,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): ProgramAudioStream {

        val tmpClip = ProgramAudioStream(
            clip.at("/clipID").asText(),
            clip.at("/showID").asText(),
            clip.at("/title").asText(),
            clip.at("/url").asText(),
            clip.at("/mediaURL").asText(),
            "",
            clip.at("/duration").asLong(),
            clip.at("/description").asText(),
            clip.at("/airdate").asLong(),
            clip.at("/releasedAtPretty").asText(),
            clip.at("/releasedAt").asLong(),
            clip.at("/webURL").asText()
        )
        // featuredScore and recencyIndex become 0 when absent, since asInt on a missing node is 0.
        tmpClip.podcastFeaturedScore = clip.at("/featuredScore").asInt()
        tmpClip.podcastRecencyIndex = clip.at("/recencyIndex").asInt()
        tmpClip.clipType = "Episode"
        tmpClip.podcastable = true
        tmpClip.setGeotarget("Global")
        tmpClip.category = ""
        tmpClip.pageNumber = -1
        tmpClip.keywords = parseAndSetKeyword(clip)
        // at never returns null, so each let block always runs. Missing or explicitly null season
        // and episode numbers become 0, unlike createClip, where an explicit null leaves the
        // property untouched.
        clip.at("/seasonNumber")?.let {
            tmpClip.seasonNumber = it.asInt()
        }
        clip.at("/episodeNumber")?.let {
            tmpClip.episodeNumber = it.asInt()
        }
        // Restricted only when contentTier equals "authenticated" ignoring case. For example,
        // "Authenticated" gives true, while a missing field reads as "" and gives false.
        clip.at("/contentTier")?.let {
            val contentTierString = it.asText()
            tmpClip.setIsRestricted(
                contentTierString.equals("authenticated", ignoreCase = true))
        }

        // The showID is looked up only among podcasts, and no match leaves program unset.
        val show = showRepository.getPodcastById(clip.at("/showID").asText())
        if (show != null) {
            tmpClip.program = show
        }

        tmpClip.savedPosition = savedPositionDao.getSavedPositionByClipId(clip.at("/clipID").asText())

        return tmpClip
    }

    /**
     * A featured clip takes imageURL as the sixth argument, its category from JSON and the
     * requested pageNum. It stores the fixed text "Released at Pretty" instead of reading
     * releasedAtPretty.
     */
    private fun createFeaturedClip(
        clip: JsonNode, pageNum: Int, showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): ProgramAudioStream? {
        return try {
            val tmpClip = ProgramAudioStream(
                clip.at("/clipID").asText(),
                clip.at("/showID").asText(),
                clip.at("/title").asText(),
                clip.at("/src").asText(),
                "",
                clip.at("/imageURL").asText(),
                clip.at("/duration").asLong(),
                clip.at("/description").asText(),
                clip.at("/airdate").asLong(),
                "Released at Pretty",
                clip.at("/releasedAt").asLong(),
                clip.at("/webURL").asText()
            )
            tmpClip.clipType = clip.at("/clipType").asText()
            tmpClip.podcastable = clip.at("/podcastable").asBoolean()
            tmpClip.setGeotarget(clip.at("/geoTarget").asText())
            tmpClip.category = clip.at("/category").asText()
            tmpClip.pageNumber = pageNum
            tmpClip.keywords = parseAndSetKeyword(clip)
            if (!clip.at("/seasonNumber").isNull) tmpClip.seasonNumber =
                clip.at("/seasonNumber").asInt()
            if (!clip.at("/episodeNumber").isNull) tmpClip.episodeNumber =
                clip.at("/episodeNumber").asInt()

            // A clip whose show is not in the repository is rejected. The thrown exception is
            // caught below, the clip becomes null, and createFeaturedClipList leaves it out. There
            // is no podcast substitution here, unlike createClip.
            val show = showRepository.getShowByShowId(clip.at("/showID").asText())
                ?: throw java.lang.IllegalArgumentException()
            tmpClip.program = show
            tmpClip.savedPosition =
                savedPositionDao.getSavedPositionByClipId(clip.at("/clipID").asText())
            tmpClip
        } catch (e: java.lang.IllegalArgumentException) {
            LOGE(TAG, "Error creating feautred clip: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Builds one Playlog per element of data.episodes, each tagged with the caller's showId rather
     * than a value from the JSON. Missing numbers give 0 and a missing episodeDatePretty gives an
     * empty string. Any caught failure discards entries already built and returns an empty list.
     */
    fun parseEpisodePlaylogs(showId: String, inputStream: InputStream): List<Playlog> {
        val mapper = ObjectMapper()

        val playlogs = ArrayList<Playlog>()
        try {
            val rootNode = mapper.readTree(inputStream)
            var heatWeekDataNode = rootNode.at("/data")
            heatWeekDataNode = heatWeekDataNode.at("/episodes")

            for (episode in heatWeekDataNode) {
                val episodeDateId = episode.at("/episodeDateId").asLong()
                val episodeDatePretty = episode.at("/episodeDatePretty").asText()
                val trackCount = episode.at("/trackCount").asInt()
                val playlog = Playlog(showId, episodeDateId, episodeDatePretty, trackCount)
                playlogs.add(playlog)
            }
            return playlogs
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.originalMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error parsing data: ${e.localizedMessage}")
        }

        return emptyList()
    }

    /**
     * Reads each element of data directly into a PlaylogMeta entry, in document order. A missing
     * field gives 0 or an empty string. On failure, a new empty ArrayList is returned and partial
     * results are dropped.
     */
    fun parsePlaylogMetadata(inputStream: InputStream): ArrayList<PlaylogMeta> {
        val mapper = ObjectMapper()

        val playlogMetaList = ArrayList<PlaylogMeta>()
        try {
            val rootNode = mapper.readTree(inputStream)
            val metaDataNode = rootNode.at("/data")

            for (metaData in metaDataNode) {
                val broadcastedTime: Long = metaData.at("/broadcastedTime").asLong()
                val composer: String = metaData.at("/composers").asText()
                val title: String = metaData.at("/title").asText()
                val artist: String = metaData.at("/artists").asText()
                val album: String = metaData.at("/album").asText()
                val playlogMeta =
                    PlaylogMeta(broadcastedTime, composer, title, artist, album)
                playlogMetaList.add(playlogMeta)
            }
            return playlogMetaList
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.originalMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error parsing data: ${e.localizedMessage}")
        }

        return ArrayList()
    }

    /**
     * Works on an already parsed node, so no stream is read here. Its result is whatever
     * createPodcastNewReleaseClipList builds from the newReleases child of dataNode.
     */
    fun parsePodcastNewReleaseClips(
        dataNode: JsonNode,
        showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): List<ProgramAudioStream> {
        try {
            val newReleasesNode = dataNode.at("/newReleases")
            return createPodcastNewReleaseClipList(newReleasesNode, showRepository, savedPositionDao)
        } catch (e: JsonProcessingException) {
            LOGE(TAG, "Error processing JSON: ${e.originalMessage}")
        } catch (e: IOException) {
            LOGE(TAG, "Error reading data: ${e.localizedMessage}")
        }
        return emptyList()
    }

    /**
     * Each release wraps its episode in featuredEpisode, which goes to createPodcastClip. An entry
     * without that field is still passed on as a missing node, so it still produces a clip.
     */
    private fun createPodcastNewReleaseClipList(
        newReleasesNode: JsonNode, showRepository: ShowRepository,
        savedPositionDao: SavedPositionDao
    ): List<ProgramAudioStream> {
        val clipList: MutableList<ProgramAudioStream> = ArrayList()
        for (node in newReleasesNode) {
            val clipNode = node.at("/featuredEpisode")
            clipList.add(createPodcastClip(clipNode, showRepository, savedPositionDao))
        }
        return clipList
    }

}
