/*
 * Holds the troubleshooting screen's state. A coroutine in the ViewModel scope fetches a
 * Diagnostic from the diagnostic tool and publishes it through a read-only LiveData. Requests to
 * allow notifications are passed on to the permissions handler.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TroubleshootViewModel(
    private val diagnosticTool: DiagnosticTool,
    private val permissionsHandler: PermissionsHandler
) : ViewModel() {
    private val mutableDiagnostic = MutableLiveData<Diagnostic>()
    val diagnostic: LiveData<Diagnostic>
        get() = mutableDiagnostic

    /**
     * The LiveData is set once getDiagnostic returns. The returned Job lets a caller wait for or
     * cancel the run, and it is cancelled when the ViewModel is cleared.
     */
    fun runDiagnostic(): Job = viewModelScope.launch {
        mutableDiagnostic.value = diagnosticTool.getDiagnostic()
    }

    fun allowNotifications(onRequestPermission: () -> Unit) {
        // Always asks for notifications to be turned on, never off, and hands the caller's
        // callback through to the handler.
        permissionsHandler.changeUserNotificationPermission(true, onRequestPermission)
    }
}
