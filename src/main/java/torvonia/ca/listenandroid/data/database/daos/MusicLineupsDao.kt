/*
 * Reads and writes two catalogue tables, music_lineup and playlist_lineup. In both, a featured
 * value above 0 marks an item for the featured or hero lists and ranks those items. For the rest,
 * `order` and then id give a fixed sort. Inserts replace rows on a key clash, and the isEmpty
 * checks tell a caller whether a table still needs filling.
 */
package torvonia.ca.listenandroid.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import torvonia.ca.listenandroid.data.database.entities.DataMusicLineup
import torvonia.ca.listenandroid.data.database.entities.DataPlaylistLineup
import kotlinx.coroutines.flow.Flow

@Dao
interface MusicLineupsDao {

    // Music lineup

    @Query("SELECT * FROM music_lineup WHERE featured > 0 ORDER BY featured, `order` ASC")
    suspend fun getMusicCollections(): List<DataMusicLineup>

    /**
     * Only rows that are unfeatured and on air, so these are the on-air lineups that
     * getMusicCollections leaves out.
     */
    @Query("SELECT * FROM music_lineup WHERE featured = 0 AND onAir = 1 ORDER BY `order`, id ASC")
    suspend fun getMusicLineupsNoCollections(): List<DataMusicLineup>

    /**
     * Unlike the query above, this one includes featured lineups. The Flow emits again whenever
     * music_lineup changes.
     */
    @Query("SELECT * FROM music_lineup WHERE onAir = 1 ORDER BY `order`, id ASC")
    fun getMusicLineups(): Flow<List<DataMusicLineup>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMusicLineups(musicLineups: List<DataMusicLineup>)

    @Query("DELETE FROM music_lineup")
    suspend fun deleteMusicLineups()

    @Query("SELECT NOT EXISTS(SELECT 1 FROM music_lineup)")
    suspend fun isMusicLineupsEmpty(): Boolean

    // Playlists

    @Query("SELECT * FROM playlist_lineup WHERE featured > 0 ORDER BY featured, `order`, id ASC")
    suspend fun getHeroPlaylists(): List<DataPlaylistLineup>

    /**
     * Playlists that belong to one lineup, matched by lineupId.
     */
    @Query("SELECT * FROM playlist_lineup WHERE lineupId = :lineupId ORDER BY `order`, id ASC")
    suspend fun getPlaylistsForLineup(lineupId: String): List<DataPlaylistLineup>

    @Query("SELECT * FROM playlist_lineup WHERE id = :playlistId")
    suspend fun getPlaylistById(playlistId: String): DataPlaylistLineup?

    @Query("SELECT * FROM playlist_lineup WHERE id IN (:playlistsIds) ORDER BY `order`, id ASC")
    suspend fun getPlaylistsByIds(playlistsIds: List<String>): List<DataPlaylistLineup>

    /**
     * getPlaylistLineupsOnce runs the same query as a single read.
     */
    @Query("SELECT * FROM playlist_lineup ORDER BY `order`, id ASC")
    fun getPlaylistLineups(): Flow<List<DataPlaylistLineup>>

    @Query("SELECT * FROM playlist_lineup ORDER BY `order`, id ASC")
    suspend fun getPlaylistLineupsOnce(): List<DataPlaylistLineup>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaylists(playlists: List<DataPlaylistLineup>)

    @Query("DELETE FROM playlist_lineup")
    suspend fun deletePlaylists()

    @Query("SELECT NOT EXISTS(SELECT 1 FROM playlist_lineup)")
    suspend fun isPlaylistsEmpty(): Boolean
}
