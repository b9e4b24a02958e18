package ule.android.cbc.ca.listenandroid.program.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD

/**
 * Receives the alarm ProgramInformationManager sets for the end of the program that finishes
 * first: the finished programs are dropped and the current program's metadata refreshed, then the
 * alarm is set again for the next program to end.
 */
class ProgramAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LOGD(TAG, "onReceive: ${intent.action}")
        if (intent.action == ProgramInformationManager.PROGRAM_UPDATE_ACTION) {
            ProgramInformationManager.sInstance.updateProgramInformation()
            AppExecutors.getInstance().diskIO().execute { ProgramInformationManager.sInstance.setProgramUpdateAlarm() }
        }
    }

    companion object {
        private const val TAG = "ProgramAlarmReceiver"
    }
}
