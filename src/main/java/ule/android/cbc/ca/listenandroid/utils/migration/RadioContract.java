/*
 * Declares the content URIs, column names and key strings for a set of provider tables, all rooted
 * at one authority. Each public table class (Schedule, Guide, SavedPosition, MyRadioFavourites,
 * LiveNetwork, Live, Lineup, Clip, Finder) mixes in private column interfaces that map readable
 * names onto generic slots "data1" to "data35", plus "_id" and "mimetype" from BaseColumns. Every
 * table class pairs a PROJ array of column names with a TYPE array of SQL type declarations at the
 * same index, and builds its URI by appending TABLE_NAME to AUTHORITY_URI. KEY_, LEGACY_KEY_ and
 * VALUE_ strings sit beside the column names but are plain names, not slots.
 */
package ule.android.cbc.ca.listenandroid.utils.migration;

import android.net.Uri;

import ule.android.cbc.ca.listenandroid.utils.LogUtils;

public final class RadioContract {

    /**
     * Every table URI below is derived from this string through AUTHORITY_URI, so changing it
     * moves all of them at once.
     */
    public static final String AUTHORITY = "ule.android.cbc.ca.listenandroid.provider";

    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * This must stay below AUTHORITY_URI. It builds each URI from AUTHORITY_URI and the table's
     * constant name, so it does not depend on the nested classes being initialized, and static
     * fields run in textual order. Moved above, the URIs would be built from a null base.
     */
    public static final Uri[] TABLE_URIS = {
            Uri.withAppendedPath(AUTHORITY_URI, Lineup.TABLE_NAME),
            Uri.withAppendedPath(AUTHORITY_URI, Clip.TABLE_NAME)};

    private RadioContract() {
    }
    /**
     * Holds key names only: no column slots, no table name and no URI. They reach callers through
     * TutorialContract.
     */
    private interface TutorialKeys {
        String KEY_INTRO_IN_VERSION = "introducedInVersion";
        String KEY_TUTORIAL_TITLE = "title";
        String KEY_ITEM_BASE_URL = "itemBaseUrl";
        String KEY_PREVIEW_PHONE_IMAGE = "phonePreviewImage";
        String KEY_PREVIEW_TABLET_IMAGE = "tabletPreviewImage";
        String KEY_PHONE_IMAGE = "phoneImage";
        String KEY_PHONE_VIDEO = "phoneVideo";
        String KEY_TABLET_IMAGE = "tabletImage";
        String KEY_TABLET_VIDEO = "tabletVideo";
        String KEY_DESCRIPTION = "body";
        String KEY_SHOW_IN_LIST = "showInList";
        String KEY_SHOW_NEW_INSTALL = "showForNewInstall";
    }

    /**
     * Exists to expose TutorialKeys under a public name; the private constructor keeps it a pure
     * constant holder.
     */
    public static final class TutorialContract implements TutorialKeys{
        private TutorialContract() {
        }
    }

    /**
     * These three names are not dataN slots, so a table that mixes them in gets three extra named
     * columns. Clip is the only table here that does, and lists them last in its PROJ.
     */
    private interface SharingColumns {
        String SH_TITLE = "sh_title";
        String SH_SUMMARY = "sh_summary";
        String SH_URL = "sh_url";
    }

    /**
     * Gives the sh_ names a public home, since SharingColumns itself is private.
     */
    public static final class Sharing implements SharingColumns {
        private Sharing() {
        }
    }

    /**
     * Shared by Schedule and Guide, so a slot change here changes both tables' layout together.
     */
    private interface ScheduleColumns extends DataColumns {
        String START_TIME = "data1"; /* start time */
        String END_TIME = "data2"; /* end time */
        String TITLE = "data3"; /* program title */
        String DESC = "data4"; /* program description */
        String START_TIME_24H = "data5"; /* start time (24-hr format) */
        String END_TIME_24H = "data6"; /* end time (24-hr format) */
        String START_DATE = "data7"; /* start date */
        String END_DATE = "data8"; /* end date */
        String START_TIME_EPOCH = "data9"; /* start time (epoch) */
        String END_TIME_EPOCH = "data10"; /* end time (epoch) */

        /**
         * These KEY_ strings are a separate namespace from the dataN column names above: they are
         * plain names such as "epochStart" and never appear in PROJ.
         */
        String KEY_EPOCH_START = "epochStart";
        String KEY_EPOCH_END = "epochEnd";
        String KEY_TITLE = "title";
        String KEY_DESC = "desc";
        String KEY_START_DATE = "startDate";
        String KEY_END_DATE = "endDate";
        String KEY_START_TIME = "startTime";
        String KEY_END_TIME = "endTime";
    }

    /**
     * Constants from the private interfaces are reached through this public class, for example
     * Schedule.START_TIME gives "data1". DataColumns arrives both directly and through
     * ScheduleColumns, which is harmless because it is the same interface.
     */
    public static final class Schedule implements BaseColumns, ScheduleColumns, DataColumns {
        public static final String TABLE_NAME = "Schedule";
        static final Uri Schedule_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final Uri URI = Schedule_URI;

        /**
         * Like every PROJ in this file, it lists _id, mimetype, then the data slots in ascending
         * number, and TYPE must follow the same order: entry i of TYPE declares column PROJ[i].
         * Adding a column means inserting into both arrays at the same index, or every later
         * column gets the wrong type.
         */
        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                START_TIME,
                END_TIME,
                TITLE,
                DESC,
                START_TIME_24H,
                END_TIME_24H,
                START_DATE,
                END_DATE,
                START_TIME_EPOCH,
                END_TIME_EPOCH
        };

        /**
         * Index 6 and 7 pair START_TIME_24H ("data5") and END_TIME_24H ("data6") with INTEGER; all
         * other data slots here are TEXT.
         */
        public static final String[] TYPE = {
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT"
        };

        private Schedule() {
        }

        /**
         * Returns a Uri equal to Schedule_URI, with no extra path segment.
         */
        public static Uri buildScheduleUri(String scheduleId) {
            return Schedule_URI.buildUpon().build();
        }
    }

    /**
     * A single slot: POSITION maps to "data1".
     */
    private interface PositionColumns extends DataColumns {
        String POSITION = "data1";
    }

    /**
     * Three columns in all: _id, mimetype and POSITION.
     */
    public static final class SavedPosition implements BaseColumns, PositionColumns, DataColumns {
        public static final String TABLE_NAME = "SavedPosition";
        static final Uri POSITION_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final Uri URI = POSITION_URI;

        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                POSITION
        };

        /**
         * Pairs POSITION ("data1") with INTEGER at index 2.
         */
        public static final String[] TYPE = {
                "INTEGER PRIMARY KEY",
                "TEXT",
                "INTEGER"
        };

        private SavedPosition() {
        }

        /**
         * Returns a Uri equal to POSITION_URI, with no extra path segment.
         */
        public static Uri buildPositionUri(String positionId) {
            return POSITION_URI.buildUpon().build();
        }
    }

    /**
     * Slots are not declared in numeric order here (SHOW_IMAGE is data3 but listed first,
     * RELEASE_TIME data6 comes last), so look a name up before assuming its slot; PROJ puts them
     * back in slot order.
     */
    private interface FavouriteColumns extends DataColumns {
        String SHOW_IMAGE = "data3";
        String MY_RADIO = "data1";
        String BACKGROUND_IMAGE = "data2";
        String URL = "data4";
        String THUMBNAIL = "data5";
        String DESCRIPTION = "data7";
        String MEDIA_LENGTH = "data8";
        String COVER_IMAGE = "data9";
        String SHOW_ID = "data10";
        String SHOW_DESC = "data11";
        String TITLE = "data12";
        String SHOW_NAME = "data13";
        String CLIP_TYPE = "data14";
        String SLUG_TITLE = "data15";
        String HOST_IMAGE = "data16";
        String MY_RADIO_ORDER = "data23";
        // Download related columns
        String DOWNLOADED = "data17";
        String FILE_PATH = "data18";
        String DOWNLOAD_END_DATE = "data19";
        String GEO_TARGET = "data20";
        String DOWNLOAD_PERMITTED = "data21";
        String CATEGORY_STRING = "data22";
        String FILE_SIZE = "data24";
        /**
         * This column is for storing the release time in string format.
         */
        String RELEASE_TIME = "data6";
    }

    /**
     * Collects 26 columns: _id, mimetype and the 24 favourite slots data1 to data24.
     */
    public static final class MyRadioFavourites implements BaseColumns, FavouriteColumns, DataColumns {

        public static final String TABLE_NAME = "MyRadioFavourites";
        static final Uri FAVOURITE_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final Uri URI = FAVOURITE_URI;


        /**
         * Ordered by slot number, so RELEASE_TIME ("data6") sits at index 7 between THUMBNAIL
         * (data5) and DESCRIPTION (data7), not where FavouriteColumns declares it.
         */
        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                MY_RADIO,
                BACKGROUND_IMAGE,
                SHOW_IMAGE,
                URL,
                THUMBNAIL,
                RELEASE_TIME,
                DESCRIPTION,
                MEDIA_LENGTH,
                COVER_IMAGE,
                SHOW_ID,
                SHOW_DESC,
                TITLE,
                SHOW_NAME,
                CLIP_TYPE,
                SLUG_TITLE,
                HOST_IMAGE,
                DOWNLOADED,
                FILE_PATH,
                DOWNLOAD_END_DATE,
                GEO_TARGET,
                DOWNLOAD_PERMITTED,
                CATEGORY_STRING,
                MY_RADIO_ORDER,
                FILE_SIZE
        };

        /**
         * Read by index against PROJ: index 2 gives MY_RADIO ("data1") INTEGER, index 20 gives
         * DOWNLOAD_END_DATE ("data19") INTEGER DEFAULT 0, and index 22 gives DOWNLOAD_PERMITTED
         * ("data21") INTEGER.
         */
        public static final String[] TYPE = {
                "INTEGER PRIMARY KEY",
                "TEXT",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER DEFAULT 0",
                "TEXT",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT"
        };


        private MyRadioFavourites() {
        }

        /**
         * Returns a Uri equal to FAVOURITE_URI, with no extra path segment.
         */
        public static Uri buildFavouriteUri(String favouriteId) {
            return FAVOURITE_URI.buildUpon().build();
        }
    }

    /**
     * NETWORK_NAME is "data1" in this table but "data12" in LiveColumns and "data6" in
     * FinderColumns, so always read it through the owning class.
     */
    private interface LiveNetworkColumns extends DataColumns {
        String NETWORK_NAME = "data1";
        String NETWORK_LOGO_URL = "data2";
        String NETWORK_PRIORITY = "data3";
        String NETWORK_DEFAULT_LIVE_STREAM_ID = "data4";

        String KEY_ID = "id";
        String KEY_NETWORK_NAME = "name";
        String KEY_NETWORK_LOGO_URL = "logoUrl";
        String KEY_NETWORK_PRIORITY = "priority";
        String KEY_NETWORK_DEFAULT_LIVE_STREAM_ID = "defaultLiveStreamId";
    }

    /**
     * Six columns: _id, mimetype and four network slots data1 to data4.
     */
    public static final class LiveNetwork implements BaseColumns, LiveNetworkColumns, DataColumns {
        public static final String TABLE_NAME = "LiveNetwork";
        static final Uri LIVE_NETWORK_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final Uri URI = LIVE_NETWORK_URI;

        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                NETWORK_NAME,
                NETWORK_LOGO_URL,
                NETWORK_PRIORITY,
                NETWORK_DEFAULT_LIVE_STREAM_ID
        };
        /**
         * NETWORK_PRIORITY ("data3") and NETWORK_DEFAULT_LIVE_STREAM_ID ("data4") are INTEGER at
         * indexes 4 and 5; the name and logo URL are TEXT.
         */
        public static final String[] TYPE = {
                "INTEGER PRIMARY KEY",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "INTEGER"
        };

        private LiveNetwork() {
        }

        public static Uri buildLiveNetworkUri(String liveNetworkId) {
            LogUtils.LOGD("buildLiveUri", liveNetworkId);
            return LIVE_NETWORK_URI.buildUpon().appendPath(liveNetworkId).build();
        }
    }

    // For Live.
    private interface LiveColumns extends DataColumns {
        /**
         * Slot names here overlap with other tables' names for different slots (CITY is data2
         * here, data1 in FinderColumns), so qualify with Live.
         */
        String STATION = "data1";
        String CITY = "data2";
        String PROVINCE = "data4";
        String AUDIO_HI = "data5";
        String AUDIO_LO = "data6";
        String LOCATION_KEY = "data7";
        String NETWORK_KEY = "data8";
        String LONGTITUDE = "data9";
        String LATITUDE = "data10";
        String WEB_URL_PATH = "data11";
        /**
         * Same name as LiveNetworkColumns.NETWORK_NAME, but data12 here against data1 there.
         */
        String NETWORK_NAME = "data12";
        String MPXGUID = "data13";

        /**
         * Declared after data13 yet holds data3; PROJ restores slot order and places it at index
         * 4.
         */
        String REGION = "data3";

        // For My Radio options
        String MY_RADIO =  "data14";
        String AD_URL = "data15";
        String AD_ORDER = "data16";

        // Show related column
        String CALL_SIGN = "data17";
        String NETWORK_ID = "data19";
        String LOGO_URL = "data18";

        String LAST_SELECTED = "data20";


        /**
         * KEY_ID and KEY_NETWORK_ID are both "id", so code choosing between them can only tell
         * them apart by context, not by the string.
         */
        String KEY_ID = "id";
        String KEY_TITLE = "title";
        String KEY_FULL_TITLE = "fullTitle";
        String KEY_STREAM_URL = "streamUrl";
        String KEY_CALLSIGN = "callSign";
        String KEY_LOCATION_KEY = "programGuideLocationKey";
        String KEY_NETWORK_KEY = "programGuideNetworkKey";

        String KEY_LONGTITUDE = "longitude";
        String KEY_LATITUDE = "latitude";
        String KEY_MPX_GUID = "mpxGuid";

        String KEY_NETWORK = "network";
        String KEY_NETWORK_ID = "id";
        String KEY_NETWORK_NAME = "name";
        String KEY_AD_URL = "adUrl";
        String KEY_AD_ORDER = "adOrder";

        String KEY_PROVINCE = "province";
        String KEY_LOGO_URL = "logoUrl";
        String KEY_WEB_URL_PATH = "webUrlPath";
    }

    /**
     * Collects 22 columns: _id, mimetype and slots data1 to data20.
     */
    public static final class Live implements BaseColumns, LiveColumns, DataColumns {
        public static final String TABLE_NAME = "Live";
        static final Uri LIVE_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final Uri URI = LIVE_URI;

        /**
         * Slot order gives REGION (data3) index 4 and PROVINCE (data4) index 5; LOGO_URL (data18)
         * comes before NETWORK_ID (data19) for the same reason.
         */
        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                STATION,
                CITY,
                REGION,
                PROVINCE,
                AUDIO_HI,
                AUDIO_LO,
                LOCATION_KEY,
                NETWORK_KEY,
                LONGTITUDE,
                LATITUDE,
                WEB_URL_PATH,
                NETWORK_NAME,
                MPXGUID,
                MY_RADIO,
                AD_URL,
                AD_ORDER,
                CALL_SIGN,
                LOGO_URL,
                NETWORK_ID,
                LAST_SELECTED
        };

        /**
         * Index 7, AUDIO_LO ("data6"), carries the only UNIQUE declaration in this file. Indexes
         * 15, 20 and 21 (MY_RADIO, NETWORK_ID, LAST_SELECTED) default to 0.
         */
        public static final String[] TYPE = {
                "INTEGER PRIMARY KEY",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT UNIQUE",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER DEFAULT 0",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER DEFAULT 0",
                "INTEGER DEFAULT 0"
        };

        private Live() {
        }

        /**
         * Logs the id at info level behind a row of asterisks, then appends it as one encoded path
         * segment: id "7" yields .../Live/7.
         */
        public static Uri buildLiveUri(String liveId) {
            LogUtils.LOGI("buildLiveUri", "********************" + liveId);
            return LIVE_URI.buildUpon().appendPath(liveId).build();
        }
    }
    /**
     * No name here maps to data5 or data6; Lineup's PROJ still lists those two slots through DATA5
     * and DATA6 so the slot run stays unbroken.
     */
    private interface LineupCommonColumns extends DataColumns {
        String NAME = "data1";
        String TITLE = "data3";
        String DESC = "data2";
        String ID = "data4";
        String CLIP_COUNT = "data8";
        String IMAGE_URL = "data9";
        String THUMBNAIL_URL = "data10";
        String COVERIMAGE_URL = "data11";
        String BACKGROUND_URL = "data12";
        String WBE_URL = "data7";
        String SORT_TITLE = "data13";
        String MY_RADIO = "data14";
        String MY_RADIO_ORDER = "data15";
        String ORDER = "data16";
        String HOST_IMAGE = "data17";
        String HOST_NAME = "data19";
        String DOWNLOAD_PERMITTED = "data20";
        String SLUG_TITLE = "data18";

        /**
         * KEY_NAME and KEY_HOST_NAME are both "name", and KEY_ID repeats ClipColumns.KEY_CLIP_ID;
         * the string alone does not tell them apart.
         */
        String KEY_NAME = "name";
        String KEY_TITLE = "title";
        String KEY_DESCRIPTION = "description";
        String KEY_ID = "id";
        String KEY_COUNT = "clipCount";
        String KEY_PRIORITY = "priority";
        String KEY_IMAGE_URL = "image";
        String KEY_THUMBNAIL_URL = "thumbnail";
        String KEY_COVERIMAGE_URL = "coverImage";
        String KEY_BACKGROUND_URL = "backgroundImage";
        String KEY_URL = "webUrl";
        String KEY_HOST_NAME = "name";
        String KEY_HOST_IMAGE = "hostImage";
        String KEY_SORT_TITLE = "sortTitle";
        String KEY_SLUG_TITLE = "slugTitle";
        String KEY_DOWNLOAD_PERMITTED = "downloadPermitted";

        /**
         * A value string rather than a key or a column name.
         */
        String VALUE_HOSTS = "hosts";

        /**
         * A separate set of key strings, all with an "m" prefix, kept apart from the KEY_ set
         * above.
         */
        String LEGACY_KEY_SHOW_ID = "mShowId";
        String LEGACY_KEY_COVER_IMAGE_URL = "mCoverImageUrl";
        String LEGACY_KEY_BACKGROUND_URL = "mBackgroundUrl";
        String LEGACY_KEY_SHOW_IMAGE = "mShowImage";
        String LEGACY_KEY_SHOW_NAME = "mShowHostName";
        String LEGACY_KEY_THUMBNAIL_URL = "mThumbnailUrl";

    }

    /**
     * Unlike most tables here, CONTENT_URI is private and URI is package-private, so code outside
     * this package reaches this table through buildLineupUri or TABLE_URIS.
     */
    public static final class Lineup implements BaseColumns, DataColumns, LineupCommonColumns {
        public static final String TABLE_NAME = "lineup";
        private static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        static final Uri URI = CONTENT_URI;

        /**
         * DATA5 and DATA6 fill indexes 6 and 7 with their raw slot names, since
         * LineupCommonColumns has no readable name for them.
         */
        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                NAME,
                DESC,
                TITLE,
                ID,
                DATA5,
                DATA6,
                WBE_URL,
                CLIP_COUNT,
                IMAGE_URL,
                THUMBNAIL_URL,
                COVERIMAGE_URL,
                BACKGROUND_URL,
                SORT_TITLE,
                MY_RADIO,
                MY_RADIO_ORDER,
                ORDER,
                HOST_IMAGE,
                SLUG_TITLE,
                HOST_NAME,
                DOWNLOAD_PERMITTED
        };

        /**
         * Index 15 gives MY_RADIO ("data14") INTEGER DEFAULT 0, and indexes 16 and 17 give
         * MY_RADIO_ORDER and ORDER INTEGER. The trailing comma after the last entry is legal in a
         * Java array initializer and adds no element.
         */
        public static final String[] TYPE = {
                "INTEGER PRIMARY KEY",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER DEFAULT 0",
                "INTEGER",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
        };

        public static Uri buildLineupUri(String lineupId) {
            return CONTENT_URI.buildUpon().build();
        }

        private Lineup() {
        }
    }
    /**
     * Covers slots data1 to data35, with two slots reached by two names each (see data24 and
     * data27 below).
     */
    private interface ClipColumns extends DataColumns {
        String CLIP_ID = "data1";
        String PODCASTABLE = "data2";
        String DESC = "data3";
        String TITLE = "data5";
        String CLIP_TYPE = "data4";
        String RELEASE_TIME = "data6";
        String FILE_SIZE = "data7";
        String SHOW_ID = "data8";
        String MEDIA_LENGTH = "data9";
        String AIRDATES = "data10";
        String URL = "data11";
        String FEATURED_ID = "data12";
        String FEATURED_TITLE = "data13";
        String FEATURED_DESC = "data14";
        String PUBLISHED_AT = "data15";
        String IMAGE_URL = "data16";
        String COVER_IMAGE = "data22";
        String BACKGROUND_IMAGE = "data20";
        String SHOW_IMAGE = "data19";
        String THUMBNAIL = "data18";
        String ORDER = "data17";
        String SHOW_NAME = "data21";
        String SHOW_DESC = "data23";
        /**
         * Shares "data24" with DOWNLOADED, so a write through either name lands in the same
         * column; PROJ lists the slot once, under this name.
         */
        String MIGRATION_POSITION = "data24";
        String FILE_PATH = "data25";
        String MY_RADIO = "data26";
        /**
         * Shares "data27" with MIGRATION_MY_RADIO, so both names read and write the same column.
         */
        String MY_RADIO_ORDER = "data27";
        String MIGRATION_MY_RADIO = "data27";
        /**
         * Holds data34 though declared among the data2x slots; PROJ places it at index 35, after
         * DOWNLOAD_END_DATE (data33).
         */
        String CATEGORY_STRING = "data34";
        String EPI_SEG_CLASS = "data28";
        String HOST_IMAGE = "data29";
        String SLUG_TITLE = "data30";
        String GEO_TARGET = "data31";
        String DOWNLOAD_PERMITTED = "data32";
        String DOWNLOAD_END_DATE = "data33";
        String DOWNLOADED = "data24";
        String PRIMARY_CATEGORY_ID = "data35";


        /**
         * Value strings like this and VALUE_CATEGORY below are neither keys nor columns.
         */
        String VALUE_SHOW = "show";

        /**
         * Several of these repeat: KEY_CLIP_ID, KEY_CATEGORY_ID and KEY_FEATURED_ID are all "id",
         * and KEY_TITLE, KEY_SHOW_NAME and KEY_FEATURED_TITLE are all "title".
         */
        String KEY_CLIP_ID = "id";
        String KEY_PODCASTABLE = "podcastable";
        String KEY_DESC = "description";
        String KEY_RUNTIME = "duration";
        String KEY_TITLE = "title";
        String KEY_PUBLISHED_AT = "publishedAt";
        String KEY_RELEASE_AT = "releasedAt";
        String KEY_SHOW_ID = "showId";
        String KEY_CATEGORY_NAME = "name";
        String KEY_CATEGORY_ID = "id";

        String KEY_IMAGE_URL = "imageUrl";
        String KEY_BACKGROUND_IMAGE = "backgroundImage";
        String KEY_COVER_IMAGE = "coverImage";
        String KEY_SHOW_IMAGE = "image";
        String KEY_SHOW_NAME = "title";
        String KEY_SHOW_DESC = "description";
        String KEY_THUMBNAIL = "thumbnail";
        String KEY_FEATURED_ID = "id";
        String KEY_FEATURED_TITLE = "title";
        String KEY_FEATURED_DESC = "description";
        String KEY_HOST_IMAGE = "hostImage";
        String KEY_URL = "url";
        String KEY_ORDER = "order";
        String KEY_CLIP_TYPE = "clipType";
        String KEY_MEDIA_SIZE = "fileSize";
        String KEY_SLUG_TITLE = "slugTitle";
        String KEY_GEO_TARGET = "geoTarget";
        String KEY_DOWNLOAD_PERMITTED = "downloadPermitted";
        String KEY_PRIMARY_CATEGORY_ID = "primaryCategoryId";

        /**
         * Legacy key strings with the same "m" prefix as the ones in LineupCommonColumns;
         * LEGACY_KEY_THUMBNAIL equals that interface's LEGACY_KEY_THUMBNAIL_URL.
         */
        String LEGACY_KEY_TITLE = "mShowTitle";
        String LEGACY_KEY_DESC = "mDescription";
        String LEGACY_KEY_RELEASE_TIME = "mShowAirDate";
        String LEGACY_KEY_MEDIALENGTH = "mLength";
        String LEGACY_KEY_URL = "mStreamUrl";
        String LEGACY_KEY_THUMBNAIL = "mThumbnailUrl";
        String LEGACY_KEY_COVER_IMAGE = "mCoverImageUrl";
        String LEGACY_KEY_BACKGROUND_IMAGE = "mBackgroundUrl";
        String LEGACY_KEY_SHOW_IMAGE = "mShowImage";
        String LEGACY_KEY_SHOW_NAME = "mShowHostName";
        String LEGACY_KEY_SHOW_DESC = "mShowDescription";

        /**
         * Two more value strings, kept beside VALUE_SHOW above.
         */
        String VALUE_CATEGORY = "categories";
        String VALUE_FEATURED = "featured-clips";
    }

    /**
     * Mixes in four interfaces, so besides _id, mimetype and the data slots it also carries the
     * three sh_ columns from SharingColumns.
     */
    public static final class Clip implements BaseColumns, DataColumns, ClipColumns, SharingColumns {
        public static final String TABLE_NAME = "Clip";
        static final Uri CLIP_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        static final Uri URI = CLIP_URI;

        /**
         * Forty entries: _id, mimetype, 35 data slots in ascending order, then SH_TITLE,
         * SH_SUMMARY and SH_URL. Because of the shared slots, data24 appears once as
         * MIGRATION_POSITION and data27 once as MY_RADIO_ORDER.
         */
        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                CLIP_ID,
                PODCASTABLE,
                DESC,
                CLIP_TYPE,
                TITLE,
                RELEASE_TIME,
                FILE_SIZE,
                SHOW_ID,
                MEDIA_LENGTH,
                AIRDATES,
                URL,
                FEATURED_ID,
                FEATURED_TITLE,
                FEATURED_DESC,
                PUBLISHED_AT,
                IMAGE_URL,
                ORDER,
                THUMBNAIL,
                SHOW_IMAGE,
                BACKGROUND_IMAGE,
                SHOW_NAME,
                COVER_IMAGE,
                SHOW_DESC,
                MIGRATION_POSITION,
                FILE_PATH,
                MY_RADIO,
                MY_RADIO_ORDER,
                EPI_SEG_CLASS,
                HOST_IMAGE,
                SLUG_TITLE,
                GEO_TARGET,
                DOWNLOAD_PERMITTED,
                DOWNLOAD_END_DATE,
                CATEGORY_STRING,
                PRIMARY_CATEGORY_ID,
                SH_TITLE,
                SH_SUMMARY,
                SH_URL
        };

        /**
         * Read by index against PROJ: index 11 gives AIRDATES INTEGER, index 27 gives MY_RADIO
         * ("data26") INTEGER DEFAULT 0, and index 34 gives DOWNLOAD_END_DATE ("data33") INTEGER.
         */
        public static final String[] TYPE = {
                "INTEGER PRIMARY KEY",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "TEXT",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "TEXT",
                "INTEGER DEFAULT 0",
                "INTEGER",
                "INTEGER",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT"
        };

        private Clip() {
        }

        public static Uri buildClipUri(String clipType) {
            return CLIP_URI.buildUpon().appendPath(clipType).build();
        }
    }

    /**
     * Uses the same ScheduleColumns layout and identical PROJ and TYPE as Schedule; only
     * TABLE_NAME and the URI differ.
     */
    public static final class Guide implements BaseColumns, ScheduleColumns, DataColumns {
        public static final String TABLE_NAME = "Guide";
        static final Uri Guide_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final Uri URI = Guide_URI;

        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                START_TIME,
                END_TIME,
                TITLE,
                DESC,
                START_TIME_24H,
                END_TIME_24H,
                START_DATE,
                END_DATE,
                START_TIME_EPOCH,
                END_TIME_EPOCH
        };

        public static final String[] TYPE = {
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT"
        };

        private Guide() {
        }

        /**
         * Returns a Uri equal to Guide_URI, with no extra path segment.
         */
        public static Uri buildGuideUri(String guideId) {
            return Guide_URI.buildUpon().build();
        }
    }

    /**
     * The one public column interface in this file, so its names are reachable directly as well as
     * through Finder.
     */
    public interface FinderColumns extends DataColumns {
        String CITY = "data1";
        String PROVINCE = "data2";
        String LATITUDE = "data3";
        String LONGITUDE = "data4";
        String NETWORK_ID = "data5";
        String NETWORK_NAME = "data6";
        String NETWORK_LOGO_URL = "data7";
        String FREQUENCIES = "data8";

        /**
         * KEY_NETWORK_NAME and KEY_CITY are both "name", so the key string alone does not say
         * which value is meant.
         */
        String KEY_FREQUENCIES = "frequencies";
        String KEY_NETWORK_LOGO_URL = "logoUrl";
        String KEY_NETWORK_NAME = "name";
        String KEY_CITY = "name";
        String KEY_NETWORK_ID = "id";
        String KEY_LATITUDE = "latitude";
        String KEY_LONGITUDE = "longitude";
        String KEY_PROVINCE = "province";
    }

    /**
     * Ten columns: _id, mimetype and slots data1 to data8.
     */
    public static final class Finder implements BaseColumns, FinderColumns, DataColumns {
        public static final String TABLE_NAME = "Finder";
        static final Uri FINDER_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);

        public static final Uri URI = FINDER_URI;

        public static final String[] PROJ = {
                _ID,
                MIMETYPE,
                CITY,
                PROVINCE,
                LATITUDE,
                LONGITUDE,
                NETWORK_ID,
                NETWORK_NAME,
                NETWORK_LOGO_URL,
                FREQUENCIES
        };

        /**
         * Index 6 gives NETWORK_ID ("data5") INTEGER; every other data slot here is TEXT.
         */
        public static final String[] TYPE = {
                "INTEGER PRIMARY KEY",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "TEXT",
                "INTEGER",
                "TEXT",
                "TEXT",
                "TEXT"
        };

        private Finder() {
        }

        /**
         * Returns a Uri equal to FINDER_URI, with no extra path segment.
         */
        public static Uri buildFinderUri(String finderId) {
            return FINDER_URI.buildUpon().build();
        }
    }

    /**
     * The raw slot names every column interface builds on; 35 slots, the most any table here uses
     * (Clip uses all of them). Its use above its declaration is fine, since Java resolves type
     * names regardless of textual order.
     */
    private interface DataColumns {
        String DATA1 = "data1";
        String DATA2 = "data2";
        String DATA3 = "data3";
        String DATA4 = "data4";
        String DATA5 = "data5";
        String DATA6 = "data6";
        String DATA7 = "data7";
        String DATA8 = "data8";
        String DATA9 = "data9";
        String DATA10 = "data10";
        String DATA11 = "data11";
        String DATA12 = "data12";
        String DATA13 = "data13";
        String DATA14 = "data14";
        String DATA15 = "data15";
        String DATA16 = "data16";
        String DATA17 = "data17";
        String DATA18 = "data18";
        String DATA19 = "data19";
        String DATA20 = "data20";
        String DATA21 = "data21";
        String DATA22 = "data22";
        String DATA23 = "data23";
        String DATA24 = "data24";
        String DATA25 = "data25";
        String DATA26 = "data26";
        String DATA27 = "data27";
        String DATA28 = "data28";
        String DATA29 = "data29";
        String DATA30 = "data30";
        String DATA31 = "data31";
        String DATA32 = "data32";
        String DATA33 = "data33";
        String DATA34 = "data34";
        String DATA35 = "data35";
    }

    /**
     * Supplies the first two entries of every PROJ, _id at index 0 and mimetype at index 1.
     */
    private interface BaseColumns {
        String _ID = "_id";
        String MIMETYPE = "mimetype";
    }

}
