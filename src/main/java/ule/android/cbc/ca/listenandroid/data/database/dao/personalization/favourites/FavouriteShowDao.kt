/*
 * Room data access for the favourite_shows table, which holds both shows and podcasts, told apart
 * by the isPodcast column (0 for shows, 1 for podcasts). Lists are ordered newest timestamp first.
 * Metadata reads inner-join Shows on id = show_id and return LiveData, so a favourite whose show
 * is not in Shows is left out. Lookups and deletes go by show_id, inserts replace on conflict, and
 * counts are available for all rows or per kind.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow
import ule.android.cbc.ca.listenandroid.data.entity.program.Show

@Dao
interface FavouriteShowDao {
    /**
     * Returns shows and podcasts together, with no isPodcast filter.
     */
    @Query("SELECT * FROM favourite_shows ORDER BY timestamp DESC")
    fun getFavouriteShowsAndPodcasts(): List<FavouriteShow>

    /**
     * Null when the show is not favourited.
     */
    @Query("SELECT * FROM favourite_shows WHERE show_id = :showId")
    fun getFavouriteShowByShowId(showId: String): FavouriteShow?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavouriteShows(favouriteShows: List<FavouriteShow>)

    @Query("DELETE FROM favourite_shows WHERE show_id = :showId")
    fun deleteFavouriteShow(showId: String)

    /**
     * Only non-podcast favourites, carrying the favourite timestamp along with the Shows columns.
     */
    @Query(
        """
        SELECT c.*, f.timestamp 
            FROM Shows c INNER JOIN favourite_shows f 
            ON c.id = f.show_id WHERE f.isPodcast = 0 ORDER BY f.timestamp DESC"""
    )
    fun getFavouriteShowsMetadata(): LiveData<List<Show>>

    @Query("SELECT * FROM favourite_shows WHERE isPodcast = 0 ORDER BY timestamp DESC")
    fun getFavouriteShows(): List<FavouriteShow>

    /**
     * Podcasts only, newest first.
     */
    @Query("SELECT * FROM favourite_shows WHERE isPodcast = 1 ORDER BY timestamp DESC")
    fun getFavouritePodcasts(): List<FavouriteShow>

    /**
     * Same join as the shows metadata, but limited to isPodcast = 1.
     */
    @Query(
        """
        SELECT c.*, f.timestamp 
            FROM Shows c INNER JOIN favourite_shows f
            ON c.id = f.show_id 
            WHERE f.isPodcast = 1 ORDER BY f.timestamp DESC"""
    )
    fun getFavouritePodcastsMetadata(): LiveData<List<Show>>

    @Query(
        "SELECT count(*) FROM favourite_shows"
    )
    /**
     * Counts both shows and podcasts and re-emits on table changes.
     */
    fun getAllFavouritesCount(): LiveData<Int>

    @Query(
        "SELECT count(*) FROM favourite_shows WHERE isPodcast = 1"
    )
    fun getFavouritePodcastCount(): Int

    @Query(
        "SELECT count(*) FROM favourite_shows WHERE isPodcast = 0"
    )
    fun getFavouriteShowCount(): Int

    @Query(
        "SELECT count(*) FROM favourite_shows WHERE isPodcast = 0"
    )
    /**
     * Runs the same query as getFavouriteShowCount.
     */
    fun getFavouriteShowsCount(): Int
}
