/*
 * Shows a favourite state in the live player: given a flag, it logs the fragment's show id and,
 * while the fragment still has a view, switches the favourite icon and label between their
 * favourited and default versions. It implements (Boolean) -> Unit, so it can be passed anywhere
 * that callback type is expected.
 */
package ule.android.cbc.ca.listenandroid.player.view

import android.widget.ImageView
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.utils.LogUtils

internal class FavouriteStateUpdater(private val fragment: LivePlayerFragment) : (Boolean) -> Unit {
    override fun invoke(isFav: Boolean) {
        LogUtils.LOGD(
            LivePlayerFragment.TAG,
            "updateFavouriteUI for " + fragment.mShowId + " -- fav: " + isFav
        )
        // The callback can run after the fragment's view is gone, and requireView would then throw
        // IllegalStateException, so this returns without touching the UI.
        if (fragment.view == null) return
        if (isFav) {
            // Each lookup uses a safe call, so a layout without this id is skipped rather than
            // crashing.
            fragment.requireView().findViewById<ImageView>(R.id.iv_add_favourite_live_player)?.apply {
                setImageResource(R.drawable.ic_asset_cbc_listen_player_add_to_favourites_on_33h_33w)
            }

            fragment.requireView().findViewById<TextView>(R.id.tv_add_favourite_live_player)?.apply {
                text = fragment.getString(R.string.is_favourited_label)
            }

        } else {
            fragment.requireView().findViewById<ImageView>(R.id.iv_add_favourite_live_player)?.apply {
                setImageResource(R.drawable.ic_asset_cbc_listen_player_add_to_favourites_33h_33w)
            }
            fragment.requireView().findViewById<TextView>(R.id.tv_add_favourite_live_player)?.apply {
                text = fragment.getString(R.string.add_to_favourites_label)
            }
        }
    }
}
