/*
 * Displays a scrolling list of province headers, city frequency rows and divider rows, and
 * supplies the callbacks for sticky headers. Each item's isHeader and isField flags pick its view
 * type. That view type then picks the layout in onCreateViewHolder and the holder cast in
 * onBindViewHolder, so all three must stay in step. For sticky headers, getHeaderPositionForItem
 * walks back to the nearest header and bindHeaderData fills a header view from that item.
 * updateData swaps in a new list and redraws every row, and getCityPosition finds the first row
 * for a city.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.personalization.FrequencyHeaderOrField
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration

class FrequencyRecyclerAdapter(context: Context, data: List<FrequencyHeaderOrField>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyItemDecoration.StickyHeaderInterface {

    private val mContext: Context = context
    /**
     * Kept as a var so updateData can replace it; every lookup indexes into it, so callers must
     * pass positions below its current size.
     */
    private var mData: List<FrequencyHeaderOrField> = data

    companion object {
        const val TAG = "FrequencyRecyclerAdapter"

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder; any
         * value other than these two gets the divider layout.
         */
        const val TYPE_HEADER = 0
        const val TYPE_FIELD = 1
        const val TYPE_LINE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_frequency_header, parent, false)
                HeaderViewHolder(view)
            }
            TYPE_FIELD -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_frequency_finder, parent, false)
                FrequencyFieldViewHolder(view)
            }
            else -> object : RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_region_divider, parent, false)) {

            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // The result of the base call is ignored; the type comes only from the item flags below.
        super.getItemViewType(position)
        val data = mData[position]

        return when {
            data.isHeader -> TYPE_HEADER
            // isHeader is checked first, so an item flagged as both is shown as a header, and an
            // item with neither flag becomes a divider line.
            data.isField -> TYPE_FIELD
            else -> TYPE_LINE
        }
    }

    /**
     * Divider rows fall through without binding; the casts below depend on getItemViewType having
     * chosen the matching holder for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        if (data.isHeader) {
            val header = holder as HeaderViewHolder
            header.province.text = data.getHeader()
        } else if (data.isField) {
            val field = holder as FrequencyFieldViewHolder
            // With a null frequencyItem nothing is set, so a recycled holder keeps the city and
            // frequency texts of the row it last showed.
            if (data.frequencyItem != null) {
                field.city.text = data.frequencyItem!!.city

                // Visibility is set in both branches because holders are reused, and a line hidden
                // for one city must reappear for the next.
                if (data.frequencyItem!!.radioOne != null) {
                    field.radioOneFrequency.visibility = View.VISIBLE
                    // The formatted string resource is parsed as HTML, so any markup in it is
                    // rendered rather than shown as text.
                    field.radioOneFrequency.text = HtmlCompat.fromHtml(mContext.getString(R.string.personalization_frequency_radio_one,
                    data.frequencyItem!!.radioOne!!.frequencies), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                else {
                    field.radioOneFrequency.visibility = View.GONE
                }

                if (data.frequencyItem!!.cbcMusic != null) {
                    field.cbcMusicFrequency.visibility = View.VISIBLE
                    field.cbcMusicFrequency.text = HtmlCompat.fromHtml(mContext.getString(R.string.personalization_frequency_cbc_music,
                    data.frequencyItem!!.cbcMusic!!.frequencies), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                else {
                    field.cbcMusicFrequency.visibility = View.GONE
                }
            }
        }
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val province: TextView = itemView.findViewById(R.id.tv_province_header)

        init {
            province.setPadding(CBCListenApplication.getFivePercentPadding(), 0, 0, 0)
        }
    }

    private class FrequencyFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val city: TextView = itemView.findViewById(R.id.tv_frequency_city)
        val radioOneFrequency: TextView
        val cbcMusicFrequency: TextView

        init {
            radioOneFrequency = itemView.findViewById(R.id.tv_radio_one_frequency)
            cbcMusicFrequency = itemView.findViewById(R.id.tv_cbc_music_frequency)
        }
    }

    fun updateData(newData: List<FrequencyHeaderOrField>) {
        mData = newData
        notifyDataSetChanged()
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return mData[itemPosition].isHeader
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        // Returns -1 as the layout when the position is not a header.
        return if (mData[headerPosition].isHeader) R.layout.item_frequency_header else -1
    }

    /**
     * Steps back from itemPosition until a header is found; with headers at 0 and 5, item 7 checks
     * 7, 6, 5 and returns 5. If none is found, 0 is returned.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var position = itemPosition
        do {
            if (isHeader(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    override fun bindHeaderData(header: View?, headerPosition: Int) {
        val item = mData[headerPosition]
        if (item.isHeader) {
            header?.let {
                val province: TextView = it.findViewById(R.id.tv_province_header)
                // Padding is set here as well because this view is handed in by the caller and
                // never passed through HeaderViewHolder's init.
                province.setPadding(CBCListenApplication.getFivePercentPadding(), 0, 0, 0)
                province.text = item.getHeader()
            }
        }
    }

    /**
     * Rows without a frequencyItem compare null against the city and never match; a miss gives
     * null instead of -1.
     */
    fun getCityPosition(city: String): Int? {
        val position = mData.indexOfFirst {
            it.frequencyItem?.city == city
        }

        return if (position != -1) position else null
    }
}
