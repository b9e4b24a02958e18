/*
 * Room data access for the frequencies table: batch insert with replace, full read, filter by
 * province or region, clear-all and an observable row count.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency

@Dao
interface FrequencyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFrequency(frequencies: List<Frequency>)

    @Query("SELECT * FROM frequencies")
    fun getAllFrequencies(): List<Frequency>

    /**
     * Only frequency_hz and provinceOrRegion are read, so other Frequency fields are not filled
     * from the row.
     */
    @Query("SELECT frequency_hz,provinceOrRegion FROM frequencies WHERE provinceOrRegion = :province")
    fun getFrequenciesByProvince(province: String): List<Frequency>

    /**
     * Empties the table; inserting afterwards gives a full replacement.
     */
    @Query("DELETE FROM frequencies")
    fun deleteAllFrequencies()

    /**
     * The count is delivered as LiveData and updates on table changes.
     */
    @Query("SELECT count(*) FROM frequencies")
    fun getFrequencyCount(): LiveData<Int>
}
