/*
 * Shows a playlog in a list inside an alert dialog, opening at a chosen entry and stepping one
 * entry at a time with arrow buttons. setPlaylog must be called before the dialog is created,
 * because loadUi reads the list once in onCreateDialog. currentPosition is written by both the
 * snap callback and the arrow handlers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.app_v2.R
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import torvonia.ca.listenandroid.app_v2.databinding.FragmentDialogPlaylogBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaylogMetadataAdapter
import torvonia.ca.listenandroid.app_v2.util.makeItSnap
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata

class PlaylogDialogFragment: DialogFragment() {

    private var _binding: FragmentDialogPlaylogBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding or after onDestroyView clears it.
     */
    val binding  get() = _binding!!

    private val tag = "PlaylogDialogFragment"
    private var playlog: List<PlaylogMetadata> = listOf()
    /**
     * Index of the shown entry. The arrow handlers keep it within the bounds of playlog.
     */
    private var currentPosition = 0
    private var initialPosition = 0
    private val playlogMetadataAdapter = PlaylogMetadataAdapter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here because the root view is handed to the AlertDialog through setView.
        _binding = FragmentDialogPlaylogBinding.inflate(layoutInflater)
        loadUi()
        return AlertDialog.Builder(activity, R.style.Theme_ListenAndroid_Dialog).setView(binding.root).create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadUi() {
        binding.rvPlaylogDialogList.apply {
            // Whenever makeItSnap reports a position, it is stored as currentPosition, so the
            // arrows step from the snapped entry.
            makeItSnap {
                currentPosition = it
            }
            adapter = playlogMetadataAdapter
        }

        if (playlog.isNotEmpty()) {
            // Scrolling happens in the commit callback, after the list is applied. An empty
            // playlog submits nothing and skips the scroll.
            playlogMetadataAdapter.submitList(playlog){
                binding.rvPlaylogDialogList.scrollToPosition(initialPosition)
            }
        }

        binding.ivAlertPlaylogClose.setOnClickListener {
            dismiss()
        }

        binding.ivAlertPlaylogLeft.setOnClickListener {
            scrollLeft()
        }

        binding.ivAlertPlaylogRight.setOnClickListener {
            scrollRight()
        }
    }

    /**
     * At index 0 this does nothing; at index 3 it scrolls to 2. The index is updated at once, so
     * quick taps step several entries.
     */
    private fun scrollLeft() = if(currentPosition > 0 && playlog.isNotEmpty()) {
        binding.rvPlaylogDialogList.smoothScrollToPosition(currentPosition - 1)
        currentPosition -= 1
    } else Unit

    /**
     * With 5 entries, this moves only while currentPosition + 1 < 5, which stops at index 4. An
     * empty list never moves.
     */
    private fun scrollRight() = if(playlog.size > currentPosition + 1) {
        binding.rvPlaylogDialogList.smoothScrollToPosition(currentPosition + 1)
        currentPosition += 1
    } else Unit

    /**
     * initialPosition is stored without checking it against the list size.
     */
    fun setPlaylog(playlog: List<PlaylogMetadata>, initialPosition: Int) {
        this.playlog = playlog
        this.initialPosition = initialPosition
        this.currentPosition = initialPosition
    }
}
