/*
 * Loads a Diagnostic in the view model's coroutine scope and exposes it read-only as LiveData;
 * each startDiagnostic call starts a new load with a new DiagnosticUtil.
 */
package ule.android.cbc.ca.listenandroid.personalization.diagnostic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.data.Diagnostic
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.util.DiagnosticUtil

class DiagnosticViewModel : ViewModel() {
    private val mutableDiagnosticLiveData = MutableLiveData<Diagnostic>()
    val diagnosticLiveData: LiveData<Diagnostic> = mutableDiagnosticLiveData

    private fun fetchData() {
        viewModelScope.launch {
            val diagnostic = DiagnosticUtil().getDiagnostic()
            // postValue hands the result to the main thread, so observers get only the latest
            // value if several loads finish before it runs.
            mutableDiagnosticLiveData.postValue(diagnostic)
        }
    }

    fun startDiagnostic() {
        fetchData()
    }
}
