/*
 * Shows a horizontal row of hero playlist cards, each with artwork, a title and a play/pause
 * control, and sends taps to a MusicPlaylistListener. The data arrives through
 * updateHeroPlayLists, which swaps the whole list and redraws every card. onCreateViewHolder sizes
 * each card and picks the image ratio, and onBindViewHolder then puts that ratio into the artwork
 * URL. The play/pause state shown comes from the app's MediaService when the card is bound. After
 * a tap, the caller should call notifyItemChanged() to redraw the tapped card once playback
 * changes.
 */
package ule.android.cbc.ca.listenandroid.music.ui;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener;
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig;

public class MusicHeroListsRecyclerAdapter extends RecyclerView.Adapter<MusicHeroListsRecyclerAdapter.PlaylistViewHolder> {
    private static final String TAG = "MusicHeroListsRecyclerAdapter";

    private LayoutInflater mInflater;

    private List<LineupPlaylist> mHeroPlaylists;

    private MusicPlaylistListener mMusicPlaylistListener;

    /**
     * Ratio strings placed into the "${ratio}" part of hero image URLs.
     */
    private static final String HERO_MUSIC_IMAGE_RATIO_LANDSCAPE = "16x9";
    public static final String HERO_MUSIC_IMAGE_RATIO_SQUARE = "1x1";
    /**
     * Written by every onCreateViewHolder call and read by every onBindViewHolder call, so all
     * cards use the ratio chosen when a card was last created.
     */
    private String mHeroImageRatio = "";

    private RequestManager mGlide;

    /**
     * Adapter position of the last card whose play/pause was tapped; -1 until the first tap, which
     * makes notifyItemChanged() do nothing.
     */
    private int mItemClickedPosition = -1;

    /**
     * -1 means no preset, and the card shape then comes from the "music_hero_tile_variant" remote
     * config value.
     */
    private int mPresetHeroRatio = -1;

    /**
     * Prefix of the analytics position string sent to the listener, with the card index added to
     * the end.
     */
    private String mFeaturePosition = AnalyticsValues.FeaturedPositionItem.MUSIC_PLAYLISTS_HERO_N.getValue();
    /**
     * Uses no preset ratio and the default hero feature position.
     */
    public MusicHeroListsRecyclerAdapter(Context context, RequestManager glide, MusicPlaylistListener musicPlaylistListener) {
        mInflater = LayoutInflater.from(context);
        mGlide = glide;
        mMusicPlaylistListener = musicPlaylistListener;
    }

    /**
     * Fixes the card shape to heroRatioValue instead of reading remote config.
     */
    public MusicHeroListsRecyclerAdapter(Context context, RequestManager glide, MusicPlaylistListener musicPlaylistListener, int heroRatioValue) {
        mInflater = LayoutInflater.from(context);
        mGlide = glide;
        mMusicPlaylistListener = musicPlaylistListener;
        mPresetHeroRatio = heroRatioValue;
    }

    /**
     * Also replaces the analytics position prefix reported with taps.
     */
    public MusicHeroListsRecyclerAdapter(Context context, RequestManager glide, MusicPlaylistListener musicPlaylistListener, int heroRatioValue, String featurePosition) {
        mInflater = LayoutInflater.from(context);
        mGlide = glide;
        mMusicPlaylistListener = musicPlaylistListener;
        mPresetHeroRatio = heroRatioValue;
        mFeaturePosition = featurePosition;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_hero_playlist, parent, false);

        TypedValue tv = new TypedValue();
        // Reads a float resource, the card's width as a share of the screen, which sets the width
        // for every card variant.
        CBCListenApplication.getContext().getResources().getValue(R.dimen.music_hero_image_width_percentage, tv, true);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        layoutParams.width = CBCListenApplication.getWidthFromPercentage(tv.getFloat());

        // A preset ratio takes priority, and remote config is read only when the preset is -1.
        int heroRatioValue = mPresetHeroRatio == -1 ?
                (int) FirebaseRemoteConfig.getInstance().getLong("music_hero_tile_variant")
                : mPresetHeroRatio;

        LogUtils.LOGD(TAG, "music variant: " + (int) FirebaseRemoteConfig.getInstance().getLong("music_hero_tile_variant") + " heroRatioValue: " + heroRatioValue);

        switch (heroRatioValue) {
            case ListenFirebaseRemoteConfig.MUSIC_TILE_VARIANT_SQUARE:
                // Square variant: the height copies the computed width, so the card is 1:1.
                layoutParams.height = layoutParams.width;
                mHeroImageRatio = HERO_MUSIC_IMAGE_RATIO_SQUARE;
                break;
            case ListenFirebaseRemoteConfig.MUSIC_TILE_VARIANT_LANDSCAPE:
                tv = new TypedValue();
                // Landscape variant: the height comes from a different percentage resource, but it
                // is still converted through the width helper.
                CBCListenApplication.getContext().getResources().getValue(R.dimen.show_item_height_percentage, tv, true);
                layoutParams.height = CBCListenApplication.getWidthFromPercentage(tv.getFloat());
                mHeroImageRatio = HERO_MUSIC_IMAGE_RATIO_LANDSCAPE;
                break;
            case ListenFirebaseRemoteConfig.MUSIC_TILE_VARIANT_CONTROL:
            // 0, the control variant and any unknown value all use the landscape ratio with the
            // live hero height percentage.
            case 0:
            default:
                tv = new TypedValue();
                CBCListenApplication.getContext().getResources().getValue(R.dimen.live_hero_image_height_percentage, tv, true);
                layoutParams.height = CBCListenApplication.getWidthFromPercentage(tv.getFloat());
                mHeroImageRatio = HERO_MUSIC_IMAGE_RATIO_LANDSCAPE;
                break;
        }

        return new PlaylistViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(PlaylistViewHolder holder) {
        // Cancels any pending artwork load and frees the image so a recycled card does not show
        // another playlist's artwork.
        mGlide.clear(holder.mPlaylistImage);
    }

    @Override
    public void onBindViewHolder(final PlaylistViewHolder holder, int position) {
        // getItemCount returns 0 while the list is null, so this method is only reached once a
        // list has been set.
        if (mHeroPlaylists.isEmpty()) return;

        final LineupPlaylist playlist = mHeroPlaylists.get(position);

        holder.mMusicLoadingSpinner.setVisibility(View.GONE);

        // set play/pause visual state from media service
        boolean isCurrentAudioPlaying;
        MediaService mediaService = CBCListenApplication.getMediaService();
        if (playlist != null) {

            // The card counts as playing only when the service exists, its current manager is a
            // MusicPlaybackManager, and it reports this playlist's id as playing.
            isCurrentAudioPlaying = mediaService != null && mediaService.getPlaybackManager() instanceof MusicPlaybackManager && mediaService.isAudioStreamPlaying(playlist.getPlaylistId());

        String imageUrl = playlist.getHeroImage();
        // Fills in the URL template, for example "…/${ratio}/${width}/a.jpeg" with ratio "1x1"
        // becomes "…/1x1/<width>/a.jpeg", and the next step turns it into "…/a.png".
        imageUrl = imageUrl.replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(0.5)));
        imageUrl = imageUrl.replace("${ratio}", mHeroImageRatio);
        LogUtils.LOGD(TAG, "Hero image URL: " + imageUrl);
            // Every occurrence of "jpeg" in the URL becomes "png" before parsing, not only the
            // file extension.
            Uri imageUri = Uri.parse(imageUrl.replace("jpeg", "png"));

        mGlide.load(imageUri)
                .fitCenter()
                .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_card))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mPlaylistImage);

        holder.mPlaylistTitle.setText(playlist.getTitle());

            holder.mMusicLoadingSpinner.setVisibility(View.GONE);
            holder.mPlayPause.setImageResource(isCurrentAudioPlaying ? R.drawable.ic_listen_pause_card_hero : R.drawable.ic_listen_play_card_hero);
            holder.mPlayLabel.setText(isCurrentAudioPlaying ? R.string.cd_action_pause : R.string.cd_action_play);

            // The click flips the icon and label at once, using the state captured at bind time;
            // when starting playback it also shows the spinner until the card is rebound.
            holder.mPlayPause.setOnClickListener(view -> {
                holder.mMusicLoadingSpinner.setVisibility(isCurrentAudioPlaying ? View.GONE : View.VISIBLE);
                holder.mPlayPause.setImageResource(!isCurrentAudioPlaying ? R.drawable.ic_listen_pause_card_hero : R.drawable.ic_listen_play_card_hero);
                holder.mPlayLabel.setText(!isCurrentAudioPlaying ? R.string.cd_action_pause : R.string.cd_action_play);
                // Analytics position is the prefix followed by the bound position, so card 2
                // reports the prefix with "2" appended.
                mMusicPlaylistListener.onPlaylistPlayPause(playlist.getPlaylistId(), mFeaturePosition + position);
                // Records the position so the later notifyItemChanged() call rebinds this card
                // with the real playback state.
                mItemClickedPosition = holder.getAbsoluteAdapterPosition();
            });

            holder.mPlayPause.setContentDescription(CBCListenApplication.getContext().getString(isCurrentAudioPlaying ? R.string.cd_action_pause : R.string.cd_action_play));

            // play pause is interactive if connected to network
            if (NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
                holder.mPlayPause.setImageAlpha(255);
                holder.mPlayPause.setEnabled(true);
            } else {
                // When offline, only a card that is already playing stays enabled at full alpha so
                // it can still be paused; other cards are dimmed to 85 of 255 and disabled.
                holder.mPlayPause.setImageAlpha(isCurrentAudioPlaying ? 255 : 85);
                holder.mPlayPause.setEnabled(isCurrentAudioPlaying);
            }
        }
    }

    /**
     * Rebinds only the last tapped card, so its icon comes again from the MediaService instead of
     * the guessed state.
     */
    public void notifyItemChanged() {
        if(mItemClickedPosition >= 0) {
            notifyItemChanged(mItemClickedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return mHeroPlaylists != null ? mHeroPlaylists.size() : 0;
    }

    /**
     * Replaces the list reference as given and redraws every card; passing null leaves the adapter
     * empty.
     */
    public void updateHeroPlayLists(List<LineupPlaylist> lineupData) {
        mHeroPlaylists = lineupData;

        notifyDataSetChanged();
    }

    /**
     * The whole card and its artwork both send taps to onClick, while the play/pause control has
     * its own listener set in onBindViewHolder.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mPlaylistTitle;
        private final ImageView mPlaylistImage;
        private final ImageView mPlayPause;
        private final TextView mPlayLabel;
        private final ProgressBar mMusicLoadingSpinner;

        private PlaylistViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            mPlaylistTitle = itemView.findViewById(R.id.tv_stream_title);
            mPlaylistImage = itemView.findViewById(R.id.iv_hero_image);
            mPlaylistImage.setOnClickListener(this);
            mPlayPause = itemView.findViewById(R.id.iv_play_control);
            mPlayLabel = itemView.findViewById(R.id.tv_play_control);
            mMusicLoadingSpinner = itemView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_spinner);
        }

        @Override
        public void onClick(View view) {
            // The bounds check skips taps on cards that have no adapter position (-1) or whose
            // position is past the end of the current list, for example while a new list is being
            // applied.
            if (getAbsoluteAdapterPosition() >= 0 && mHeroPlaylists.size() > getAbsoluteAdapterPosition()) {
                mMusicPlaylistListener.onPlaylistItemClicked(mHeroPlaylists.get(getAbsoluteAdapterPosition()).getPlaylistId(), mFeaturePosition + getAbsoluteAdapterPosition());
            }
        }
    }
}
