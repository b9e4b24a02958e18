/*
 * Base for fragments whose whole view comes from getComposeView, with guarded navigation and a
 * loaded signal on each resume. Subclasses supply the view and optional analytics data, and
 * sendLoadedSignal must be assigned before onResume if that data is non-null. navigate calls the
 * NavController only when the source fragment is attached and its current destination defines the
 * requested action. In every other case it logs an error.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase
import kotlinx.coroutines.launch

abstract class BaseComposeFragment : Fragment() {
    lateinit var sendLoadedSignal: SendLoadedSignalUseCase

    abstract fun getPageAnalyticsData(): PageAnalyticsData?
    abstract fun getComposeView(): View?

    private val navigationError = "Unable to navigate to destination. Verify if NavDirection action is properly set on mobile_navigation.xml"

    fun navigate(from: Fragment, to: NavDirections) {
        try {
            if (from.isAdded) {
                // Looking up the action first avoids the exception that navigate throws when the
                // current destination has no such action, for example after a repeated tap has
                // already moved on.
                val destination = from.findNavController().currentDestination?.getAction(to.actionId)
                if (destination != null)
                    from.findNavController().navigate(to.actionId, to.arguments)
                else
                    Log.e(tag, navigationError)
            } else
                Log.e(tag, navigationError)
        } catch (exception: Exception) {
            Log.e(tag, exception.localizedMessage ?: navigationError)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getComposeView()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            getPageAnalyticsData()?.let { sendLoadedSignal.invoke(it) }
        }
    }

}
