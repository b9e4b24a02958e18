/*
 * Keeps the local podcast category table in step with the server and passes it on to callers.
 * insertCategories replaces the stored rows with a freshly downloaded list. The two getters hand
 * back the DAO's LiveData unchanged.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.podcast

import androidx.lifecycle.LiveData
import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.data.api.converter.ShowJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.CategoryDao
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Category
import ule.android.cbc.ca.listenandroid.data.entity.podcast.CategoryWithPodcasts
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

class CategoryRepository @Inject constructor(mDB: ListenRoomDatabase) {
    private val mCategoryDao: CategoryDao = mDB.categoryDao()

    /**
     * Runs synchronously on the caller's thread. The download and parse finish before anything is
     * deleted, so a network or parse failure leaves the stored categories as they were. Any
     * exception, including one from the delete or insert, is only logged and never reaches the
     * caller.
     */
    fun insertCategories() {
        try {
            val url = AppSettings.getInstance().baseUrl + "podcasts/categories?idsOnly=true"
            val inputStream = NetworkHelper.getInstance().downloadStream(url)
            val handler = ShowJSONHandler
            val listCategories = handler.parseCategoryInformation(inputStream)
            mCategoryDao.deleteAllCategories()
            mCategoryDao.insert(listCategories)
        } catch (e: Exception) {
            LOGE(TAG, "Error inserting categories: ${e.localizedMessage}")
        }
    }

    fun getCategories(): LiveData<List<Category>> {
        return mCategoryDao.getCategories()
    }

    fun getCategoriesWithPodcasts(): LiveData<List<CategoryWithPodcasts>> {
        return mCategoryDao.getCategoriesWithPodcasts()
    }

    companion object {
        const val TAG = "ShowRepository"
    }
}
