/*
 * Holds the views of one playlog entry: the time, plus label and value text views with a divider
 * for each of composer, title, artist and album. Every id comes from the com.nobexinc.torvonia.rc
 * R class imported above, not this app's R.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.TextView

import com.nobexinc.torvonia.rc.R

class PlaylogMetadataViewHolder(itemView: View) : DetailsBaseViewHolder(itemView) {

    val time: TextView = itemView.findViewById(R.id.tv_playlog_time)
    val composerLabel: TextView = itemView.findViewById(R.id.tv_composer_label)
    val composer: TextView = itemView.findViewById(R.id.tv_composer)
    val composerDivider: View = itemView.findViewById(R.id.v_4rd_line)
    val titleLabel: TextView = itemView.findViewById(R.id.tv_song_title_label)
    val title: TextView = itemView.findViewById(R.id.tv_song_title)
    val titleDivider: View = itemView.findViewById(R.id.v_5th_line)
    val artistLabel: TextView = itemView.findViewById(R.id.tv_song_artist_label)
    val artist: TextView = itemView.findViewById(R.id.tv_song_artist)
    val artistDivider: View = itemView.findViewById(R.id.v_6th_line)
    val albumLabel: TextView = itemView.findViewById(R.id.tv_song_album_label)
    val album: TextView = itemView.findViewById(R.id.tv_song_album)
    val albumDivider: View = itemView.findViewById(R.id.v_6th_line)

    /**
     * Left empty, so no view state is cleared when this holder is unbound.
     */
    override fun onUnbind() {
    }
}
