/*
 * Lists every preference key that SharedPreferencesHandler accepts, pairing each constant with the
 * string actually stored in the file. The string, not the constant name, identifies stored data.
 * Renaming a constant is harmless, but editing a value orphans whatever was saved under the old
 * string, and two constants given the same string would share one entry.
 */
package torvonia.ca.listenandroid.data.preferences

enum class SpKey(val value: String) {

    DEVICE_UUID("device_uuid"),
    LOCAL_DATA_LAST_UPDATED_TIMESTAMP("local_data_last_updated_timestamp"),
    /**
     * Written by RemoteConfigHandler from the lastForceDataUpdate field of the app config.
     */
    REMOTE_LAST_FORCE_DATA_UPDATE("remote_last_force_data_update"),

    /**
     * These five are overwritten whenever a Remote Config initialization completes with an app
     * config that parses.
     */
    PROD_API_URL("prod_api_url"),
    PROD_DAL_URL("prod_dal_url"),
    PROD_SAS_URL("prod_sas_url"),
    PROD_ESS_SET_URL("prod_ess_set_url"),
    PROD_UPS_URL("prod_ups_url"),

    LOCATION_KEY_OF_CLOSEST_STREAM("location_key_of_closest_stream"),

    // Streams
    SELECTED_RADIO_ONE_STREAM_ID("selected_radio_one_stream_id"),
    SELECTED_CBC_MUSIC_STREAM_ID("selected_cbc_music_stream_id"),

    MUSIC_SKIPS_COUNT("music_skips_count"),
    MUSIC_FIRST_SKIP_TIMESTAMP("music_first_skip_timestamp"),

    // Settings
    ALLOW_DOWNLOADS_ON_DATA("allow_download_on_data"),
    LOW_BANDWIDTH("low_bandwidth"),
    ALLOW_NOTIFICATIONS("allow_notifications"),

    // Media
    LAST_PLAYED_MEDIA("last_played_media_v2"),

    // First Start
    COMPLETED_ONBOARDING_V3("completed_onboarding_v3"),
    SKIP_SPLASHSCREEN_V3("skip_splashscreen_v3"),

    THEME("theme"),

    // Feedback
    SHOW_SURVEY("show_survey"),
    LAST_SURVEY("last_survey"),

    // Signup
    LAST_SIGNUP_DIALOGUE("last_signup_dialogue"),

    // PROFILE
    MIGRATED_FAVOURITES_STREAM_IDS("migrated_favourites_stream_ids"),
    CLEARED_SHARED_PREFS_STREAM_IDS("cleared_shared_prefs_stream_ids"),
    NEW_PROFILE_PAGE_FORCE_SIGN_OUT("new_profile_page_force_sign_out"),

    // App Review
    IN_APP_REVIEW_LAST_EXECUTION("in_app_review_last_execution"),
    NUMBER_OF_LAUNCHES("number_of_launches"),

    ISSUE_NOTIFICATION_DESCRIPTION_DATE("issues_notification_description_date")
}
