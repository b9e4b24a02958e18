/*
 * Feeds the music home screen's vertical list, and the lineup list also sets the row count.
 * Position 0 is a header, 1 a hero carousel, 2 a call-to-action card, 3 a collections row, 4 an
 * ad, and every later position a lineup row titled from the lineup at that index. Hero, collection
 * and lineup rows fetch their data from the view model on the disk executor. They then switch to
 * the main thread to attach a fresh horizontal child adapter; hero and lineup child adapters are
 * kept for getAllAdapters. One ad view is shared by the whole adapter, and the host drives it
 * through pauseAd, resumeAd and destroyAd.
 */
package ule.android.cbc.ca.listenandroid.music.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup;
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.music.utils.MusicMasterListener;
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener;
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;
import ule.android.cbc.ca.listenandroid.utils.LocationProvider;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.view.SnapRecyclerView;
import ule.android.cbc.ca.listenandroid.view.utils.CustomLinearLayoutManager;

/**
 * Recycler adapter that binds the Music Master Fragment View to the ViewModel
 */

public class MusicMasterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MusicMasterAdapter";

    // View Types
    private static final int TYPE_HEADER = 0;
    /**
     * View type ids. Only their distinctness matters, since getItemViewType maps positions to
     * them, so the ad being 4 and collections 5 does not follow position order.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HERO = 2;
    private static final int TYPE_CTA = 3;
    private static final int TYPE_COLLECTION = 5;
    private static final int TYPE_AD = 4;

    private Context mContext;
    private List<Lineup> mMusicLineupList;
    private LayoutInflater mInflater;
    private RequestManager mGlide;
    private MusicMasterListener mMusicMasterListener;
    private MusicPlaylistListener mMusicPlaylistListener;
    /**
     * Held weakly so the adapter does not keep the view model alive; every data fetch goes through
     * get() on a disk thread.
     */
    private WeakReference<MusicViewModel> mMusicViewModel;
    /**
     * True once an ad request has been sent for the current ad view, not when an ad has arrived;
     * only destroyAd resets it.
     */
    private boolean mAdLoaded=false;
    /**
     * Child adapters from populatePlaylist, appended on the main thread after each hero or lineup
     * bind, so rebinding a row adds another entry.
     */
    private ArrayList<RecyclerView.Adapter> mAdapterList=new ArrayList<>();
    /**
     * Created lazily on the first bind of the ad row and released by destroyAd.
     */
    private AdManagerAdView mAdView;
    MusicMasterRecyclerAdapter(Context context, MusicViewModel viewModel,
                                      MusicMasterListener musicMasterListener,
                                      MusicPlaylistListener musicPlaylistListener, RequestManager glide) {
        LogUtils.LOGD(TAG, "Constructor...");
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mGlide = glide;
        mMusicViewModel = new WeakReference<>(viewModel);
        mMusicMasterListener = musicMasterListener;
        mMusicPlaylistListener = musicPlaylistListener;
    }


    /**
     * While music content is not allowed the call is ignored, leaving the previous list and rows
     * untouched. Otherwise the given list reference is kept and every row is refreshed. The list
     * must carry entries for the five fixed rows, because positions 0 to 4 never bind their own
     * lineup. The allowed flag's value is unboxed, so it must be set before the first call.
     */
    void setMusicLineupList(List<Lineup> lineupList) {
        if (!LocationProvider.INSTANCE.isMusicContentAllowed().getValue()) {
            return;
        }
        mMusicLineupList = lineupList;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the view type. Collection rows reuse the lineup row layout and
     * holder, since both are a title above a horizontal list. The header gets a left inset and the
     * ad a top and bottom inset, both from the app's five-percent padding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.LOGD(TAG, "onCreateViewHolder");
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_music_playlist_master, parent, false);
                viewHolder = new MusicMasterPlaylistViewHolder(view);
                break;
            case TYPE_HERO:
                view = mInflater.inflate(R.layout.item_music_hero_master, parent, false);
                viewHolder = new MusicMasterHeroViewHolder(view);
                break;
            case TYPE_CTA:
                view = mInflater.inflate(R.layout.item_music_master_cta, parent, false);
                viewHolder = new MusicMasterCTAViewHolder(view);
                break;
            case TYPE_COLLECTION:
                view = mInflater.inflate(R.layout.item_music_playlist_master, parent, false);
                  viewHolder = new MusicMasterPlaylistViewHolder(view);
                break;
            case TYPE_AD:
                view = mInflater.inflate(R.layout.item_music_master_ad, parent, false);
                MusicMasterAdViewHolder adViewHolder=new MusicMasterAdViewHolder(view);
                adViewHolder.itemView.setPadding(0, CBCListenApplication.getFivePercentPadding(), 0,CBCListenApplication.getFivePercentPadding());
                viewHolder = new MusicMasterAdViewHolder(view);
                break;
            case TYPE_HEADER:
                view = mInflater.inflate(R.layout.item_music_master_header, parent, false);
                MusicMasterHeaderViewHolder holder = new MusicMasterHeaderViewHolder(view);
                holder.headerContainer.setPadding(CBCListenApplication.getFivePercentPadding(), 0,0,0);
                viewHolder = holder;
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    /**
     * Notifies the listener on every row attach, not just the first, so onLoaded runs again as
     * rows scroll back into view.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.LOGD(TAG, "onViewAttachedToWindow pos: " + holder.getAdapterPosition());
        mMusicMasterListener.onLoaded();
    }

    /**
     * Alternates row backgrounds by position: even rows get primary and odd rows dark, so the ad
     * at 4 is primary and the first lineup row at 5 is dark. Header and CTA rows are skipped and
     * keep their own backgrounds; the CTA paints its own container.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        LogUtils.LOGD(TAG, "onBindViewHolder");
        LogUtils.LOGD(TAG,("position: " + position + " ---   holder.viewTYpe " + holder.getItemViewType()));
        if(holder.getItemViewType()!=TYPE_HEADER&&holder.getItemViewType()!=TYPE_CTA) {
            if (position%2==0)
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.backgroundColorPrimary));
            else
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.backgroundColorPrimaryDark));

        }
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                if (!mMusicLineupList.isEmpty()) {
                    final MusicMasterPlaylistViewHolder musicMasterPlaylistViewHolder = (MusicMasterPlaylistViewHolder) holder;
                    final Lineup lineup = mMusicLineupList.get(position);
                    if (lineup == null)
                        break;
                    //set the title of the lineup
                    musicMasterPlaylistViewHolder.lineupTitle.setVisibility(View.VISIBLE);
                    // The title is set synchronously, so the row shows its heading before its
                    // playlists arrive.
                    musicMasterPlaylistViewHolder.lineupTitle.setTextColor(ContextCompat.getColor(mContext,R.color.textColorPrimary));
                    musicMasterPlaylistViewHolder.lineupTitle.setText(lineup.getTitle());

                    // The lineup id string is parsed as an int for the database lookup, so it must
                    // be numeric. The fetch runs on the disk executor, and populatePlaylist hands
                    // the result back to the main thread.
                    AppExecutors.getInstance().diskIO().execute(() -> {
                        //retrieve playlists from db
                        if (null != mMusicViewModel) {
                            final List<LineupPlaylist> lineupPlaylists = mMusicViewModel.get().getPlaylistsByLineupId(Integer.parseInt(lineup.getLineupId()));
                            populatePlaylist(musicMasterPlaylistViewHolder, lineupPlaylists,false);

                        }
                    });
                }
                break;
            case TYPE_HERO:
                final MusicMasterHeroViewHolder musicMasterHeroViewHolder= (MusicMasterHeroViewHolder) holder;
                // The hero row ignores the lineup at its own position and shows every hero
                // playlist from the view model. Nothing loads while the lineup list is empty.
                if (null != mMusicViewModel && !mMusicLineupList.isEmpty()) {
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            final List<LineupPlaylist> lineupPlaylists = mMusicViewModel.get().getAllHeroPlaylists();
                            populatePlaylist(musicMasterHeroViewHolder, lineupPlaylists,true);
                        });
                }
                break;
            case TYPE_CTA:
                final MusicMasterCTAViewHolder ctaViewHolder= (MusicMasterCTAViewHolder) holder;
                // Settings choose between the newsletter version and the live radio version. Both
                // setters assign every colour, text, icon, background and click listener, so a
                // recycled card never keeps the other version's look.
                if (AppSettings.getInstance().getShouldDisplayMusicNewsletter()){
                    setHolderForNewsletter(ctaViewHolder);
                }else{
                    setHolderForLiveRedirect(ctaViewHolder);
                }

                break;
            case TYPE_COLLECTION:
                // Collections come from the view model, not from the lineup list, and the title is
                // a fixed string resource.
                MusicMasterPlaylistViewHolder musicCollection= (MusicMasterPlaylistViewHolder) holder;
                if (null != mMusicViewModel) {
                    musicCollection.lineupTitle.setTextColor(ContextCompat.getColor(mContext,R.color.textColorPrimary));

                    musicCollection.lineupTitle.setText(R.string.collections_title);

                    AppExecutors.getInstance().diskIO().execute(() -> {
                        final List<Lineup> collections=mMusicViewModel.get().getAllCollections();
                        populateCollection(musicCollection,collections);
                    });
                }
                break;
            case TYPE_AD:

                // There is one ad view per adapter. It is created on the first bind of the ad row
                // and added to that holder's container. Later binds reuse it until destroyAd
                // releases it.
                if (mAdView == null) {
                    initializeAd(((MusicMasterAdViewHolder)holder).adContainer);
                }
                // An ad is requested once per ad view, and only while settings allow ads. A bind
                // with ads disabled leaves the empty view in place, and a later bind can still
                // load it if the setting changes.
                if(!mAdLoaded&& AppSettings.getInstance().getShouldDisplayAd()){
                    loadAd();
                }
                break;
            case TYPE_HEADER:
                // Nothing should be done with the header.
        }
    }


    /**
     * Colours and copy come from the newsletter settings. The background goes through
     * Color.parseColor, which accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
     * otherwise, so the setting must hold such a string. The button reads the newsletter URL at
     * click time, so it uses the setting current then, not the one present at bind.
     */
    private void setHolderForNewsletter(final MusicMasterCTAViewHolder ctaViewHolder) {
        int backgroundColor = Color.parseColor(AppSettings.getInstance().getMusicNewsletter().getBackgroundColour());
        ctaViewHolder.ctaContainer.setBackgroundColor(backgroundColor);

        ctaViewHolder.ctaMusicHeader.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        ctaViewHolder.ctaMusicDescription.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        ctaViewHolder.ctaMusicButton.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        ctaViewHolder.ctaMusicButton.setBackgroundResource(R.drawable.rounded_stroke_white);
        ctaViewHolder.ctaMusicIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_notification_small));
        ctaViewHolder.ctaMusicIconBackground.setColorFilter(ContextCompat.getColor(mContext, R.color.colorWhite));

        ctaViewHolder.ctaMusicHeader.setText(AppSettings.getInstance().getMusicNewsletter().getTitle());
        ctaViewHolder.ctaMusicDescription.setText(AppSettings.getInstance().getMusicNewsletter().getSubtitle());
        ctaViewHolder.ctaMusicButton.setText(mContext.getString(R.string.music_cta_button_newsletter_text));
        ctaViewHolder.ctaMusicButton.setOnClickListener(view -> mMusicMasterListener.navigateToNewsletterOnClick(AppSettings.getInstance().getMusicNewsletter().getUrl()));
    }

    /**
     * Uses fixed theme colours and string resources for the live radio prompt; the button only
     * asks the listener to navigate.
     */
    private void setHolderForLiveRedirect(final MusicMasterCTAViewHolder ctaViewHolder) {
        ctaViewHolder.ctaMusicHeader.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
        ctaViewHolder.ctaMusicDescription.setTextColor(ContextCompat.getColor(mContext, R.color.colorSubtitle));
        ctaViewHolder.ctaMusicButton.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
        ctaViewHolder.ctaMusicButton.setBackgroundResource(R.drawable.rounded_stroke);

        ctaViewHolder.ctaMusicIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_listen_tab_live_active));
        ctaViewHolder.ctaMusicIconBackground.setColorFilter(ContextCompat.getColor(mContext, R.color.backgroundColorPrimary));
        ctaViewHolder.ctaContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColorPrimary));

        ctaViewHolder.ctaMusicHeader.setText(mContext.getString(R.string.music_cta_discover_title));
        ctaViewHolder.ctaMusicDescription.setText(mContext.getString(R.string.music_cta_discover_subtitle));
        ctaViewHolder.ctaMusicButton.setText(mContext.getString(R.string.music_cta_button_live_text));
        ctaViewHolder.ctaMusicButton.setOnClickListener(view -> mMusicMasterListener.navigateToLiveRadioOnClick());
    }



    /**
     * Shared by lineup and collection rows: a title plus a nested horizontal list.
     */
    private class MusicMasterPlaylistViewHolder extends RecyclerView.ViewHolder {
        private final TextView lineupTitle;
        private final RecyclerView listOfPlaylists;

        private MusicMasterPlaylistViewHolder(View view) {
            super(view);
            lineupTitle = view.findViewById(R.id.tv_lineup_title);
            listOfPlaylists = view.findViewById(R.id.rv_lineup_list);
        }
    }
    /**
     * Hero row holder; its nested SnapRecyclerView is paged by the snap helper that
     * populatePlaylist attaches.
     */
    private class MusicMasterHeroViewHolder extends RecyclerView.ViewHolder {
         private final TextView lineupTitle;
        private final SnapRecyclerView listOfPlaylists;

        private MusicMasterHeroViewHolder(View view) {
            super(view);
            lineupTitle = view.findViewById(R.id.tv_hero_lineup_title);

            listOfPlaylists = view.findViewById(R.id.rv_lineup_list);

        }
    }



    /**
     * Exposes only the header container, so onCreateViewHolder can inset it.
     */
    private class MusicMasterHeaderViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout headerContainer;

        private MusicMasterHeaderViewHolder(View view) {
            super(view);
            headerContainer = view.findViewById(R.id.title_container);
        }
    }
     /**
      * Call-to-action card holder. ctaMusicIconBackground is the image behind the icon, and it is
      * tinted differently by each version.
      */
     private class MusicMasterCTAViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout ctaContainer;
        private final TextView ctaMusicHeader;
        private final TextView ctaMusicDescription;
        private final TextView ctaMusicButton;
        private final ImageView ctaMusicIcon;
        private final ImageView ctaMusicIconBackground;

        private MusicMasterCTAViewHolder(View view) {
            super(view);

            ctaContainer = view.findViewById(R.id.cl_music_discover_live_radio);
            ctaMusicButton = view.findViewById(R.id.tv_cta_music_btn);
            ctaMusicIcon = view.findViewById(R.id.iv_cta_music_icon);
            ctaMusicIconBackground = view.findViewById(R.id.imageView);
            ctaMusicHeader = view.findViewById(R.id.tv_cta_music_header);
            ctaMusicDescription = view.findViewById(R.id.tv_cta_music_description);

        }
    }

    /**
     * The shared ad view is added to adContainer on the first bind of this row.
     */
    private class MusicMasterAdViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout  adContainer;
        private MusicMasterAdViewHolder(View view) {
            super(view);
            adContainer=view.findViewById(R.id.music_ad_container);
        }
    }




    /**
     * Picks the leaderboard size (728x90) on tablets and the medium rectangle (300x250) elsewhere.
     * Layout params are read only after addView, because the RelativeLayout container assigns its
     * own params type on insertion and the cast relies on that. The rule then places the ad below
     * the advertisement label inside the container.
     */
    private void initializeAd(final RelativeLayout rootLayout) {
        mAdView = new AdManagerAdView(mContext);
        final AdSize size = mContext.getResources().getBoolean(R.bool.is_tablet)?AdSize.LEADERBOARD:AdSize.MEDIUM_RECTANGLE;
        mAdView.setAdSizes(size);
        mAdView.setAdUnitId(CBCListenApplication.getContext().getString(R.string.ad_unit_id_music));

        rootLayout.addView(mAdView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAdView.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.tv_music_advertisement);

        mAdView.setLayoutParams(params);
    }

    private void loadAd() {

        LogUtils.LOGD(TAG, "loading ad");

        // Targets the request with environment and business-unit key-value pairs and sets the
        // music web page as content URL, all from string resources.
        AdRequest adRequest = new AdManagerAdRequest.Builder()
                .addCustomTargeting(CBCListenApplication.getContext().getString(R.string.ad_env_key),CBCListenApplication.getContext().getString(R.string.ad_env_value))
                .addCustomTargeting(CBCListenApplication.getContext().getString(R.string.ad_bu_key),CBCListenApplication.getContext().getString(R.string.ad_bu_value))
                .setContentUrl(mContext.getString(R.string.web_link_music))
                .build();
        mAdView.loadAd(adRequest);

        // Set right after sending, so the flag means the ad was requested; the ad's success or
        // failure does not change it.
        mAdLoaded = true;
    }
    /**
     * Forwards lifecycle to the ad view. Both resume and pause do nothing before the first ad bind
     * or after destroyAd.
     */
    void resumeAd()
    {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    void pauseAd()
    {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * The ad view is released after destroy, so the next bind of the ad row creates a new instance.
     */
    void destroyAd()
    {
        // The view is detached from its container so the next initializeAd can add a new one to a
        // rebound holder. Clearing mAdLoaded lets that new view load.
        if(mAdView!=null) {
            mAdView.destroy();
            ViewGroup adParent = (ViewGroup) mAdView.getParent();
            if (adParent != null) {
                adParent.removeView(mAdView);
            }
            mAdView = null;
            mAdLoaded=false;
        }
    }
    /**
     * Reports whether a request was sent, as set by loadAd.
     */
    boolean getIsAdLoaded(){return mAdLoaded;}
    /**
     * Runs on the main thread because it touches views, while callers fetch on the disk executor.
     * Each call builds a new layout manager and collections adapter, and fills the adapter before
     * attaching it. This adapter is not added to mAdapterList, so getAllAdapters returns only hero
     * and lineup adapters.
     */
    private void populateCollection(final RecyclerView.ViewHolder viewHolder, final List<Lineup> playlists) {
        AppExecutors.getInstance().mainThread().execute(() -> {
            final MusicMasterPlaylistViewHolder musicMasterPlaylistViewHolder = (MusicMasterPlaylistViewHolder) viewHolder;
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            RecyclerView.Adapter adapter = new MusicCollectionsMasterRecyclerAdapter(mContext, mGlide, mMusicMasterListener, mMusicViewModel);
            musicMasterPlaylistViewHolder.listOfPlaylists.setLayoutManager(layoutManager);
            ((MusicCollectionsMasterRecyclerAdapter) adapter).updateCollections(playlists);
            musicMasterPlaylistViewHolder.listOfPlaylists.setAdapter(adapter);
        });
    }
    /**
     * Called from disk-thread fetches and posts its work to the main thread. Hero rows get a
     * custom horizontal manager and a pager snap helper, so one hero card settles per swipe;
     * lineup rows get a plain horizontal list.
     */
    private void populatePlaylist(final RecyclerView.ViewHolder viewHolder, final List<LineupPlaylist> playlists,boolean isHero) {
        AppExecutors.getInstance().mainThread().execute(() -> {
             RecyclerView.Adapter adapter;
             if(isHero) {
                 LogUtils.LOGD(TAG,"populating hero");

                 final MusicMasterHeroViewHolder heroViewHolder= (MusicMasterHeroViewHolder) viewHolder;
                 final CustomLinearLayoutManager customLinearLayoutManager=new CustomLinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
                 adapter = new MusicHeroListsRecyclerAdapter(mContext, mGlide, mMusicPlaylistListener);
                 heroViewHolder.listOfPlaylists.setLayoutManager(customLinearLayoutManager);
                 // Clears any fling listener left by an earlier snap helper. attachToRecyclerView
                 // throws IllegalStateException when one is already set, which would happen
                 // whenever a hero holder is rebound.
                 heroViewHolder.listOfPlaylists.setOnFlingListener(null);
                 PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                 pagerSnapHelper.attachToRecyclerView(heroViewHolder.listOfPlaylists);
                 ((MusicHeroListsRecyclerAdapter) adapter).updateHeroPlayLists(playlists);
                 heroViewHolder.listOfPlaylists.setAdapter(adapter);
             }else{
                 LogUtils.LOGD(TAG,"populating playlist");
                 final MusicMasterPlaylistViewHolder musicMasterPlaylistViewHolder = (MusicMasterPlaylistViewHolder) viewHolder;
                 LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                 adapter = new MusicPlaylistsRecyclerAdapter(mContext, mGlide, false, mMusicPlaylistListener);
                 musicMasterPlaylistViewHolder.listOfPlaylists.setLayoutManager(layoutManager);
                 ((MusicPlaylistsRecyclerAdapter) adapter).updatePlayLists(playlists);
                 musicMasterPlaylistViewHolder.listOfPlaylists.setAdapter(adapter);
             }

            // Each call appends, including rebinds of the same row.
            mAdapterList.add(adapter);
        });
    }
    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    ArrayList<RecyclerView.Adapter> getAllAdapters(){return mAdapterList;}
    /**
     * Position 0 has id 0. Other positions use the numeric lineup id, so "17" gives 17, and a null
     * lineup or an empty list also yields 0.
     */
    @Override
    public long getItemId(final int position){
        if(null!=mMusicLineupList&&mMusicLineupList.size()>0&&position!=0){
            final Lineup lineup=mMusicLineupList.get(position);
            if(null!=lineup)
                return Long.valueOf(lineup.getLineupId());
        }
        return 0;

    }
    /**
     * The count equals the lineup list size, so a list of seven entries gives a header, hero, CTA,
     * collections and ad row plus two lineup rows.
     */
    @Override
    public int getItemCount() {
        if (mMusicLineupList != null) {
            return   mMusicLineupList.size();
        }
        return 0;
    }

    /**
     * Fixed rows are chosen by position: 0 header, 1 hero, 2 CTA, 3 collections, 4 ad, and 5
     * onward lineup rows, so position 6 gives TYPE_ITEM. With no list, every position is reported
     * as a lineup row.
     */
    @Override
    public int getItemViewType(final int position) {

        super.getItemViewType(position);
        if (mMusicLineupList == null || mMusicLineupList.isEmpty()) {
            return TYPE_ITEM;
        }
        if (position == 0) {

            return TYPE_HEADER;
        }else if(position==1){
            return TYPE_HERO;
        }else if(position==2) //putting Calls to action here
        {
            return TYPE_CTA;
        }
        else if(position==3){ //collections follow right after the cta
            return TYPE_COLLECTION;
        }
        else if(position==4){ //ad follows right after collections
            return TYPE_AD;
        }
        else
            return TYPE_ITEM;
    }



}
