/*
 * Backs the podcasts page. It has four section tables (new releases, featured, sponsored,
 * essentials), each filled by a REPLACE insert and cleared by its own delete. It also queries
 * shows for podcasts, meaning rows with podcast = 1. isEmpty looks only at the new releases table.
 * Section reads have no ORDER BY.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageEssentials
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageFeatured
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageNewReleases
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageSponsored
import torvonia.ca.listenandroid.data.database.entities.DataShow

@Dao
interface PodcastsPageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewReleases(newReleases: List<DataPodcastsPageNewReleases?>)


    @Query("SELECT * FROM podcasts_page_new_releases")
    suspend fun getNewReleases(): List<DataPodcastsPageNewReleases>

    @Query("DELETE FROM podcasts_page_new_releases")
    suspend fun deleteNewReleases()

    /**
     * Returns podcasts that are not on air, sorted by title. getPodcastCategories uses the same
     * filter, so its categories match this list.
     */
    @Query("SELECT * FROM shows WHERE podcast = 1 AND onAir = 0 ORDER BY title ASC")
    suspend fun getAllPodcastsWithCategory(): List<DataShow>

    /**
     * DISTINCT returns each category once. Empty strings and NULL categories are both skipped.
     */
    @Query("SELECT DISTINCT category FROM shows WHERE category != '' AND category IS NOT NULL AND podcast = 1 AND onAir = 0")
    suspend fun getPodcastCategories(): List<String>

    /**
     * Has no onAir filter, so paid podcasts that are on air are included, unlike the two queries
     * above.
     */
    @Query("SELECT * FROM shows WHERE podcast = 1 AND paid = 1 ORDER BY title ASC")
    suspend fun getPaidPodcasts(): List<DataShow>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeatured(featured: List<DataPodcastsPageFeatured?>)

    @Query("SELECT * FROM podcasts_page_featured")
    suspend fun getFeatured(): List<DataPodcastsPageFeatured>

    @Query("DELETE FROM podcasts_page_featured")
    suspend fun deleteFeatured()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSponsored(sponsored: List<DataPodcastsPageSponsored?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEssentials(essential: List<DataPodcastsPageEssentials?>)

    @Query("SELECT * FROM podcasts_page_essentials")
    suspend fun getEssentials(): List<DataPodcastsPageEssentials>

    @Query("DELETE FROM podcasts_page_sponsored")
    suspend fun deleteSponsored()

    @Query("DELETE FROM podcasts_page_essentials")
    suspend fun deleteEssentials()

    @Query("SELECT NOT EXISTS(SELECT 1 FROM podcasts_page_new_releases)")
    suspend fun isEmpty(): Boolean

    /**
     * Rows come back in database order, not in the order of showIds.
     */
    @Query("SELECT * FROM shows WHERE id IN (:showIds)")
    suspend fun getShowsByShowIds(showIds: List<String>): List<DataShow>

}
