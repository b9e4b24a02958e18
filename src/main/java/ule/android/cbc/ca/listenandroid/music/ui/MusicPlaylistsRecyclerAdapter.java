/*
 * Binds a list of LineupPlaylist entries to cards in a RecyclerView, either as a home-screen row
 * or as a collections grid whose first slot becomes a title header when its entry is null.
 * updatePlayLists swaps the whole list and redraws, while setCollectionTitle only stores the title
 * for the next bind. Each card loads artwork through the shared Glide RequestManager and shows
 * play or pause from the MediaService state. Card taps and play/pause taps go to the
 * MusicPlaylistListener with an analytics label built from the position. The position of the last
 * play/pause tap is kept so the no-argument notifyItemChanged() can rebind just that card.
 */
package ule.android.cbc.ca.listenandroid.music.ui;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener;
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues;
import ule.android.cbc.ca.listenandroid.view.utils.ViewHolderHelper;

/**
 * Recycler view adapter used to populate results for the playlists.
 */
public class MusicPlaylistsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = MusicPlaylistsRecyclerAdapter.class.getSimpleName();
    /**
     * View types: the header type is returned only in collections mode, at position 0, when that
     * entry is null.
     */
    static final int TYPE_COLLECTION_HEADER = 0;
    static final int TYPE_ITEM = 1;
    /**
     * Substituted for ${ratio} in the artwork URL template, giving square artwork.
     */
    private static final String PLAYLIST_MUSIC_IMAGE_RATIO = "1x1";

    private LayoutInflater mInflater;
    private MusicPlaylistListener mMasterClickListener;
    private RequestManager mGlide;

    private List<LineupPlaylist> mPlaylists;
    /**
     * Adapter position of the last play/pause tap. -1 means no tap yet, and notifyItemChanged()
     * does nothing while it stays negative.
     */
    private int mItemClickedPosition = -1;
    /**
     * Shown in the header and embedded in collection analytics labels. It stays empty until
     * setCollectionTitle is called.
     */
    private String mCollectionTitle = "";
    /**
     * True for the collections grid, which turns on the header type, grid margins and collection
     * labels. False for the home-screen row.
     */
    private boolean mForCollections;
    private boolean mIsTablet;

    MusicPlaylistsRecyclerAdapter(Context context, RequestManager glide, boolean forCollections,
                                  MusicPlaylistListener listener) {
        this.mMasterClickListener = listener;
        this.mInflater = LayoutInflater.from(context);
        this.mGlide = glide;
        this.mForCollections = forCollections;
        // Read once here and used during binding to choose the tablet grid margin.
        this.mIsTablet = context.getResources().getBoolean(R.bool.is_tablet);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COLLECTION_HEADER:
                View headerRowView =
                        mInflater.inflate(R.layout.item_music_collections_header, parent, false);
                return new CollectionsHeaderViewHolder(headerRowView);
            case TYPE_ITEM:
                View itemView = mInflater.inflate(R.layout.item_playlist_card, parent, false);
                return new PlaylistViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        // Only playlist cards start an image request. Clearing it cancels a pending load, so a
        // reused holder cannot receive the previous item's artwork.
        if (viewType == TYPE_ITEM) {
            PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
            // clear the image in view holder sending along the cancel request
            mGlide.clear(playlistViewHolder.mPlaylistImage);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_COLLECTION_HEADER:
                ((CollectionsHeaderViewHolder) holder).mCollectionsTitle.setText(mCollectionTitle);
                break;
            case TYPE_ITEM:
                final PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;

                // With an empty list nothing is bound and the holder keeps its previous contents.
                if (!mPlaylists.isEmpty()) {
                    LOGD(TAG, "onBindViewHolder " + " --  pos " + position);
                    MediaService mediaService = CBCListenApplication.getMediaService();

                    final LineupPlaylist playlist = mPlaylists.get(position);
                    // A null entry is skipped here. In collections mode a null at position 0 is
                    // routed to the header type instead.
                    if (playlist != null) {
                        boolean playing = false;
                        // A playlist stream can only be playing under a music playback manager.
                        // Under any other manager the card starts in the play state.
                        if (mediaService.getPlaybackManager() instanceof MusicPlaybackManager) {
                            playing = mediaService.isAudioStreamPlaying(playlist.getPlaylistId());
                        }
                        String cdLabel;

                        if (!mForCollections) {
                            // As Home screen items can have different holders for Hero and general playlists, 
                            // adjust the margin accordingly
                            ViewHolderHelper.applyHeroHolderMargin(holder, position, getItemCount());
                            // Label is the enum prefix, then the lineup name, a dash and the
                            // adapter position. A lineup named X at position 3 ends in "X-3".
                            cdLabel = AnalyticsValues.FeaturedPositionItem.MUSIC_PLAYLISTS_NN.getValue() 
                                    + playlist.getLineupName()
                                    + "-" + position;

                        } else {
                            // For music collections, margins varies based on the layout size (tablet vs mobile)
                            if (mIsTablet) {
                                ViewHolderHelper.applyGridHolderMarginForTablet(holder);
                            } else {
                                ViewHolderHelper.applyGridHolderMargin(holder, position);
                            }

                            // Uses the collection title instead of the lineup name. Position
                            // counts the header, so the first card after a header ends in "-1".
                            cdLabel = AnalyticsValues.FeaturedPositionItem.MUSIC_PLAYLISTS_COLLECTION_NN.getValue()
                                    + mCollectionTitle + "-" + position;
                        }
                        
                        // The spinner is shown only after a tap, and every rebind hides it again,
                        // so a later notifyItemChanged clears it.
                        playlistViewHolder.mMusicLoadingSpinner.setVisibility(View.GONE);

                        // Artwork is a URL template. ${width} becomes the value
                        // getWidthFromPercentage returns for 0.25, ${ratio} becomes 1x1, and any
                        // "jpeg" text becomes "png".
                        Uri uri = Uri.parse(
                                playlist
                                        .getArtwork()
                                        .replace(
                                                "${width}",
                                                String.valueOf(CBCListenApplication.getWidthFromPercentage(0.25)))
                                        .replace("${ratio}", PLAYLIST_MUSIC_IMAGE_RATIO)
                                        .replace("jpeg", "png")
                        );
                        // The decoded size is fixed to the podcast_card_image dimension on both
                        // sides. A square placeholder shows while loading, and the image
                        // cross-fades in when it arrives.
                        mGlide.load(uri)
                                .override((int) CBCListenApplication
                                                .getContext()
                                                .getResources()
                                                .getDimension(R.dimen.podcast_card_image),
                                        (int) CBCListenApplication
                                                .getContext()
                                                .getResources()
                                                .getDimension(R.dimen.podcast_card_image)
                                )
                                .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(playlistViewHolder.mPlaylistImage);

                        playlistViewHolder.mPlaylistTitle.setText(playlist.getTitle());
                        // The category line is not used for playlists.
                        playlistViewHolder.tvCategory.setVisibility(View.GONE);

                        playlistViewHolder.mPlayPause.setImageResource(playing ? R.drawable.ic_listen_pause_card : R.drawable.ic_listen_play_card);
                        playlistViewHolder.mPlayLabel.setText(playing ? R.string.cd_action_pause : R.string.cd_action_play);
                        // Final copies are needed because the lambda can only capture effectively
                        // final locals.
                        boolean finalPlaying = playing;
                        final String analyticsLabel = cdLabel;
                        // The tap flips the icon and label at once, based on the state at bind
                        // time. It shows the spinner only when starting playback. The true state
                        // appears again only when the card is rebound.
                        playlistViewHolder.mPlayPause.setOnClickListener((v) -> {
                            playlistViewHolder.mPlayPause
                                    .setImageResource(!finalPlaying ? R.drawable.ic_listen_pause_card : R.drawable.ic_listen_play_card);
                            playlistViewHolder.mPlayLabel.setText(!finalPlaying ? R.string.cd_action_pause : R.string.cd_action_play);
                            playlistViewHolder.mMusicLoadingSpinner.setVisibility(finalPlaying ? View.GONE : View.VISIBLE);

                            mMasterClickListener.onPlaylistPlayPause(playlist.getPlaylistId(), analyticsLabel);
                            // Read at tap time rather than bind time, so the stored position stays
                            // correct even if items moved after binding.
                            mItemClickedPosition = holder.getAdapterPosition();
                        });

                        playlistViewHolder.mPlayPause.setContentDescription(
                                CBCListenApplication.getContext().getString(playing ? R.string.cd_action_pause : R.string.cd_action_play));

                        // When offline, a card that is not playing is dimmed to alpha 85 of 255
                        // and disabled. A playing card stays enabled so it can still be paused.
                        boolean networkAvailable = NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext());
                        if (networkAvailable) {
                            playlistViewHolder.mPlayPause.setImageAlpha(255);
                            playlistViewHolder.mPlayPause.setEnabled(true);
                        } else {
                            playlistViewHolder.mPlayPause.setImageAlpha(playing ? 255 : 85);
                            playlistViewHolder.mPlayPause.setEnabled(playing);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LOGD(TAG, "onViewAttachedToWindow");
    }

    /**
     * Overload without arguments. It rebinds only the last tapped card, which refreshes its icon,
     * label and spinner.
     */
    public void notifyItemChanged() {
        LOGD(TAG, "Notify item changed with position: " + mItemClickedPosition);
        if (mItemClickedPosition >= 0) {
            notifyItemChanged(mItemClickedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until updatePlayLists is first called, and a null list counts as empty.
        return mPlaylists != null ? mPlaylists.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A collection header is the first item on the grid layout
        if (mForCollections && mPlaylists.get(position) == null && position == 0) {
            return TYPE_COLLECTION_HEADER;
        }

        // Every other position, including all positions in the home-screen row, is a playlist
        // card.
        return TYPE_ITEM;
    }

    /**
     * Replaces the whole list and redraws every item. In collections mode a null first entry
     * produces the header.
     */
    void updatePlayLists(List<LineupPlaylist> lineupData) {
        this.mPlaylists = lineupData;
        notifyDataSetChanged();
    }

    void setCollectionTitle(String collectionTitle) {
        // No notify happens here, so the title appears on the next bind. Call it before
        // updatePlayLists to have it used right away.
        this.mCollectionTitle = collectionTitle;

    }

    /**
     * Holds a card's views. A tap anywhere on the card opens the playlist, except on the play
     * control, whose own listener takes the tap.
     */
    class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mPlaylistTitle, tvCategory, mPlayLabel;
        private final ProgressBar mMusicLoadingSpinner;
        private final ImageView mPlaylistImage, mPlayPause;

        private PlaylistViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // requireViewById throws if the layout lacks the id.
            mPlaylistTitle = ViewCompat.requireViewById(itemView, R.id.tvTitle);
            tvCategory = ViewCompat.requireViewById(itemView, R.id.tvCategory);
            mPlaylistImage = ViewCompat.requireViewById(itemView, R.id.ivImage);
            mPlayPause = ViewCompat.requireViewById(itemView, R.id.ivPlayControl);
            mPlayLabel = ViewCompat.requireViewById(itemView, R.id.tvPlayControl);
            mMusicLoadingSpinner = ViewCompat.requireViewById(itemView, R.id.pbStreamSpinner);
        }

        @Override
        public void onClick(View view) {
            LOGD(TAG, "onClick view: " + view.toString());
            // A holder that is being removed or is not yet laid out has no position, so the tap is
            // ignored.
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // For collection analytics, the position starts from 0 and the collection title 
            // is part of the tag (Exp: Collections-Midiornight Rehab-3)
            String label = mForCollections ? AnalyticsValues.FeaturedPositionItem.COLLECTIONS_NN.getValue() + mCollectionTitle
                    + "-" + (getAbsoluteAdapterPosition() - 1) :
                    AnalyticsValues.FeaturedPositionItem.DETAILS_PAGE_CLIP_N.getValue() + getAbsoluteAdapterPosition();

            // Looks up the id at the current position, so the id follows the list as it is now
            // rather than the entry bound earlier.
            mMasterClickListener.onPlaylistItemClicked(
                    mPlaylists.get(getAbsoluteAdapterPosition()).getPlaylistId(), label);
        }
    }

    /**
     * Shows only the collection title.
     */
    private class CollectionsHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mCollectionsTitle;

        private CollectionsHeaderViewHolder(View itemView) {
            super(itemView);
            // Uses findViewById, so a missing id yields null rather than an exception.
            mCollectionsTitle = itemView.findViewById(R.id.tv_music_collections_sub_header);
        }
    }
}
