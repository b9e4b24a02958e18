package ule.android.cbc.ca.listenandroid.view.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LinearLayoutManager for the nested horizontal lists. Predictive item animations are off, so the
 * inner list is laid out only from its adapter's current items while the outer list rebinds.
 */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
