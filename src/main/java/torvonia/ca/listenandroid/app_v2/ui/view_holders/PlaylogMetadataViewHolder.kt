/*
 * Fills one playlog track entry with a header showing the broadcast time formatted by TimeUtil and
 * a nested metadata block for title, artist, album and composer. No click handling is attached.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaylogMetadataBinding
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.fromAllCaps
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata

class PlaylogMetadataViewHolder(
    private val binding: ItemPlaylogMetadataBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(playlogMetadata: PlaylogMetadata) {
        binding.apply {
            tvPlaylogMetadataHeader.text = TimeUtil.getPrettyTime(playlogMetadata.broadcastedTime)

            // Each of the four metadata strings goes through fromAllCaps rather than being shown
            // as stored.
            iPlaylogMetadata.tvMusicMetadataTitle.text = playlogMetadata.title.fromAllCaps()
            iPlaylogMetadata.tvMusicMetadataArtist.text = playlogMetadata.artists.fromAllCaps()
            iPlaylogMetadata.tvMusicMetadataAlbum.text = playlogMetadata.album.fromAllCaps()
            iPlaylogMetadata.tvMusicMetadataComposer.text = playlogMetadata.composers.fromAllCaps()
        }
    }
}
