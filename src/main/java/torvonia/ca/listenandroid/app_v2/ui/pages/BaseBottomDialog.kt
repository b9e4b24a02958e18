/*
 * Base for bottom sheet dialogs that get their view binding from the subclass and hold it only
 * while the view exists. Lifecycle callbacks drive the flow: onCreateView stores the binding,
 * onViewCreated calls loadUi, onDestroyView calls clearRecyclerViewAdapter and then drops the
 * binding. Each onResume sends the page's analytics data if there is any.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import torvonia.ca.listenandroid.app_v2.databinding.FragmentBottomsheetDialogBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

abstract class BaseBottomDialog: BottomSheetDialogFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView, so reading binding outside that span
     * throws.
     */
    private var _binding: FragmentBottomsheetDialogBinding? = null
    /**
     * Must be assigned before onResume whenever getPageAnalyticsData returns non-null.
     */
    lateinit var sendLoadedSignal: SendLoadedSignalUseCase
    abstract fun getViewBinding(): FragmentBottomsheetDialogBinding
    abstract fun getPageAnalyticsData(): PageAnalyticsData?
    val binding: FragmentBottomsheetDialogBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getViewBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
