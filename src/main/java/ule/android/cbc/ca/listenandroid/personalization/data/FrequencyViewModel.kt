/*
 * Exposes the stored frequencies to UI code. Construction starts a background insert through the
 * repository, and the getters read straight through to it.
 */
package ule.android.cbc.ca.listenandroid.personalization.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.FrequencyRepository
import ule.android.cbc.ca.listenandroid.data.entity.personalization.Frequency

class FrequencyViewModel @Inject constructor(private val mFrequencyRepository: FrequencyRepository) : ViewModel() {

    init {
        // The insert runs asynchronously in viewModelScope and is cancelled when the model is
        // cleared, so the getters below can run before it finishes.
        viewModelScope.launch {
            mFrequencyRepository.insertFrequencies()
        }
    }

    fun getAllFrequencies(): List<Frequency> {
        // The !! throws if the repository returns null, and filterNotNull drops any null entries
        // from the list.
        return mFrequencyRepository.getFrequencies()!!.filterNotNull()
    }

    fun getFrequenciesByProvince(province: String): List<Frequency> {
        return mFrequencyRepository.getFrequenciesByProvince(province)
    }

    fun getFrequencyCount(): LiveData<Int> {
        return mFrequencyRepository.getFrequencyCount()
    }
}
