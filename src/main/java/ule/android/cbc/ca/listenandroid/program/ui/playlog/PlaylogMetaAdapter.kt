/*
 * Binds a fixed list of PlaylogMeta entries to RecyclerView rows, one row per entry. Each row
 * shows a formatted broadcast time plus composer, title, artist and album fields. A field is
 * hidden together with its label, and for the first three also a divider line, when its value is
 * null, empty or the text "null". The list is given once in the constructor, and getItemCount
 * reports its size.
 */
package ule.android.cbc.ca.listenandroid.program.ui.playlog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.utils.TimeUtils

class PlaylogMetaAdapter(private val context: Context, private val playlogs: List<PlaylogMeta>)
    : RecyclerView.Adapter<PlaylogMetaAdapter.PlaylogsMetaViewHolder>() {

    /**
     * Rows are inflated with attachToRoot false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(container: ViewGroup, type: Int): PlaylogsMetaViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_playlog_metadata, container, false)
        return PlaylogsMetaViewHolder(view)
    }

    /**
     * Holders are reused across positions. The composer, title and artist branches therefore set
     * both VISIBLE and GONE explicitly, so that a row hidden for one entry is shown again when the
     * holder is rebound to an entry that has the value.
     */
    override fun onBindViewHolder(holder: PlaylogsMetaViewHolder, position: Int) {
        // getItemCount returns playlogs.size, so a bind with an empty list does not normally
        // happen. This guard only skips the index lookup in that case.
        if (!playlogs.isEmpty()) {
            val playlog = playlogs[position]
            // The raw broadcastTime is turned into display text by TimeUtils before it is shown.
            holder.itemView.findViewById<TextView>(R.id.tv_playlog_time)
                    .text = TimeUtils.getPlaylogPrettyBroadcastTime(playlog.broadcastTime)

            // When a field is hidden, its value, label and divider all go GONE together so that no
            // orphan label or separator remains in the row.
            if (shouldHideField(playlog.composers)) {
                holder.itemView.findViewById<TextView>(R.id.tv_composer).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_composer_label).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.v_4rd_line).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_composer).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_composer_label).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.v_4rd_line).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_composer)
                        .text = playlog.composers
            }

            if (shouldHideField(playlog.title)) {
                holder.itemView.findViewById<TextView>(R.id.tv_song_title).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_song_title_label).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.v_5th_line).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_song_title).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_song_title_label).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.v_5th_line).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_song_title)
                        .text = playlog.title
            }

            if (shouldHideField(playlog.artists)) {
                holder.itemView.findViewById<TextView>(R.id.tv_song_artist).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_song_artist_label).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.v_6th_line).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_song_artist).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_song_artist_label).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.v_6th_line).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_song_artist)
                        .text = playlog.artists
            }

            // Unlike the three blocks above, this branch changes no divider when the album is
            // shown. It hides v_6th_line, which is the same divider view the artist block
            // controls.
            if (shouldHideField(playlog.album)) {
                holder.itemView.findViewById<TextView>(R.id.tv_song_album).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_song_album_label).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.v_6th_line).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_song_album).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_song_album_label).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_song_album)
                        .text = playlog.album
            }
        }
    }

    /**
     * Returns true for null, "", or a whole-string case-insensitive match of "null". For example,
     * "NULL" is hidden, but "Null Set" and " " are shown because the match must cover the entire
     * string.
     */
    private fun shouldHideField(stringName: String?): Boolean {
        return stringName.isNullOrEmpty() || stringName.equals("null", true)
    }

    override fun getItemCount(): Int {
        return playlogs.size
    }

    override fun onViewRecycled(holder: PlaylogsMetaViewHolder) {
    }

    inner class PlaylogsMetaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val TAG = "PlaylogMetaAdapter"
    }
}
