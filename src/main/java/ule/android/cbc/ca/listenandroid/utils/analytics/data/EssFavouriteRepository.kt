package ule.android.cbc.ca.listenandroid.utils.analytics.data

import android.app.Application
import android.content.Context

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class EssFavouriteRepository(application: Application) {
    private val mContext: Context = application.applicationContext

    // The Application Database
    private val mDB: ListenRoomDatabase = ListenRoomDatabase.getDatabase(mContext)

    // Favourites Database Interface
    private val mEssFavouriteDao: EssFavouriteDao = mDB.essFavouriteDao()

    fun insertEssFavourite(essFavourite: EssFavourite) {
        mEssFavouriteDao.insert(essFavourite)
    }

    fun insertListOfEssFavourites(essFavouriteList: List<EssFavourite>) {
        mEssFavouriteDao.insertListOfFavourites(essFavouriteList)
    }

    fun removeEssFavouriteById(essFavouriteId: Int) {
        mEssFavouriteDao.deleteEssFavouritebyId(essFavouriteId)
    }

    fun removeEssFavouriteByContentId(essContentId: String) {
        mEssFavouriteDao.deleteEssFavouriteByContentId(essContentId)
    }

    fun removeAllEssFavourites() {
        mEssFavouriteDao.deleteAll()
    }

    fun getAllEssFavourites(): List<EssFavourite> {
        return mEssFavouriteDao.getAllEssFavourites()
    }

    fun getAllEssWithTimeStamp(): List<EssFavourite> {
        return mEssFavouriteDao.getAllEssWithTimeStamp()
    }

    /**
     * Only rows with no timestamp and the given type are returned.
     */
    fun getEssFavouritesNoTimeStamp(type: Int): List<EssFavourite> {
        return mEssFavouriteDao.getEssFavouritesNoTimeStampByType(type)
    }

    /**
     * All matching rows are loaded just to be counted.
     */
    fun getEssFavouritesNoTimeStampCount(): Int {
        return mEssFavouriteDao.getEssFavouritesNoTimeStamp().size
    }

    fun getAllEssWithTimeStampCount(): Int {
        return mEssFavouriteDao.getAllEssWithTimeStamp().size
    }

    fun getEssFavouriteCountByType(type: Int): Int {
        return mEssFavouriteDao.getEssFavouritesByType(type).size
    }

    /*
     * Parse the JSON response string and count the entries of the given type whose end id is empty
     * and whose entity has the given type. Returns -1 if the JSON can't be parsed.
     */
    private fun parseCount(response: String, entryType: String, entityType: String): Int {

        val mapper = ObjectMapper()

        try {
            var count = 0
            val mainJsonTree = mapper.readTree(response)

            // A top-level value that is not an array gives 0, not -1.
            if (mainJsonTree.isArray) {
                val objectIterator: Iterator<JsonNode> = mainJsonTree.iterator()
                while (objectIterator.hasNext()) {
                    val objectNode: JsonNode = objectIterator.next()
                    // A missing path yields a node whose asText() is empty, so entries without a
                    // type never match.
                    if (objectNode.at("/type").asText() == entryType) {
                        // An absent end or id also reads as empty, so those entries are counted.
                        val idText = objectNode.at("/end").at("/id").asText()
                        if (idText.isEmpty()) {
                            val entityTypeText = objectNode.at("/entity").at("/type").asText()
                            if (entityTypeText == entityType) {
                                count += 1
                            }
                        }
                    }
                }
            }
            return count
        } catch (e: JsonProcessingException) {
            LogUtils.LOGE("EssFavouriteRepository", "Error parsing JSON: " + e.localizedMessage)
            return -1
        }

    }

    /*
     * Parse the JSON response string and return a count for our show podcast types
     */
    fun parseShowPodccastCount(response: String): Int {
        // Each term parses the response again. If the JSON is malformed, -1 is returned.
        val showCount = parseCount(response, "EssLikes", "AudioDbShow")
        if (showCount == -1) return -1
        return showCount +
               parseCount(response, "EssLikes", "ProgramGuideProgram") +
               parseCount(response, "EssLikes", "NeuroMusicProgram")
    }

    /*
     * Parse the JSON response string and return a count for our playlist types
     */
    fun parsePlaylistCount(response: String): Int {
        // Returns -1 if the response cannot be parsed.
        return parseCount(response, "EssLikes", "NeuroMusicPlaylist")
    }

    /*
     * Parse the JSON response string and return a count for our clip types
     */
    fun parseClipCount(response: String): Int {
        // Clips come from bookmarks rather than likes.
        return parseCount(response, "EssBookmarks", "AudioDbClip")
    }


}
