/*
 * Generic base for fragments built on a view binding of type viewBinding, with guarded navigation
 * and a loaded signal on every resume. The subclass creates the binding in onCreateView, and
 * loadUi uses it from onViewCreated. onDestroyView runs clearRecyclerViewAdapter and then releases
 * the binding. onResume launches a coroutine in lifecycleScope that hands non-null analytics data
 * to sendLoadedSignal.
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
import androidx.viewbinding.ViewBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase
import kotlinx.coroutines.launch

abstract class BaseFragment<viewBinding : ViewBinding> : Fragment() {
    private val tag = BaseFragment::class.simpleName

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that span
     * throws NullPointerException.
     */
    private var _binding: viewBinding? = null
    lateinit var sendLoadedSignal: SendLoadedSignalUseCase

    abstract fun getViewBinding(): viewBinding
    abstract fun getPageAnalyticsData(): PageAnalyticsData?
    val binding: viewBinding
        get() = _binding!!

    /**
     * Does nothing when from is not attached. A missing action or a thrown exception is logged
     * under the Navigator tag instead.
     */
    fun navigate(from: Fragment, to: NavDirections) {
        try {
            if (from.isAdded) {
                val destination = from.findNavController().currentDestination?.getAction(to.actionId)
                if (destination != null) {
                    from.findNavController().navigate(to.actionId, to.arguments)
                } else {
                    Log.e("Navigator", "Unable to navigate to destination.")
                }
            }
        } catch (exception: Exception) {
            exception.localizedMessage.let { Log.e("Navigator", it ?: "Unable to navigate to destination.") }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is nulled, so subclasses can still reach their views here.
        clearRecyclerViewAdapter()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            getPageAnalyticsData()?.let { sendLoadedSignal.invoke(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadUi()
    }

    abstract fun loadUi()
    abstract fun clearRecyclerViewAdapter()

}
