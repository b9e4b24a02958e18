/*
 * Returns the fragment's argument Bundle when invoked. It throws IllegalStateException if the
 * arguments were never set.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import android.os.Bundle
import androidx.fragment.app.Fragment

public class DetailsFragmentNavArgsLambda(
    private val fragment: Fragment,
) : Function0<Bundle> {
    public override fun invoke(): Bundle {
        // The arguments are read at each call rather than at construction, so a Bundle set later
        // is still seen.
        val result = fragment.getArguments()
        if (result == null)
            throw IllegalStateException("Fragment $fragment has null arguments")

        return result
    }
}
