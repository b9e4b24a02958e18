/*
 * Shows the player's menu buttons in a bottom sheet and reports the tapped button's type back to
 * the caller. The caller must call preparePage before the base class runs loadUi. When loadUi
 * runs, it either builds the list or dismisses the dialog if the buttons or the callback are
 * missing.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import androidx.recyclerview.widget.ConcatAdapter
import torvonia.ca.listenandroid.app_v2.databinding.FragmentBottomsheetDialogBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlayerMenuButtonAdapter
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlayerMenuButtonListAdapter
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButton
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType

class PlayerMenuBottomDialog: Hilt_PlayerMenuBottomDialog() {

    private val tag = PlayerMenuBottomDialog::class.simpleName
    /**
     * The default is an empty list, so isReady stays false until preparePage supplies at least one
     * button.
     */
    private var menuButtons = listOf<PlayerMenuButton>()
    /**
     * This is never read before isReady has confirmed it is initialized, so a missing preparePage
     * call leads to a dismiss instead of an exception.
     */
    private lateinit var onClicked: (PlayerMenuButtonType) -> Unit

    override fun getViewBinding(): FragmentBottomsheetDialogBinding {
        return FragmentBottomsheetDialogBinding.inflate(layoutInflater)
    }

    /**
     * Both parts are required: an empty button list with a callback, or buttons without a
     * callback, both count as not ready.
     */
    private fun isReady() = menuButtons.isNotEmpty() && ::onClicked.isInitialized

    override fun loadUi() {
        when (isReady()){
            true -> startUi()
            false -> dismiss()
        }
    }

    private fun startUi() {
        // Each click passes the button's type straight to the callback stored by preparePage.
        val buttonAdapter = PlayerMenuButtonAdapter { onClicked(it) }
        // Only this wrapping adapter is added to the ConcatAdapter, so the buttons reach the
        // RecyclerView through it.
        val listAdapter = PlayerMenuButtonListAdapter(buttonAdapter)
        val concatAdapter = ConcatAdapter()
        binding.rvBottomDialogContent.adapter = concatAdapter
        concatAdapter.addAdapter(listAdapter)
        // The list is submitted after the adapter chain is attached to the RecyclerView.
        buttonAdapter.submitList(menuButtons)
    }

    override fun clearRecyclerViewAdapter() {
        binding.rvBottomDialogContent.adapter = null
    }

    /**
     * Stores the list and callback as given. They are not read until loadUi runs.
     */
    fun preparePage(menuButtons: List<PlayerMenuButton>, onClicked: (PlayerMenuButtonType) -> Unit) {
        this.menuButtons = menuButtons
        this.onClicked = onClicked
    }

    override fun getPageAnalyticsData(): PageAnalyticsData? = null

}
