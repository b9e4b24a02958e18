/*
 * Wraps the play-history repository for UI code. History comes back as LiveData, while deletion,
 * counting and validation run in viewModelScope coroutines that end when the model is cleared.
 */
package ule.android.cbc.ca.listenandroid.personalization.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory

class PlayHistoryViewModel @Inject
constructor(private val mHistoryRepository: PlayHistoryRepository) : ViewModel() {

    fun getPlayHistory(): LiveData<List<PlayHistory>>{
        return mHistoryRepository.getPlayHistory()
    }

    fun deletePlayHistory(){
        viewModelScope.launch {
            mHistoryRepository.deletePlayHistory()
        }
    }

    // The count is delivered through the callback, not a return value, once the repository call
    // inside the coroutine completes.
    fun getHistoryCount(onResult: (count: Int) -> Unit){
        viewModelScope.launch {
            val count = mHistoryRepository.getHistoryCount()
            onResult (count)
        }
    }

    fun checkPlaylistInHistoryIfValid(){
        // Unlike the other launches in this class, this one runs on the IO dispatcher.
        viewModelScope.launch (Dispatchers.IO){
            mHistoryRepository.checkIfPlaylistInHistoryIsValid()
        }
    }
}
