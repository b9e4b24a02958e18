/*
 * Holds the schedule screen's networkId and streamId and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "networkId" and "streamId". Both values are required and have no
 * defaults. Reading from a source that lacks either key throws IllegalArgumentException, and so
 * does a SavedStateHandle entry that holds null.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for the ScheduleFragment.
 */
data class ScheduleFragmentArgs(
    val networkId: Int,
    val streamId: Int
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        var result = Bundle()
        result.putInt("networkId", this.networkId)
        result.putInt("streamId", this.streamId)
        return result
    }

    @Suppress("CanBeVal")
    fun toSavedStateHandle(): SavedStateHandle {
        var result = SavedStateHandle()
        result.set("networkId", this.networkId)
        result.set("streamId", this.streamId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.setClassLoader(ScheduleFragmentArgs::class.java.classLoader)
            val __networkId : Int
            // containsKey is checked first because getInt returns 0 for an absent key, and that 0
            // could not be told apart from a real networkId of 0.
            if (bundle.containsKey("networkId")) {
                __networkId = bundle.getInt("networkId")
            } else {
                throw IllegalArgumentException("Required argument \"networkId\" is missing and does not have an android:defaultValue")
            }
            val __streamId : Int
            // streamId follows the same rule, so a Bundle holding only networkId still fails here.
            if (bundle.containsKey("streamId")) {
                __streamId = bundle.getInt("streamId")
            } else {
                throw IllegalArgumentException("Required argument \"streamId\" is missing and does not have an android:defaultValue")
            }
            return ScheduleFragmentArgs(__networkId, __streamId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ScheduleFragmentArgs {
            val __networkId : Int?
            if (savedStateHandle.contains("networkId")) {
                // A key can exist and still map to null, so this null check is separate from the
                // contains check above.
                __networkId = savedStateHandle.get<Int?>("networkId")
                if (__networkId == null) {
                    throw IllegalArgumentException("Argument \"networkId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"networkId\" is missing and does not have an android:defaultValue")
            }
            val __streamId : Int?
            if (savedStateHandle.contains("streamId")) {
                // Same as networkId: a stored null for streamId is rejected rather than unboxed.
                __streamId = savedStateHandle.get<Int?>("streamId")
                if (__streamId == null) {
                    throw IllegalArgumentException("Argument \"streamId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"streamId\" is missing and does not have an android:defaultValue")
            }
            return ScheduleFragmentArgs(__networkId, __streamId)
        }
    }
}
