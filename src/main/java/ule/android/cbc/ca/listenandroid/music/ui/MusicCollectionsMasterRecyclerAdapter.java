/*
 * Adapter for a list of lineups, where each cell shows the lineup title above a 2x2 mosaic of the
 * first four playlists' artwork. Cell, container and tile sizes are computed in onCreateViewHolder
 * from float dimension resources scaled by CBCListenApplication.getWidthFromPercentage.
 * onBindViewHolder fetches the lineup's playlists through the view model on the disk executor,
 * then on the main thread stores them in mListOfPlaylists and fills the holder, dropping the
 * result if the holder has been rebound in the meantime. A tap reports the lineup's title, its id
 * and a "collections-<title>-<position>" label to MusicMasterListener, and updateCollections swaps
 * in new data.
 */
package ule.android.cbc.ca.listenandroid.music.ui;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.lang.ref.WeakReference;
import java.util.List;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup;
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.music.utils.MusicMasterListener;
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;

/**
 * Binds a list of Lineup items set through updateCollections.
 */
public class MusicCollectionsMasterRecyclerAdapter extends RecyclerView.Adapter<MusicCollectionsMasterRecyclerAdapter.CollectionsViewHolder> {
    private static final String TAG = "MusicCollectionsMasterAdapter";

    private RequestManager mGlide;
    private LayoutInflater mInflater;
    private MusicMasterListener mListener;
    /**
     * Replaced wholesale by updateCollections; getItemCount treats null as an empty list.
     */
    private List<Lineup> mCollectionsList;
    /**
     * Fractions of the screen width read once in the constructor; the cell height is also a
     * fraction of the width, not of the screen height.
     */
    private float mPlaylistWidthPercentage;
    private float mPlaylistHeightPercentage;
    /**
     * Held weakly, so this adapter does not keep the view model alive on its own.
     */
    private WeakReference<MusicViewModel> mMusicViewModel;
    /**
     * Holds only the playlists from the most recently delivered bind. It is shared by all holders
     * and is read by populateImage in the same main-thread task that assigns it.
     */
    private List<LineupPlaylist> mListOfPlaylists;

    MusicCollectionsMasterRecyclerAdapter(Context context, RequestManager glide, MusicMasterListener listener, WeakReference<MusicViewModel> musicViewModel) {
        mInflater = LayoutInflater.from(context);
        mGlide = glide;
        mListener = listener;
        mMusicViewModel = musicViewModel;


        // getValue with resolveRefs set to true, followed by getFloat, reads a float-typed
        // dimension resource rather than a pixel size.
        TypedValue playlistWdthPercentage = new TypedValue();
        CBCListenApplication.getContext().getResources().getValue(R.dimen.music_collections_item_width_percentage, playlistWdthPercentage, true);
        mPlaylistWidthPercentage = playlistWdthPercentage.getFloat();

        TypedValue playlistHtPercentage = new TypedValue();
        CBCListenApplication.getContext().getResources().getValue(R.dimen.music_collections_item_height_percentage, playlistHtPercentage, true);
        mPlaylistHeightPercentage = playlistHtPercentage.getFloat();
    }

    @Override
    public CollectionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_collection, parent, false);
        RecyclerView.LayoutParams recyclerParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Example: with a width fraction of 0.4 on a 1000 px wide screen, the cell is 400 px wide,
        // and its height is the height fraction times that same 1000 px.
        recyclerParams.width = CBCListenApplication.getWidthFromPercentage(mPlaylistWidthPercentage);
        recyclerParams.height = CBCListenApplication.getWidthFromPercentage(mPlaylistHeightPercentage);
        final MusicCollectionsMasterRecyclerAdapter.CollectionsViewHolder viewHolder = new MusicCollectionsMasterRecyclerAdapter.CollectionsViewHolder(itemView);

        // The image container is made square, using the width fraction for both sides.
        ViewGroup.LayoutParams relativeLayoutParams = viewHolder.mImageContainer.getLayoutParams();
        relativeLayoutParams.width = CBCListenApplication.getWidthFromPercentage(mPlaylistWidthPercentage);
        relativeLayoutParams.height = CBCListenApplication.getWidthFromPercentage(mPlaylistWidthPercentage);
        viewHolder.mImageContainer.setLayoutParams(relativeLayoutParams);

        // Each tile is half the container side, so two tiles fill a row; in the 400 px example
        // each tile is 200 px square.
        int playlistLogoDim = CBCListenApplication.getWidthFromPercentage(mPlaylistWidthPercentage)/2;

        ViewGroup.LayoutParams playlistTopLeftiParams = viewHolder.mPlaylistImageTopLeft.getLayoutParams();
        playlistTopLeftiParams.width = playlistLogoDim;
        playlistTopLeftiParams.height = playlistLogoDim;
        viewHolder.mPlaylistImageTopLeft.setLayoutParams(playlistTopLeftiParams);

        ViewGroup.LayoutParams playlistTopRightiParams = viewHolder.mPlaylistImageTopRight.getLayoutParams();
        playlistTopRightiParams.width = playlistLogoDim;
        playlistTopRightiParams.height = playlistLogoDim;
        viewHolder.mPlaylistImageTopRight.setLayoutParams(playlistTopRightiParams);

        ViewGroup.LayoutParams playlistBottomLeftiParams = viewHolder.mPlaylistImageBottomLeft.getLayoutParams();
        playlistBottomLeftiParams.width = playlistLogoDim;
        playlistBottomLeftiParams.height = playlistLogoDim;
        viewHolder.mPlaylistImageBottomLeft.setLayoutParams(playlistBottomLeftiParams);

        ViewGroup.LayoutParams playlistBottomRightParams = viewHolder.mPlaylistImageBottomRight.getLayoutParams();
        playlistBottomRightParams.width = playlistLogoDim;
        playlistBottomRightParams.height = playlistLogoDim;
        viewHolder.mPlaylistImageBottomRight.setLayoutParams(playlistBottomRightParams);

        // Outer edges get the five-halves-percent padding, and inner edges get 1.25% of the screen
        // width. On a 1000 px screen each inner edge is about 12.5 px, which leaves about 25 px
        // between neighbouring tiles.
        viewHolder.mPlaylistImageTopLeft.setPadding(CBCListenApplication.getFiveHalvesPercentPadding(), CBCListenApplication.getFiveHalvesPercentPadding(),
                                                    CBCListenApplication.getWidthFromPercentage(.0125), CBCListenApplication.getWidthFromPercentage(.0125));

        viewHolder.mPlaylistImageTopRight.setPadding(CBCListenApplication.getWidthFromPercentage(.0125), CBCListenApplication.getFiveHalvesPercentPadding(),
                                                    CBCListenApplication.getFiveHalvesPercentPadding(), CBCListenApplication.getWidthFromPercentage(.0125));

        viewHolder.mPlaylistImageBottomLeft.setPadding(CBCListenApplication.getFiveHalvesPercentPadding(), CBCListenApplication.getWidthFromPercentage(.0125),
                                                    CBCListenApplication.getWidthFromPercentage(.0125), CBCListenApplication.getFiveHalvesPercentPadding());

        viewHolder.mPlaylistImageBottomRight.setPadding(CBCListenApplication.getWidthFromPercentage(.0125), CBCListenApplication.getWidthFromPercentage(.0125),
                                                    CBCListenApplication.getFiveHalvesPercentPadding(), CBCListenApplication.getFiveHalvesPercentPadding());

        return viewHolder;

    }

    @Override
    public void onViewRecycled(CollectionsViewHolder holder) {
        // Cancels pending Glide loads and clears the images, so a recycled holder does not show
        // artwork that finishes loading for its previous lineup.
        mGlide.clear(holder.mPlaylistImageTopLeft);
        mGlide.clear(holder.mPlaylistImageTopRight);
        mGlide.clear(holder.mPlaylistImageBottomLeft);
        mGlide.clear(holder.mPlaylistImageBottomRight);
    }

    /**
     * Binding the {link RecyclerView}.
     * Loads the playlists of the lineup at this position off the main thread, then populates the item.
     * @param holder : {@link RecyclerView.ViewHolder}
     * @param position : int
     */
    @Override
    public void onBindViewHolder(CollectionsViewHolder holder, int position) {
        // An empty list binds nothing and the cell keeps whatever it last showed.
        if (!mCollectionsList.isEmpty()) {
            final Lineup lineup = mCollectionsList.get(position);
            // Recorded before the asynchronous work, so the later identity check can tell whether
            // this holder has since been bound to another lineup.
            holder.mBoundLineup = lineup;
            if (lineup != null) {
                AppExecutors.getInstance().diskIO().execute(() -> {
                    // lineupId must be numeric for Integer.valueOf. The result is handed to the
                    // main thread, which stores it in mListOfPlaylists just before populateImage reads it.
                    final List<LineupPlaylist> playlists = mMusicViewModel.get().getPlaylistsByLineupId(Integer.valueOf(lineup.getLineupId()));
                    AppExecutors.getInstance().mainThread().execute(() -> {
                        // Identity comparison: results for a lineup this holder no longer shows
                        // are discarded, which keeps fast scrolling from painting stale artwork.
                        if (holder.mBoundLineup == lineup) {
                            mListOfPlaylists = playlists;
                            populateContent(holder, lineup, position);
                        }
                    });
                });
            }
        }

    }

    /**
     * Populates every element to the layout.
     * @param holder : CollectionsViewHolder
     * @param current : Lineup
     * @param position : int
     */
    private void populateContent(CollectionsViewHolder holder, final Lineup current, final int position) {
        // Called on the main thread, since views may only be touched there.
        holder.mPlaylistTitle.setText(current.getTitle());
        populateImage(holder);

    }

    /**
     * Reads entries 0 to 3 of mListOfPlaylists, so the lineup must have at least four playlists
     * with artwork; a shorter list throws IndexOutOfBoundsException. In each artwork template,
     * "${width}" becomes 12.5% of the screen width (125 on a 1000 px screen), "${ratio}" becomes
     * "1x1", and every "jpeg" in the URL becomes "png".
     */
    private void populateImage(CollectionsViewHolder holder) {
        String replacementUrl;
        Uri replacementUri;

        replacementUrl = mListOfPlaylists.get(0).getArtwork().replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(.125)));
        replacementUrl = replacementUrl.replace("${ratio}", "1x1");
        replacementUrl = replacementUrl.replace("jpeg", "png");
        replacementUri = Uri.parse(replacementUrl);
        mGlide.load(replacementUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mPlaylistImageTopLeft);

        replacementUrl = mListOfPlaylists.get(1).getArtwork().replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(.125)));
        replacementUrl = replacementUrl.replace("${ratio}", "1x1");
        replacementUrl = replacementUrl.replace("jpeg", "png");
        replacementUri = Uri.parse(replacementUrl);
        mGlide.load(replacementUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mPlaylistImageTopRight);

        replacementUrl = mListOfPlaylists.get(2).getArtwork().replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(.125)));
        replacementUrl = replacementUrl.replace("${ratio}", "1x1");
        replacementUrl = replacementUrl.replace("jpeg", "png");
        replacementUri = Uri.parse(replacementUrl);
        mGlide.load(replacementUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mPlaylistImageBottomLeft);
        replacementUrl = mListOfPlaylists.get(3).getArtwork().replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(.125)));
        replacementUrl = replacementUrl.replace("${ratio}", "1x1");
        replacementUrl = replacementUrl.replace("jpeg", "png");
        replacementUri = Uri.parse(replacementUrl);
        mGlide.load(replacementUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mPlaylistImageBottomRight);

    }

    class CollectionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mPlaylistTitle;
        private final ImageView mPlaylistImageTopLeft;
        private final ImageView mPlaylistImageTopRight;
        private final ImageView mPlaylistImageBottomLeft;
        private final ImageView mPlaylistImageBottomRight;
        private final RelativeLayout mImageContainer;
        /**
         * Lineup last bound to this holder; it is compared by identity when the asynchronous
         * playlist load returns.
         */
        private Lineup mBoundLineup;

        private CollectionsViewHolder(View itemView) {
            super(itemView);
            // The whole cell is clickable and handled by onClick below.
            itemView.setOnClickListener(this);
            mPlaylistTitle = itemView.findViewById(R.id.tv_stream_title);
            mPlaylistImageTopLeft = itemView.findViewById(R.id.iv_collection_image_1);
            mPlaylistImageTopRight = itemView.findViewById(R.id.iv_collection_image_2);
            mPlaylistImageBottomLeft = itemView.findViewById(R.id.iv_collection_image_3);
            mPlaylistImageBottomRight = itemView.findViewById(R.id.iv_collection_image_4);
            mImageContainer = itemView.findViewById(R.id.layout_top);
        }

        @Override
        public void onClick(View v) {
            // Looks up the lineup at the holder's current adapter position. For example, a lineup
            // titled "Jazz" at position 2 reports the label "collections-Jazz-2".
            mListener.onCollectionsClicked(mCollectionsList.get(getAdapterPosition()).getTitle(),
                                           mCollectionsList.get(getAdapterPosition()).getLineupId(),
                                           "collections"
                                                   + "-"
                                                   + mCollectionsList.get(getAdapterPosition()).getTitle()
                                                   + "-"
                                                   + getAdapterPosition());

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter is safe to attach before
        // updateCollections is first called.
        return mCollectionsList != null ? mCollectionsList.size() : 0;
    }

    /**
     * Replaces the list reference rather than copying it, and redraws every cell, which starts a
     * fresh playlist query for each visible lineup.
     */
    void updateCollections(final List<Lineup> collectionData) {
        mCollectionsList = collectionData;
        notifyDataSetChanged();
    }
}
