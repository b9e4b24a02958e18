/*
 * Room access to the Category table: observable lists ordered by title descending, a blocking
 * lookup by id, inserts and updates that replace on conflict, and a delete of every row.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.podcast

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Category
import ule.android.cbc.ca.listenandroid.data.entity.podcast.CategoryWithPodcasts

@Dao
interface CategoryDao {

    @Transaction
    @Query("SELECT * FROM Category ORDER BY title DESC")
    fun getCategoriesWithPodcasts(): LiveData<List<CategoryWithPodcasts>>

    @Query("SELECT * FROM Category ORDER BY title DESC")
    fun getCategories(): LiveData<List<Category>>

    @Query("SELECT * FROM Category WHERE id = :id")
    fun getCategory(id: Int): Category

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(categories: List<Category>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSingleCategory(category: Category)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCategory(category: Category)

    @Query("DELETE FROM Category")
    fun deleteAllCategories()
}
