/*
 * Shows a full-height bottom sheet for picking a live stream region, in one of two modes: all
 * streams of a network, or only the stations airing one show once setShowInfo has been called. Two
 * loaders read program data on a background executor and build a flat list of header, line and
 * field rows. They then hand that list to setData on the main thread, which fills the title texts
 * and the RecyclerView adapter. setupDialog must run before setData because it creates the views
 * and the adapter. A broadcast receiver, registered between onResume and onPause, reruns the
 * loader for the current mode when program information changes.
 */
package ule.android.cbc.ca.listenandroid.live.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.entity.live.HeaderOrField;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation;
import ule.android.cbc.ca.listenandroid.data.entity.program.Show;
import ule.android.cbc.ca.listenandroid.live.ui.adapter.RegionRecyclerAdapter;
import ule.android.cbc.ca.listenandroid.live.ui.binder.NetworksListBinder;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ProgramViewModel;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.GlideApp;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent;

/**
 * Bottom dialog fragment that shows region pickers for live streaming
 */

public class RegionBottomDialogFragment extends BottomSheetDialogFragment implements RegionRecyclerAdapter.OnRegionRecyclerListener {

    private static final String TAG = "RegionBottomDialogFragment";
    /**
     * Last row list passed to setData; null until the first load finishes, and setupDialog reads
     * it to decide spinner visibility and to seed the adapter.
     */
    private List<HeaderOrField> mRegionStreamData;

    private RegionRecyclerAdapter mRegionAdapter;
    private ProgressBar mLoadingSpinner;

    private TextView mEmptyView;
    /**
     * Compared against "1" and "2" by both loaders, setData and the page tracking; the loaders and
     * setData call equals on it, so it must be set before they run.
     */
    private String mNetworkId;
    /**
     * Optional listener told about the chosen region before the dialog dismisses; when null, no
     * one is notified.
     */
    private NetworksListBinder.ClickListener mListenerForNewLivePage;

    //expanded region picker
    private TextView mPickerPageTitle;
    private TextView mPickerSubtitle;
    private TextView mPickerDescription;
    /**
     * Non-null only after setShowInfo; its presence switches every mode check to the selected-show
     * branch through displayingForSelectedShow.
     */
    private Show mShowInfo;

    /**
     * Dismisses the fragment once the sheet is dragged fully hidden, so the fragment does not
     * outlive its invisible sheet; it is attached at the end of setupDialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviourCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();

            }
        }
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };


    // Reloads the picker data whenever the program information has been updated.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.LOGD(TAG, "broadcast received!");
            // Broadcasts without an action are ignored, and only the program-information update
            // action triggers a reload.
            if (intent == null || intent.getAction() == null) return;


            switch (intent.getAction()) {
                case "action_update_program_information_updated":

                    // Reloads in whichever mode the dialog is showing, so a selected-show picker
                    // stays limited to that show.
                    if(displayingForSelectedShow()) {
                        getSelectedRegionsPickerData();

                    } else {
                        getAllRegionsPickerData();

                    }

                    break;
            }
        }
    };

    /**
     * Runs on the main thread from the loaders' posted tasks, and only while the fragment is
     * added; it relies on the views and adapter created in setupDialog.
     */
    private void setData(final List<HeaderOrField> regionData){
        LogUtils.LOGD(TAG, "setData ");

        mRegionStreamData = regionData;

        if(displayingForSelectedShow()){
            mPickerPageTitle.setText(getString(R.string.on_air_label));

            // The subtitle defaults to the show title formatted with its hosts; when the hosts are
            // empty it falls back to the bare title.
            String pickerSubtitle = getString(R.string.program_name_with_host, mShowInfo.getTitle(), mShowInfo.getHosts());

            if(mShowInfo.getHosts().isEmpty()){
                pickerSubtitle = mShowInfo.getTitle();
            }

            mPickerSubtitle.setText(pickerSubtitle);

            String pickerDescription;

            // The description gets an empty string in place of the host phrase when there are no
            // hosts, otherwise the with-host phrase built from them.
            if(mShowInfo.getHosts().isEmpty()){
                pickerDescription = getString(R.string.region_picker_selected_show_description, mShowInfo.getTitle(), "");

            } else {
                pickerDescription = getString(R.string.region_picker_selected_show_description, mShowInfo.getTitle(), getString(R.string.with_host_name, mShowInfo.getHosts()));
            }

            mPickerDescription.setText(pickerDescription);

        } else {
            // All-regions mode: network "1" gets one fixed title and any other id gets the other,
            // with generic location texts below.
            mPickerPageTitle.setText(mNetworkId.equals("1") ? "Radio One" : "CBC Music");
            mPickerSubtitle.setText(R.string.location_label);
            mPickerDescription.setText(getString(R.string.region_picker_general_description));
        }

        // The spinner is hidden once a load finishes. The empty view shows only when no rows
        // arrived.
        mLoadingSpinner.setVisibility(View.GONE);
        mEmptyView.setVisibility(regionData.isEmpty() ? View.VISIBLE : View.GONE);

        // The adapter receives the mode flag along with the rows.
        mRegionAdapter.updateData(mRegionStreamData, displayingForSelectedShow());

    }
    /*
     * Sets the networkId used to load and label the regions.
     */
    public void setNetworkId(String networkId) {
        mNetworkId = networkId;
    }

    /**
     * Switching to selected-show mode also takes the network id from the show, so callers need not
     * call setNetworkId separately; showInfo must not be null.
     */
    public void setShowInfo(Show showInfo){
        mShowInfo = showInfo;

        setNetworkId(showInfo.getNetworkId());
    }

    /**
     * Loads the stations airing mShowInfo's program on the network IO executor and posts the built
     * rows back to setData; setShowInfo must run first, since both mShowInfo and mNetworkId are
     * dereferenced.
     */
    public void getSelectedRegionsPickerData(){

        AppExecutors.getInstance()
                .networkIO()
                .execute(() -> {
                    // A fresh view model is created for each load and used for the single query
                    // that follows.
                    WeakReference viewModelWr = new WeakReference<ProgramViewModel>(new ProgramViewModel(CBCListenApplication.getApplication()));
                    List<LiveAndProgramInformation> programsBySelectedShow = ((ProgramViewModel) viewModelWr.get())
                            .getProgramListByShowIdForJava(mShowInfo.getProgramId());

                    List<HeaderOrField>  regionalPrograms = new ArrayList<>();
                    // Provinces that already received a header, used to skip duplicate headers.
                    List<String> regions = new ArrayList<>();

                    // Network "1" rows are grouped under province headers and network "2" rows
                    // form a flat list; any other id yields an empty list, which setData shows
                    // through the empty view.
                    if (mNetworkId.equals("1")) {

                        if(programsBySelectedShow.size() > 0){
                            for(int i = 0; i < programsBySelectedShow.size(); i++){
                                LiveAndProgramInformation lpi = programsBySelectedShow.get(i);

                                // Programs without a live entry are left out, since the province
                                // comes from the live stream.
                                if(lpi.getLive() != null) {
                                    String provinceName = lpi.getLive().getLiveStream().getProvince();

                                    // Only display unique provinces
                                    if (!regions.contains(provinceName)) {
                                        // A province seen again after a different one adds no
                                        // second header, so with provinces A, B, A the third row
                                        // lands under header B.
                                        LogUtils.LOGD(TAG, provinceName + " added");
                                        regions.add(provinceName);
                                        regionalPrograms.add(HeaderOrField.createHeader(provinceName));
                                    }

                                    // A divider precedes every row except the first under its
                                    // header. For example, provinces A, A, B give header A, row,
                                    // line, row, header B, row.
                                    if(!regionalPrograms.get(regionalPrograms.size() - 1).isHeader()){
                                        regionalPrograms.add(HeaderOrField.addLine());
                                    }
                                    regionalPrograms.add(HeaderOrField.createField(lpi));
                                }

                            }
                        }

                    } else if (mNetworkId.equals("2")) {

                        if (programsBySelectedShow.size() > 0) {
                            for(int i = 0; i < programsBySelectedShow.size(); i++){
                                LiveAndProgramInformation lpi = programsBySelectedShow.get(i);
                                // Flat layout: a line before the first row and after every row, so
                                // two programs give line, row, line, row, line.
                                if(i == 0) { // add border line
                                    regionalPrograms.add(HeaderOrField.addLine());
                                }

                                // display field
                                regionalPrograms.add(HeaderOrField.createField(lpi));
                                regionalPrograms.add(HeaderOrField.addLine());
                            }
                        }
                    }

                    AppExecutors.getInstance()
                            .mainThread()
                            .execute(() -> {
                                // Flushing pending fragment transactions first lets isAdded
                                // reflect any just-committed show or removal before the views are
                                // touched.
                                if(getFragmentManager() != null) {
                                    getFragmentManager().executePendingTransactions();
                                }
                                // Results arriving after the fragment was removed are dropped,
                                // because setData needs getString and the inflated views.
                                if(isAdded()) {
                                    setData(regionalPrograms);
                                }
                            });

                });


    }

    /**
     * Loads every live stream of mNetworkId on the network IO executor, builds header, line and
     * field rows, and posts them to setData on the main thread.
     */
    public void getAllRegionsPickerData() {
        LogUtils.LOGD(TAG, "getAllRegionsPickerData");

        AppExecutors.getInstance()
                .networkIO()
                .execute(() -> {

                    // Each load builds its own view model, reached through get() for the count and
                    // list queries below.
                    AtomicReference<ProgramViewModel> programViewModel = new AtomicReference<>(new ProgramViewModel(CBCListenApplication.getApplication()));

                    final List<HeaderOrField> allHosts = new ArrayList<>();
                    List<LiveAndProgramInformation> liveAndProgramInformationList;

                    if (mNetworkId.equals("1")) {

                        // extra check for empty data, if initial sync failed completely the first time
                        if (programViewModel.get().getTotalProgramCount() > 0) {
                            liveAndProgramInformationList = programViewModel.get()
                                    .getAllLiveProgramsByNetworkId(mNetworkId);

                        } else {
                            // without program data, still populate the channels from the live streams of the network
                            liveAndProgramInformationList = programViewModel.get()
                                    .getAllLiveStreamsNoProgramData(mNetworkId);
                        }

                        // Headers follow the order of the provinces string array, and each one is
                        // added even when no stream matches it.
                        String[] provincesList = CBCListenApplication.getContext().getResources().getStringArray(R.array.provinces);
                        // Index where the scan for the next province resumes, so the sorted list
                        // is walked forward across all provinces instead of restarting at zero.
                        int nextLpiPosition = 0;

                        for (String province : provincesList) {

                            // add region header
                            allHosts.add(HeaderOrField.createHeader(province));

                            // With provinces [P, Q] and rows P, P, Q: P's scan adds row, line,
                            // row, then stops at index 2 and saves it; Q's scan starts at 2 and
                            // adds its row, giving P, row, line, row, Q, row.
                            for (int i = nextLpiPosition; i < liveAndProgramInformationList.size(); i++) {

                                LiveAndProgramInformation instance = liveAndProgramInformationList.get(i);

                                Live live = instance.getLive();
                                if(live != null) {

                                    String provinceName = live.getLiveStream().getProvince();

                                    // The list is assumed to be sorted by province, so once the
                                    // province differs from the current one we can break out of the loop.
                                    if (province.equalsIgnoreCase(provinceName)) {

                                        // Every row but the first under its header gets a
                                        // leading line, as in getSelectedRegionsPickerData.
                                        if(!allHosts.get(allHosts.size() - 1).isHeader()) {
                                            allHosts.add(HeaderOrField.addLine());
                                        }

                                        // display program fields
                                        allHosts.add(HeaderOrField.createField(instance));

                                    } else {
                                        // A mismatch saves this index so the next province's scan
                                        // resumes here.
                                        nextLpiPosition = i;
                                        break;
                                    }
                                } else {
                                    // A row without a live stream is skipped and the scan
                                    // continues with the next row.
                                    continue;
                                }
                            }
                        }
                    } else if (mNetworkId.equals("2")) {
                        // extra check for empty data, if initial sync failed completely the first time
                        if (programViewModel.get().getTotalProgramCount() > 0) {
                            liveAndProgramInformationList = programViewModel.get()
                                    .getLiveProgramsEastToWestByNetworkId(mNetworkId);

                        } else {
                            // without program data, still populate the channels from the live streams of the network
                            liveAndProgramInformationList = programViewModel.get()
                                    .getAllLiveStreamsNoProgramDataEastToWest(mNetworkId);
                        }

                        // Network "2" rows arrive east to west and use the same flat line-row-line
                        // layout as the selected-show loader, with no headers.
                        for (int i = 0; i < liveAndProgramInformationList.size(); i++) {
                            LiveAndProgramInformation instance = liveAndProgramInformationList.get(i);

                            if(i == 0) { // add border line
                                allHosts.add(HeaderOrField.addLine());
                            }

                            // display field
                            allHosts.add(HeaderOrField.createField(instance));
                            allHosts.add(HeaderOrField.addLine());

                        }

                    }

                    AppExecutors.getInstance()
                            .mainThread()
                            .execute(() -> {
                                // Same guard as in getSelectedRegionsPickerData: pending
                                // transactions are flushed, then the data is applied only while
                                // the fragment is added.
                                if(getFragmentManager() != null) {
                                    getFragmentManager().executePendingTransactions();
                                }
                                LogUtils.LOGD(TAG, "about to set data - isAdded?" + isAdded());
                                if(isAdded()) {
                                    setData(allHosts);
                                }
                            });

                });
    }

    @Override
    public void onResume() {
        LogUtils.LOGD(TAG, "onResume");
        super.onResume();
        // Registering here and unregistering in onPause keeps the two calls paired, since
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceivers();
    }

    @Override
    public void onPause() {
        LogUtils.LOGD(TAG, "onPause");

        super.onPause();
        unregisterReceivers();

    }

    private void registerReceivers(){
        IntentFilter customEvents = new IntentFilter();
        customEvents.addAction("action_update_program_information_updated");

        // Registered on the application context, so it keeps delivering to this fragment until
        // unregisterReceivers runs.
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, customEvents);
    }

    private void unregisterReceivers(){
        // Called from onPause and must follow the matching registration made in onResume.
        CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver);
    }

    /**
     * Set Callback for OnPlay of a new Live page
     */
    public void setPlayCallbackForNewLivePage(NetworksListBinder.ClickListener callbackClickListener) {
        mListenerForNewLivePage = callbackClickListener;
    }

    /**
     * When a region is selected
     */
    @Override
    public void onRegionChanged(final Live liveItem) {
        LogUtils.LOGD(TAG, "onRegionChanged");

        final SharedPreferences preferences = CBCListenApplication.getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();

        // The chosen stream id is saved under its network id only in all-regions mode; picking
        // from a selected show's list leaves the saved region unchanged.
        if(!displayingForSelectedShow()){
            //assigning last selected region
            editor.putString(liveItem.getNetworkInfo().getNetworkId(), liveItem.getLiveStream().getStreamId()).apply();
        }

        // notify the listener of the selected region
        if(mListenerForNewLivePage != null) {
            mListenerForNewLivePage.onRegionChanged(liveItem);
        }

        // Dismissal follows the callback in both modes.
        dismiss();

    }

    /**
     * True once setShowInfo has run; it selects the mode for titles, loaders, broadcast reloads
     * and region saving.
     */
    private boolean displayingForSelectedShow() {
        return mShowInfo != null;
    }

    /**
     * Builds the sheet's views, adapter and full-height behavior. No load starts here; until a
     * loader calls setData, the spinner stays visible unless rows were already delivered.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        LogUtils.LOGD(TAG, "setupDialog");
        View view = View.inflate(getContext(), R.layout.fragment_region_picker_dialog, null);

        mLoadingSpinner = view.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load);
        mPickerPageTitle = view.findViewById(R.id.tv_picker_title);
        mPickerSubtitle = view.findViewById(R.id.tv_picker_subtitle);
        mPickerDescription = view.findViewById(R.id.tv_picker_description);

        mEmptyView = view.findViewById(R.id.tv_regions_empty);
        // The spinner shows only while no rows have been delivered; an earlier non-empty result
        // hides it at once.
        mLoadingSpinner.setVisibility(mRegionStreamData != null && mRegionStreamData.size() > 0 ? View.GONE : View.VISIBLE);


        final Toolbar toolbar = view.findViewById(com.nobexinc.torvonia.rc.R.id.listen_toolbar);
        // Toolbar items this picker does not use are hidden, and the close button is made visible
        // with a left padding taken from getFivePercentPadding.
        toolbar.findViewById(com.nobexinc.torvonia.rc.R.id.view_profile).setVisibility(View.GONE);
        toolbar.findViewById(com.nobexinc.torvonia.rc.R.id.castButton).setVisibility(View.GONE);
        int toolbarHorizontalPadding = CBCListenApplication.getFivePercentPadding();
        toolbar.setTitle(getString(R.string.region_picker_header));
        final ImageButton closeDialogBtn = toolbar.findViewById(com.nobexinc.torvonia.rc.R.id.view_close_dialog);
        closeDialogBtn.setVisibility(View.VISIBLE);
        closeDialogBtn.setOnClickListener(v -> dismiss());
        closeDialogBtn.setPadding(toolbarHorizontalPadding, 0, 0 , 0);
        closeDialogBtn.setContentDescription(getString(R.string.cd_region_selector_close));

        view.findViewById(com.nobexinc.torvonia.rc.R.id.search).setVisibility(View.GONE);

        dialog.setContentView(view);

        // to set whole screen layout to dialogs
        WindowManager wm = (WindowManager) CBCListenApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display metrics from the window manager give the screen height in pixels, which the
        // sheet sizing below relies on.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // The inflated view's parent, which exists only after setContentView, carries the bottom
        // sheet behavior; peek height and layout height are both set to the display height, so the
        // collapsed sheet already spans the whole screen.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;

        bottomSheetBehavior.setPeekHeight(dm.heightPixels);
        layoutParams.height = dm.heightPixels;
        ((View) view.getParent()).setLayoutParams(layoutParams);

        // The adapter starts with mRegionStreamData, which is null unless a load finished earlier;
        // later results reach it through updateData in setData.
        mRegionAdapter = new RegionRecyclerAdapter(getActivity(), mRegionStreamData, RegionBottomDialogFragment.this, GlideApp.with(RegionBottomDialogFragment.this));
        // Stable ids are enabled before the adapter is attached to the RecyclerView, since
        // RecyclerView rejects this change once observers are registered.
        mRegionAdapter.setHasStableIds(true);

        RecyclerView regionRv = view.findViewById(R.id.rv_region);
        regionRv.setLayoutManager(new LinearLayoutManager(CBCListenApplication.getContext()));
        regionRv.setAdapter(mRegionAdapter);

        // Page tracking is sent on every dialog setup and is skipped when no network id has been
        // set.
        generateAndSendPageTracking();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviourCallback);
        }
    }

    /**
     * Network "1" reports the radio title, id and subsection; every other id, not only "2",
     * reports the music values with id "2".
     */
    private void generateAndSendPageTracking() {
        if(mNetworkId != null) {
            LogUtils.LOGD(TAG, "generateAndSendPageTracking");

            final String cms = AnalyticsValues.ContentCms.AUDIO_DB.getValue();
            final String s1 = AnalyticsValues.ContentSubsection1.LIVE_RADIO.getValue();
            final String s2 = AnalyticsValues.ContentSubsection2.SELECT_REGION.getValue();
            final String pType = AnalyticsValues.ContentType.PAGE.getValue();

            final String id;
            final String pTitle;
            final String s3;

            if (mNetworkId.equals("1")) {
                pTitle = AnalyticsValues.ContentPageTitles.REGION_SELECTOR_RADIO.getValue();
                id = "1";
                s3 = AnalyticsValues.ContentSubsection3.RADIO_ONE.getValue();
            } else {
                pTitle = AnalyticsValues.ContentPageTitles.REGION_SELECTOR_MUSIC.getValue();
                id = "2";
                s3 = AnalyticsValues.ContentSubsection3.CBC_MUSIC.getValue();
            }

            ListenAnalyticsContent liveAnalyticsContent = new ListenAnalyticsContent(pTitle);

            liveAnalyticsContent.setId(id);

            liveAnalyticsContent.setSubsection1(s1);
            liveAnalyticsContent.setSubsection2(s2);
            liveAnalyticsContent.setSubsection3(s3);

            liveAnalyticsContent.setCms(cms);
            liveAnalyticsContent.setType(pType);

            ListenAnalytics.INSTANCE.trackPageLoaded(liveAnalyticsContent);
        }
    }
}
