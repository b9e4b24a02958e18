/*
 * Room access to the Podcasts table. Only getAllPodcasts is observable; the other reads block the
 * calling thread. Inserts replace rows that share a primary key.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.podcast

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast

@Dao
interface PodcastDao {

    @Query("SELECT * FROM Podcasts ORDER BY podcastId ASC")
    fun getAllPodcasts(): LiveData<List<Podcast>>

    @Query("SELECT * FROM Podcasts WHERE featured = 1 ORDER BY seasonNumber DESC")
    fun getFeaturedPodcastsNotObservable(): List<Podcast>

    /**
     * IS compares like = here, but it also matches rows whose podcastId is null.
     */
    @Query("SELECT * FROM Podcasts WHERE podcastId IS :podcastId")
    fun getPodcastById(podcastId: String): Podcast

    @Query("SELECT * FROM Podcasts WHERE podcastId IN (:podcastIds)")
    fun getPodcastsByIds(podcastIds: List<Int>): List<Podcast>

    @Insert(onConflict = (OnConflictStrategy.REPLACE))
    fun insert(podcasts: List<Podcast>)

    @Query("SELECT * FROM Podcasts ORDER BY name ASC")
    fun getAllPodcastsAZ(): List<Podcast>

    @Query("DELETE FROM Podcasts")
    fun deleteAllShows()
}
