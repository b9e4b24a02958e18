/*
 * Keeps the app's remote configuration and a few per-install identifiers in the private
 * "listen_preferences" store, and answers questions from them. grabAndCheckConfig downloads the
 * config JSON on the network executor. checkAndSaveConfigData then parses it on the disk executor
 * and stores the whole document only when its lastUpdated value is newer. Every getter below
 * re-reads and re-parses that stored string on each call, and returns a fixed fallback when the
 * string is missing or lacks the key. checkForOnboardingUpdate writes onboarding flags to the same
 * store, getPPID rotates a random ID every 90 days, getESSID fetches and caches a visitor ID, and
 * one shared instance comes from getInstance.
 */
package ule.android.cbc.ca.listenandroid.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.accessibility.AccessibilityManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.entity.music.MusicNewsletter;
import ule.android.cbc.ca.listenandroid.utils.listener.OnConfigRetrievedListener;
import ule.android.cbc.ca.listenandroid.utils.listener.OnOnboardingRetrievedListener;

public class AppSettings {

    private static final String TAG = "AppSettings";

    /**
     * Opened from the application context when the instance is built, so that context must exist
     * before getInstance is first called. checkForOnboardingUpdate reopens the same file name, so
     * both see the same keys.
     */
    private SharedPreferences mConfigPreferences =
            CBCListenApplication
                    .getContext()
                    .getSharedPreferences("listen_preferences", Context.MODE_PRIVATE);

    /**
     * Used only by isScreenReaderEnabled to list the accessibility services that are turned on.
     */
    private AccessibilityManager mAccessibilityManager =
            (AccessibilityManager) CBCListenApplication
                    .getContext()
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);

    private static AppSettings sAppSettingsInstance = null;

    private static final long ONE_DAY_IN_MS = 86400000;
    private static final int ONE_HOUR_IN_MS = 3600000;
    private static final int ONE_MIN_IN_MS = 60000;
    private static final int ONE_SEC_IN_MS = 1000;

    AppSettings() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AppSettings getInstance() {
        if (sAppSettingsInstance != null) {
            return sAppSettingsInstance;
        }

        sAppSettingsInstance = new AppSettings();
        return sAppSettingsInstance;
    }

    /**
     * Returns at once. The download runs on the network executor and the parse runs on the disk
     * executor, so the listener is called from the disk executor's thread, not the caller's.
     */
    public void grabAndCheckConfig(Context context, OnConfigRetrievedListener configRetrievedListener) {
        LogUtils.LOGD(TAG, "grabAndCheckConfig");

        AppExecutors
                .getInstance()
                .networkIO()
                .execute(() -> {
                    try {
                        String jsonUrl = context.getString(R.string.url_config);

                        InputStream inputStream = NetworkHelper
                                .getInstance()
                                .downloadStream(jsonUrl);

                        // The stream is passed on unread. Only a failure to open it is caught
                        // here, and in that case it is logged and the listener gets no callback.
                        checkAndSaveConfigData(inputStream, configRetrievedListener);

                    } catch (IOException ie) {
                        LogUtils.LOGE(TAG, "Error grabbing config data: " + ie.getLocalizedMessage());
                    }
                });
    }

    /**
     * Parses on the disk executor and compares the document's lastUpdated with the stored
     * last_updated, which is 0 when nothing has been saved yet. The listener gets true whether or
     * not anything was saved, and false only when reading or parsing throws; Jackson's parse
     * errors are IOExceptions, so they land in that catch.
     */
    private void checkAndSaveConfigData(InputStream inputStream, OnConfigRetrievedListener configRetrievedListener) {
        AppExecutors
                .getInstance()
                .diskIO()
                .execute(() -> {
                    try {
                        JsonNode jsonNode = new ObjectMapper().readTree(inputStream);
                        long currentTimestamp = jsonNode.at("/lastUpdated").asLong();

                        long prevTimestamp = mConfigPreferences.getLong("last_updated", 0);

                        // The document is saved only when it is strictly newer. Example: stored
                        // 100 and remote 200 saves the JSON and 200, while stored 200 and remote
                        // 200 keeps the old copy. A document without lastUpdated reads as 0
                        // through at().asLong(), so it is never saved.
                        if (prevTimestamp < currentTimestamp) {
                            LogUtils.LOGD(TAG, "Update preferences file...");
                            SharedPreferences.Editor edit = mConfigPreferences.edit();

                            edit.putString("config_json", jsonNode.toString());
                            edit.putLong("last_updated", currentTimestamp);
                            // apply writes to disk later, but it updates the in-memory values at
                            // once, so getters called right after the listener fires already see
                            // the new JSON.
                            edit.apply();
                        } else {
                            LogUtils.LOGD(TAG, "Nothing changed...");
                        }

                        configRetrievedListener.configRetrieved(true);
                    } catch (IOException je) {
                        LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
                        configRetrievedListener.configRetrieved(false);
                    }
                });
    }

    /**
     * Compare the remote onboarding timestamp with the locally stored one and
     * decide whether onboarding is completed and which cards to show
     */
    public void checkForOnboardingUpdate(Context appContext, OnOnboardingRetrievedListener onboardingListener) {
        // The whole check runs on the network executor, including the download. onboardingChecked
        // carries no result and is called both after a successful write and after an IOException,
        // so callers read the stored flags afterwards.
        AppExecutors
                .getInstance()
                .networkIO()
                .execute(() -> {
                    try {
                        String jsonUrl = "https://www.broadcaster.example/listen/api/v1/app-config/onboarding";
                        InputStream inputStream = NetworkHelper
                                .getInstance()
                                .downloadStream(jsonUrl);

                        JsonNode jsonNode = new ObjectMapper().readTree(inputStream);
                        // A response without lastUpdated reads as 0 here.
                        long remoteTimestamp = jsonNode.at("/lastUpdated").asLong();

                        SharedPreferences sharedPreferences =
                                appContext.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE);

                        SharedPreferences.Editor edit = sharedPreferences.edit();

                        // A stored 0 means no check has been saved yet, so the remote time is
                        // recorded and the full onboarding cards are chosen. If the remote value
                        // itself was 0, then 0 is stored and the next call lands in this branch
                        // again.
                        if (sharedPreferences.getLong("onboarding_check_timestamp", 0) == 0) {
                            /*
                            First time grabbing
                             */
                            edit.putLong("onboarding_check_timestamp", remoteTimestamp);
                            edit.putBoolean("completed_onboarding_v2", false);
                            edit.putString("onboarding_card_type", "onboardingCards");
                        } else if (sharedPreferences.getLong("onboarding_check_timestamp", 0) < remoteTimestamp) {
                            /*
                            Onboarding has been updated - show highlights cards
                             */
                            edit.putLong("onboarding_check_timestamp", remoteTimestamp);
                            // Example: stored 100 and remote 150 store 150 and mark onboarding
                            // incomplete with highlights cards. A later call with the remote still
                            // at 150 takes the last branch.
                            edit.putBoolean("completed_onboarding_v2", false);
                            edit.putString("onboarding_card_type", "highlightsCards");
                        } else {
                            /*
                            Nothing changed
                             */
                            edit.putBoolean("completed_onboarding_v2", true);
                            // An unchanged or older remote time marks onboarding completed and
                            // leaves the stored timestamp as it is, so a remote value that goes
                            // backwards never resets it.
                            edit.putString("onboarding_card_type", "highlightsCards");
                        }

                        // All the keys set above are committed in one apply, so readers never see
                        // a new card type without its matching flag.
                        edit.apply();

                        onboardingListener.onboardingChecked();

                    } catch (IOException ie) {
                        LogUtils.LOGE(TAG, "Error grabbing program guide check: " + ie.getLocalizedMessage());
                        onboardingListener.onboardingChecked();
                    }
                });
    }


    /**
     * Each getter below has the same shape: it reads config_json (empty when never saved), parses
     * it and reads one key. An empty string, malformed JSON or a missing key each throw
     * JSONException and give the fallback. Here that fallback is a built-in API base address
     * rather than an empty string.
     */
    public String getBaseUrl() {
        String baseUrl = "";

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            baseUrl = jsonObject.getString("baseUrl");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            baseUrl = "https://www.broadcaster.example/listen/api/v1/";
        }

        return baseUrl;
    }

    /**
     * Falls back to an empty string, not null, when no config is stored or the key is absent.
     */
    public String getFaqUrl() {
        String faqUrl = "";

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            faqUrl = jsonObject.getString("faqUrl");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            faqUrl = "";
        }

        return faqUrl;
    }

    public String getPrivacyUrl() {
        String privacyUrl = "";

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            privacyUrl = jsonObject.getString("privacyUrl");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            privacyUrl = "";
        }

        return privacyUrl;
    }

    public String getTermsUrl() {
        String termsUrl = "";

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            termsUrl = jsonObject.getString("termsUrl");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            termsUrl = "";
        }

        return termsUrl;
    }

    public String getFrequencyUrl() {
        String freqUrl = "";

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            freqUrl = jsonObject.getString("frequencyUrl");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            freqUrl = "";
        }

        return freqUrl;
    }

    public String getDalUrlV0() {
        String dalUrlV0 = "";
        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            dalUrlV0 = jsonObject.getString("dalUrlV0");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            dalUrlV0 = "";
        }
        return dalUrlV0;
    }

    public String getDalUrl() {
        String dalUrl = "";
        try {
            String jsonString = mConfigPreferences.getString("config_json", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            dalUrl = jsonObject.getString("dalUrl");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            dalUrl = "";
        }

        return dalUrl;
    }

    /**
     * Returns false when no config is stored, the key is absent or its value can't be read as a
     * boolean.
     */
    public boolean getUseDalV0() {
        boolean useDalV0 = false;
        try {
            String jsonString = mConfigPreferences.getString("config_json", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            useDalV0 = jsonObject.getBoolean("useDalV0");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return useDalV0;
    }

    /**
     * Defaults to false, so with no stored config the DAL is reported inactive.
     */
    public boolean getIsDalActive() {
        boolean isDalActive = false;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            isDalActive = jsonObject.getBoolean("dalActive");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return isDalActive;
    }

    /**
     * Unlike the other address getters, this one returns null rather than an empty string when the
     * value can't be read.
     */
    public String getSASUrl() {
        String sasUrl = null;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            sasUrl = jsonObject.getString("sasUrl");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
            sasUrl = null;
        }

        return sasUrl;
    }

    /**
     * Ads stay off until a config with displayAd set to true has been saved.
     */
    public boolean getShouldDisplayAd() {
        boolean shouldDisplay = false;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            shouldDisplay = jsonObject.getBoolean("displayAd");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return shouldDisplay;
    }

    /**
     * Returns 0 when unset, and otherwise the stored number unchanged.
     */
    public long getVideoAdTimer() {
        long videoTimer = 0;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            videoTimer = jsonObject.getLong("videoAdTimer");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return videoTimer;
    }

    /**
     * Returns -1 when the key can't be read, and this failure is logged at debug level rather than
     * as an error.
     */
    public int getVideoAdFreeLimit() {
        int videoAdFreeLimit = -1;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            videoAdFreeLimit = jsonObject.getInt("videoAdFreeLimit");
        } catch (JSONException je) {
            LogUtils.LOGD(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return videoAdFreeLimit;
    }

    public boolean getShouldDisplayMusicNewsletter() {
        boolean shouldDisplay = false;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            shouldDisplay = jsonObject.getBoolean("displayNewsletter");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return shouldDisplay;
    }

    /**
     * A newsletter is built only when the music_newsletter object and all four of its keys are
     * present. If any one is missing, the values read so far are dropped and null is returned.
     */
    public MusicNewsletter getMusicNewsletter() {
        MusicNewsletter musicNewsletter = null;

        String newsletterTitle = "";
        String newsletterSubtitle = "";
        String newsletterUrl = "";
        String newsletterBackgroundColour = "";

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject childJson = jsonObject.getJSONObject("music_newsletter");

            newsletterTitle = childJson.getString("newsletterTitle");
            newsletterSubtitle = childJson.getString("newsletterSubtitle");
            newsletterUrl = childJson.getString("newsletterUrl");
            newsletterBackgroundColour = childJson.getString("newsletterBackgroundColour");

            LogUtils.LOGD(TAG, "backgroundColour: " + newsletterBackgroundColour);


            musicNewsletter = new MusicNewsletter(newsletterTitle, newsletterSubtitle, newsletterUrl, newsletterBackgroundColour);
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return musicNewsletter;
    }

    /**
     * Each array element becomes a string through toString, so a numeric 42 becomes "42". With no
     * stored config or no such array, the list is empty, never null.
     */
    public ArrayList<String> getListOfDownloadRestrictedIDs() {
        ArrayList<String> downloadRestrictedIds = new ArrayList<>();

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray childJson = jsonObject.getJSONArray("downloadRestrictedShowIDs");

            for (int i = 0; i < childJson.length(); i++) {
                downloadRestrictedIds.add(childJson.get(i).toString());
            }
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + e.getLocalizedMessage());
        }

        return downloadRestrictedIds;
    }

    /**
     * Package-private and false by default, so downloads stay off until the stored config says
     * otherwise.
     */
    boolean getAllowDownloadsForOnDemand() {
        boolean allowDownloads = false;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            allowDownloads = jsonObject.getBoolean("allowDownloadsForOnDemand");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return allowDownloads;
    }

    /**
     * Returns true when at least one enabled accessibility service gives spoken feedback. This
     * reads live system state, not the stored config.
     */
    public boolean isScreenReaderEnabled() {
        return !mAccessibilityManager
                .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                .isEmpty();
    }

    /**
     * Reads showVideoAd, a key separate from displayAd, and defaults to false.
     */
    public boolean shouldShowVideoAd() {
        boolean showAd = false;

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            showAd = jsonObject.getBoolean("showVideoAd");
        } catch (JSONException je) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + je.getLocalizedMessage());
        }

        return showAd;
    }

    /**
     * Converts elements the same way as the download-restricted list, and also logs every ID at
     * debug level.
     */
    public ArrayList<String> getListOfShowExclusionIds() {
        ArrayList<String> excludedIds = new ArrayList<>();

        try {
            String jsonString = mConfigPreferences.getString("config_json", "");

            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray childJson = jsonObject.getJSONArray("showExclusionIds");

            for (int i = 0; i < childJson.length(); i++) {
                excludedIds.add(childJson.get(i).toString());
            }

            for (String id : excludedIds) {
                LogUtils.LOGD(TAG, "Excluded IDs: " + id);
            }
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "Error parsing JSON: " + e.getLocalizedMessage());
        }

        return excludedIds;
    }

    /**
     * Returns the stored ID while it is less than 90 days old, and otherwise makes and saves a new
     * one. With no saved timestamp, creationTime is 0, so the age equals the current epoch time,
     * far past 90 days, and a new ID is made.
     */
    public String getPPID() {
        // Retrieve the PPID from SharedPreferences
        String ppid = mConfigPreferences.getString("ppid_value", "");
        long creationTime = mConfigPreferences.getLong("ppid_creation_timestamp", 0);

        long DAY_MILLISECONDS = 1000 * 60 * 60 * 24;
        // 90 × 86,400,000 = 7,776,000,000 ms, which is beyond the int range, so both values are
        // long. The day product itself, 86,400,000, still fits in the int arithmetic on its right
        // side.
        long MAX_VALIDITY_PERIOD = 90 * DAY_MILLISECONDS;

        // Calculate the age of the PPID
        long age = System.currentTimeMillis() - creationTime;

        // Regenerate the PPID if it is missing or expired
        if (ppid == null || ppid.length() == 0 || age >= MAX_VALIDITY_PERIOD) {
            LogUtils.LOGD(TAG, "Generating new PPID");
            ppid = generatePPID();
            // The new ID and its creation time are written in two separate applies, and the next
            // call measures age from the timestamp written here.
            mConfigPreferences.edit().putString("ppid_value", ppid).apply();
            mConfigPreferences.edit().putLong("ppid_creation_timestamp", System.currentTimeMillis()).apply();
        }

        LogUtils.LOGD(TAG, "PPID: " + ppid);

        return ppid;
    }


    /**
     * The 36-character form of UUID.randomUUID loses its four dashes, which leaves 32 hex digits.
     */
    private String generatePPID() {
        // Random UUID without dashes
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", "");
    }

    /**
     * On a cache miss it calls downloadStream directly on the caller's thread, not through
     * AppExecutors as the other fetches do.
     */
    public String getESSID() {
        String essId = mConfigPreferences.getString("ess_id", "");

        // Check if the ESS ID is already in the SharedPreferences
        if (essId != null && !essId.isEmpty()) {
            return essId;
        }

        try {
            String jsonUrl = "https://data.broadcaster.example/v0/current_user";
            InputStream inputStream = NetworkHelper
                    .getInstance()
                    .downloadStream(jsonUrl);

            JsonNode jsonNode = new ObjectMapper().readTree(inputStream);
            // An ID is taken only when the value at this path is a JSON array. A missing path or a
            // plain string skips straight to the null return.
            if (jsonNode.at("/cbc:cbc_visitor_id").isArray()) {
                LogUtils.LOGD(TAG, "ESS ID: " + jsonNode.at("/cbc:cbc_visitor_id").asText());
                // Only the first ID is used
                for (JsonNode idNode : jsonNode.at("/cbc:cbc_visitor_id")) {
                    LogUtils.LOGD(TAG, "in loop: " + idNode.asText());
                    essId = idNode.asText();
                    mConfigPreferences.edit().putString("ess_id", essId).apply();
                    return essId;
                }
            }
        } catch (IOException ie) {
            LogUtils.LOGE(TAG, "Error retrieving ID for ESS: " + ie.getLocalizedMessage());
        }

        // Returns null for a non-array value, an empty array or an IOException. Nothing is cached
        // in those cases, so the next call tries the download again.
        return null;
    }

}
