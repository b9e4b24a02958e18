/*
 * Binds a MusicLineup into a collection card that shows its name and up to four playlist
 * thumbnails in fixed image views, and forwards card taps to the callback. All thumbnails load
 * through one helper at SMALL width and a 1:1 ratio. unbind clears all four views, which matters
 * because bind leaves unused views untouched.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicCollectionBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios.Ratio1x1
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.MusicLineup
import torvonia.ca.listenandroid.data.database.entities.Playlist

class MusicCollectionViewHolder(
    private val binding: ItemMusicCollectionBinding,
    private val onClick: (position: Int, item: MusicLineup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val tag = MusicCollectionViewHolder::class.simpleName

    private fun loadImage(view: ImageView, imageUrl: String) {
        view.loadImageWithGlide(
            url = imageUrl,
            width = ImageWidths.SMALL,
            ratio = Ratio1x1
        )
    }

    fun bind(position: Int, collection: MusicLineup) {
        binding.let {

            it.tvPlaylistCollectionTitle.text = collection.name

            // Load the images of the first four playlists; a shorter list stops at the first missing one
            try {

                // An index past the end of the list and an element that is not a Playlist both
                // throw RuntimeException subclasses, so either one stops loading at that slot.
                // Later views keep whatever drawable they had: a two-item list leaves images 3 and
                // 4 as unbind or an earlier bind left them.
                loadImage(
                    view = it.ivPlaylistCollectionImage1,
                    imageUrl = (collection.musicStreams[0] as Playlist).imageURL
                )

                loadImage(
                    view = it.ivPlaylistCollectionImage2,
                    imageUrl = (collection.musicStreams[1] as Playlist).imageURL
                )

                loadImage(
                    view = it.ivPlaylistCollectionImage3,
                    imageUrl = (collection.musicStreams[2] as Playlist).imageURL
                )

                loadImage(
                    view = it.ivPlaylistCollectionImage4,
                    imageUrl = (collection.musicStreams[3] as Playlist).imageURL
                )

            } catch (e: RuntimeException) {
                // The exception is swallowed, so the click listener below is still set even when
                // fewer than four images load.
                e.localizedMessage
            }

            // Card click
            it.cvPlaylistCollectionContainer.setOnClickListener {
                // Reports the position given to bind, captured when the listener was set.
                onClick(position, collection)
            }
        }
    }

    /**
     * Clears the loaded images.
     */
    fun unbind() {
        binding.ivPlaylistCollectionImage1.setImageDrawable(null)
        binding.ivPlaylistCollectionImage2.setImageDrawable(null)
        binding.ivPlaylistCollectionImage3.setImageDrawable(null)
        binding.ivPlaylistCollectionImage4.setImageDrawable(null)
    }
}
