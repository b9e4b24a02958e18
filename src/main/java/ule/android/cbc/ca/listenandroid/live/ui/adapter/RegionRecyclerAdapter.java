/*
 * Feeds a RecyclerView a flat list of HeaderOrField entries, showing each as a province header
 * row, a stream row or a divider row as chosen by getItemViewType, and answers the sticky-header
 * decoration's queries from the same list. Stream rows show the stream title, a circle-cropped
 * program image loaded through the shared RequestManager, and a subtitle that is either the time
 * remaining or the program title with its host. Outside schedule mode, a row whose title matches a
 * saved music or radio stream is highlighted. The constructor, setDataList and updateData each
 * replace the list reference, and updateData also sets the remaining-time flag that
 * bindProgramInfo reads. Tapping a stream row hands its Live to the listener.
 */
package ule.android.cbc.ca.listenandroid.live.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.entity.live.HeaderOrField;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.TimeUtils;
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration;

public class RegionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyItemDecoration.StickyHeaderInterface {

    private static final String TAG = "RegionRecyclerAdapter";

    /**
     * May be null: getItemCount then reports zero, but the other methods index it directly.
     */
    private List<HeaderOrField> mData;

    // types that we care
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FIELD = 1;
    /**
     * Used for any item that is neither a header nor a field, so it is also the default branch in
     * onCreateViewHolder.
     */
    private static final int TYPE_LINE = 2;

    /**
     * if set to true, displays ETR instead of current program
     */
    private boolean mShouldDisplayETR;
    /**
     * When true, onBindViewHolder skips the saved-stream highlight.
     */
    private boolean mSetForSchedule = false;

    private OnRegionRecyclerListener mRegionListener;
    private Context mContext;
    private RequestManager mGlide;

    public RegionRecyclerAdapter(Context mContext, List<HeaderOrField> data,
                                 OnRegionRecyclerListener mRegionListener, RequestManager requestManager) {
        this.mContext = mContext;
        this.mData = data;
        this.mRegionListener = mRegionListener;
        this.mGlide = requestManager;
    }

    public void setForSchedule(boolean forSchedule) {
        this.mSetForSchedule = forSchedule;
    }

    public void setDataList(List<HeaderOrField> dataList) {
        mData = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_province_header, parent, false);
                return new HeaderViewHolder(v);
            case TYPE_FIELD:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_stream_in_province, parent, false);
                return new FieldViewHolder(view);
            default:
                View v2 = LayoutInflater.from(mContext).inflate(R.layout.item_region_divider, parent, false);
                // Anonymous subclass because RecyclerView.ViewHolder is abstract; onBindViewHolder
                // binds nothing for divider rows.
                return new RecyclerView.ViewHolder(v2) {};
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // present item
        HeaderOrField item = mData.get(position);

        // if header, display header
        if (item.isHeader()) {
            ((HeaderViewHolder) holder).province.setText(item.getHeader());
        } else if (item.isField()) {
            FieldViewHolder fieldHolder = (FieldViewHolder) holder;

            fieldHolder.streamLocationTv.setText(item.getLiveItem().getLiveStream().getTitle());
            // Background, check icon and selected state are reset on every bind because holders
            // are reused, and a row highlighted earlier would otherwise keep its highlight.
            fieldHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColorPrimary));
            fieldHolder.itemView.findViewById(R.id.iv_program_checked).setVisibility(View.GONE);
            fieldHolder.itemView.setSelected(false);

            // outside of the schedule, highlight the stream that matches the saved music or radio stream
            if (!mSetForSchedule) {
                String defaultStreamMusic = CBCListenApplication
                        .getSharedPreferences()
                        .getString("displayed_music_stream", "");

                String defaultStreamRadio = CBCListenApplication
                        .getSharedPreferences()
                        .getString("displayed_radio_stream", "");

                String currentStreamTitle = item.getLiveItem().getLiveStream().getTitle();

                // Case-insensitive match against both saved titles, so more than one row can be
                // highlighted at once.
                if (defaultStreamMusic.equalsIgnoreCase(currentStreamTitle)
                        || defaultStreamRadio.equalsIgnoreCase(currentStreamTitle)) {
                    fieldHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorCheckedStream));
                    fieldHolder.itemView.findViewById(R.id.iv_program_checked).setVisibility(View.VISIBLE);
                    fieldHolder.itemView.setSelected(true);
                }
            }

            // Setting the size of the thumbnail for this item.
            fieldHolder.streamThumbnailIv.setMinimumWidth(CBCListenApplication.getRegionPickerImageSize());
            fieldHolder.streamThumbnailIv.setMinimumHeight(CBCListenApplication.getRegionPickerImageSize());

            // updates the thumbnail and subtitle info
            bindProgramInfo(fieldHolder, item.getmLiveAndProgramInformation().getProgramInformation());

            // on tapping a region, this gets called
            fieldHolder.itemView.setOnClickListener(view -> {
                mRegionListener.onRegionChanged(item.getLiveItem());

            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == TYPE_FIELD) {
            // Clears the pending image request so a recycled thumbnail view does not later receive
            // the image for its old item.
            mGlide.clear(((FieldViewHolder) holder).streamThumbnailIv);
        }

    }

    /**
     * Sets the program thumbnail and subtitle (current program, hostname or time remaining)
     *
     * @param fieldViewHolder a region item ViewHolder
     */
    @SuppressLint("SetTextI18n")
    private void bindProgramInfo(final FieldViewHolder fieldViewHolder, final ProgramGuideInformation information) {

        // by default empty
        String title;
        if (information == null) {
            title = "";
        } else {
            title = information.getDisplayTitle();
        }

        Uri imageUri;
        if (information != null) {
            // The program image is a URL template: with a picker size of 120, "${width}" becomes
            // "120" and "${ratio}" becomes "1x1", asking for a square image at the picker size.
            imageUri = Uri.parse(information.getProgramImage()
                    .replace("${width}", String.valueOf(CBCListenApplication.getRegionPickerImageSize()))
                    .replace("${ratio}", "1x1"));
        } else {
            // A load is still issued so that it replaces any earlier request on this reused view.
            imageUri = Uri.parse("");
        }

        // Circle-cropped default square drawable, shown as the thumbnail request until the main
        // image loads.
        RequestBuilder<Drawable> thumbnail = mGlide
                .load(R.drawable.default_image_square)
                .apply(RequestOptions.circleCropTransform());

        mGlide
                .load(imageUri)
                .fitCenter()
                .thumbnail(thumbnail)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(fieldViewHolder.streamThumbnailIv);

        if (information != null) {
            fieldViewHolder.streamSubTitleTV.setVisibility(View.VISIBLE);
            // show the time remaining instead of the current program
            if (mShouldDisplayETR) {
                // Milliseconds until the program ends, e.g. an end 90,000 ms from now gives
                // 90,000; negative once the end has passed, and only recomputed when the row is
                // rebound.
                long remaining = information.getEpochEnd() - System.currentTimeMillis();

                String prettyRemaining = TimeUtils.getPrettyRemaining(remaining);

                fieldViewHolder.streamSubTitleTV.setText(prettyRemaining);
            } else {
                // With a host name, the program_name_with_host string combines title and host;
                // otherwise the title is shown alone.
                if (!TextUtils.isEmpty(information.getHostName())) {
                    fieldViewHolder.streamSubTitleTV.setText(CBCListenApplication
                            .getContext()
                            .getString(R.string.program_name_with_host, title, information.getHostName()));
                } else {
                    fieldViewHolder.streamSubTitleTV.setText(title);
                }
            }
        } else {
            fieldViewHolder.streamSubTitleTV.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The superclass result is discarded; the type comes only from the item's flags.
        super.getItemViewType(position);

        HeaderOrField item = mData.get(position);

        if (item.isHeader()) return TYPE_HEADER;
        if (item.isField()) return TYPE_FIELD;

        return TYPE_LINE;
    }

    /**
     * Replaces the list and the remaining-time flag together, then redraws every row so subtitles
     * switch mode. The size log requires data to be non-null.
     */
    public void updateData(List<HeaderOrField> data, boolean shouldDisplayETR) {
        LogUtils.LOGD(TAG, "updateData data size " + data.size());
        mShouldDisplayETR = shouldDisplayETR;
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the position, not the item, across data changes.
        return position;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {

        // Walks backward to the nearest header, counting the start position itself: with headers
        // at 0 and 4, item 6 checks 6, 5, then 4 and returns 4. With no header at or above the
        // start, it returns -1.
        while (!isHeader(itemPosition)) {
            itemPosition--;

            if (itemPosition < 0) {
                itemPosition = -1;
                break;
            }
        }

        return itemPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // -1 tells the caller that the position holds no header layout.
        return mData.get(headerPosition).isHeader() ? R.layout.item_province_header : -1;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {

        HeaderOrField item = mData.get(headerPosition);

        if (item.isHeader()) {
            TextView region = header.findViewById(R.id.tv_province_header);

            // Same left padding as HeaderViewHolder, so the sticky header lines up with the
            // headers in the list.
            region.setPadding(CBCListenApplication.getFivePercentPadding(), 0, 0, 0);

            region.setText(item.getHeader());
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return mData.get(itemPosition).isHeader();
    }

    // ViewHolder pattern
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView province;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            province = itemView.findViewById(R.id.tv_province_header);
            // Padding is set in code here and in bindHeaderData, so both header views share the
            // same indent.
            province.setPadding(CBCListenApplication.getFivePercentPadding(), 0, 0, 0);
        }
    }

    private class FieldViewHolder extends RecyclerView.ViewHolder {
        private TextView streamLocationTv;
        private TextView streamSubTitleTV;
        private ImageView streamThumbnailIv;

        private FieldViewHolder(View itemView) {
            super(itemView);

            streamThumbnailIv = itemView.findViewById(R.id.stream_thumbnail);
            // Setting the padding here instead of in the XML.
            streamThumbnailIv.setPadding(CBCListenApplication.getFivePercentPadding(), 0,
                    CBCListenApplication.getFiveHalvesPercentPadding(), 0);

            streamLocationTv = itemView.findViewById(R.id.tv_stream_title);
            streamSubTitleTV = itemView.findViewById(R.id.tv_current_program);
        }
    }

    /**
     * Receives the Live of the stream row that was tapped.
     */
    public interface OnRegionRecyclerListener {
        void onRegionChanged(Live live);
    }
}
