/*
 * Caches the sections of a podcasts page in four SQLite tables through Room and reads shows back
 * from a shared shows table. The constructor builds one insertion adapter and one shared DELETE
 * statement per page table. The insert and delete methods run those objects inside write
 * transactions, while each read method builds a pooled query, maps cursor rows back into show or
 * clip objects and hands the list to a suspended coroutine. Three of the tables flatten a
 * DataShow, together with its SponsorCategory, into thirty columns, and the fourth stores a
 * DataPodcastClip in fifteen. The single DatabaseTypeConverter field turns list fields into
 * strings on write and parses them back on read.
 */
package torvonia.ca.listenandroid.data.database.daos;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.DatabaseTypeConverter;
import torvonia.ca.listenandroid.data.database.entities.DataPodcastClip;
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageEssentials;
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageFeatured;
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageNewReleases;
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageSponsored;
import torvonia.ca.listenandroid.data.database.entities.DataShow;
import torvonia.ca.listenandroid.data.database.entities.SponsorCategory;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PodcastsPageDao by routing every operation through the RoomDatabase given to the
 * constructor. Each interface method is a suspend function seen from Java: it takes a Continuation
 * as its last argument and returns Object, which is whatever CoroutinesRoom.execute returns for
 * that call. The four show-based mappings (featured, essentials, sponsored and the shows queries)
 * repeat the same column-by-column code. A change to DataShow's stored fields therefore has to be
 * made in every adapter and every reader here, or columns and fields will drift apart.
 */
public final class PodcastsPageDao_Impl implements PodcastsPageDao {
  /**
   * The one database that every adapter, shared statement and query in this class is tied to. Each
   * write opens and closes its own transaction on it, and each read queries it through DBUtil.
   * Nothing here holds a connection between calls, so state lives only in the database itself and
   * in the reusable statement objects below.
   */
  private final RoomDatabase __db;

  /**
   * Writes DataPodcastsPageFeatured rows with INSERT OR REPLACE. Its bind method fixes which
   * getter feeds each of the thirty placeholders, so the column list in createQuery and the bind
   * positions must stay in the same order. Moving one column without the other would store values
   * under the wrong names without any error for columns of compatible type.
   */
  private final EntityInsertionAdapter<DataPodcastsPageFeatured> __insertionAdapterOfDataPodcastsPageFeatured;

  /**
   * Same thirty-column show layout as the featured adapter, but aimed at the essentials table;
   * used only by insertEssentials.
   */
  private final EntityInsertionAdapter<DataPodcastsPageEssentials> __insertionAdapterOfDataPodcastsPageEssentials;

  /**
   * Writes new-release rows, whose layout comes from DataPodcastClip rather than DataShow, so its
   * columns differ from the other three adapters.
   */
  private final EntityInsertionAdapter<DataPodcastsPageNewReleases> __insertionAdapterOfDataPodcastsPageNewReleases;

  /**
   * Same show layout as the featured and essentials adapters, aimed at the sponsored table that
   * getPaidPodcasts reads back.
   */
  private final EntityInsertionAdapter<DataPodcastsPageSponsored> __insertionAdapterOfDataPodcastsPageSponsored;

  /**
   * One reusable DELETE for the featured table. acquire and release must be paired on every use,
   * which deleteFeatured guarantees with a finally block, so the statement can be handed out again
   * on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeatured;

  /**
   * Reusable DELETE for the essentials table, used only by deleteEssentials under the same acquire
   * and release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEssentials;

  /**
   * Reusable DELETE for the new-releases table, used only by deleteNewReleases.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewReleases;

  /**
   * Reusable DELETE for the sponsored table, used only by deleteSponsored.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSponsored;

  /**
   * A single converter instance shared by all the show-based adapters' bind methods and by every
   * show reader. It flattens the relatedMedia list of strings and the excludedEpisodeIDs list of
   * ints into single strings for storage and parses those strings back on read. Write and read
   * must go through the same pair of methods for a list to round-trip.
   */
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  /**
   * Only builds the adapters and shared statements and keeps the database reference; no SQL runs
   * here. Each object gets the same database, so statements it later prepares are tied to the
   * connection the transactions in this class use.
   */
  public PodcastsPageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataPodcastsPageFeatured = new EntityInsertionAdapter<DataPodcastsPageFeatured>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with an existing one on a primary or
        // unique key deletes the old row and takes its place, so writing the same page data again
        // overwrites instead of failing. nullif(?, 0) turns a bound pk of 0 into NULL before the
        // insert: an entity built with pk 0 goes in with a NULL key for SQLite to handle, while pk
        // 7 goes in as 7. The thirty names listed here match bind positions 1 to 30 below, one for
        // one.
        return "INSERT OR REPLACE INTO `podcastspage_featured` (`pk`,`id`,`networkID`,`title`,`description`,`hosts`,`slugTitle`,`originalPodcast`,`isInternational`,`isMusicShow`,`webURL`,`image`,`coverImage`,`episodeCount`,`segmentCount`,`googlePlayUrl`,`rssUrl`,`spotifyUrl`,`amazonMusicUrl`,`thumbnail`,`itunesCategoryID`,`itunesCategoryDescription`,`isSponsored`,`sponsorName`,`relatedMedia`,`sponsor_label`,`sponsor_name`,`sponsor_image`,`sponsor_link`,`sponsor_excludedEpisodeIDs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataPodcastsPageFeatured value) {
        // Position 1 is the wrapper's own pk, bound as a long; getFeatured reads it back with
        // getInt and sets it on the rebuilt wrapper.
        stmt.bindLong(1, value.getPk());
        // The show is dereferenced with no null check, so value.getShow() must be non-null or
        // binding throws a NullPointerException. Its own nullable string fields are each tested
        // below and bound as SQL NULL when absent, which the readers turn back into Java null.
        final DataShow _entity = value.getShow();
        if (_entity.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _entity.getId());
        }
        // networkID is a primitive int, so it has no null case and is widened to a long for
        // binding.
        stmt.bindLong(3, _entity.getNetworkID());
        if (_entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _entity.getTitle());
        }
        if (_entity.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _entity.getDescription());
        }
        if (_entity.getHosts() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _entity.getHosts());
        }
        if (_entity.getSlugTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _entity.getSlugTitle());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers turn them
        // back with != 0, and the originalPodcast = 1 filters in the shows queries rely on this
        // same encoding.
        final int _tmp = _entity.getOriginalPodcast() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = _entity.isInternational() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = _entity.isMusicShow() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (_entity.getWebURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _entity.getWebURL());
        }
        if (_entity.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _entity.getImage());
        }
        if (_entity.getCoverImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _entity.getCoverImage());
        }
        // Episode and segment counts are primitive ints bound as longs without any range check;
        // the readers get them back with getInt.
        stmt.bindLong(14, _entity.getEpisodeCount());
        stmt.bindLong(15, _entity.getSegmentCount());
        if (_entity.getGooglePlayUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _entity.getGooglePlayUrl());
        }
        if (_entity.getRssUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _entity.getRssUrl());
        }
        if (_entity.getSpotifyUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _entity.getSpotifyUrl());
        }
        if (_entity.getAmazonMusicUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _entity.getAmazonMusicUrl());
        }
        if (_entity.getThumbnail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _entity.getThumbnail());
        }
        // The category ID is a primitive int bound directly, unlike the description next to it,
        // which may be null.
        stmt.bindLong(21, _entity.getItunesCategoryID());
        if (_entity.getItunesCategoryDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _entity.getItunesCategoryDescription());
        }
        // isSponsored follows the same 1 or 0 encoding as the other boolean flags.
        final int _tmp_3 = _entity.isSponsored() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (_entity.getSponsorName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _entity.getSponsorName());
        }
        // The related-media list is flattened to one string by the shared converter. If the
        // converter returns null the column gets SQL NULL, and the readers then pass that null
        // back into stringToListOfStrings.
        final String _tmp_4 = __databaseTypeConverter.listOfStringsToString(_entity.getRelatedMedia());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        // The sponsor category is stored flattened into the sponsor_ columns 26 to 30 of this same
        // row rather than in its own table. Like the show, it is dereferenced without a check, so
        // every stored show needs a non-null SponsorCategory.
        final SponsorCategory _entity_1 = _entity.getSponsorCategory();
        if (_entity_1.getLabel() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _entity_1.getLabel());
        }
        if (_entity_1.getName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _entity_1.getName());
        }
        if (_entity_1.getImage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _entity_1.getImage());
        }
        if (_entity_1.getLink() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _entity_1.getLink());
        }
        // Excluded episode IDs, a list of ints, go through listOfIntsToString into column 30 and
        // come back through stringToListOfInts; a null string from the converter binds SQL NULL.
        final String _tmp_5 = __databaseTypeConverter.listOfIntsToString(_entity_1.getExcludedEpisodeIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_5);
        }
      }
    };
    // Binds DataPodcastsPageEssentials exactly as the featured adapter binds its wrapper, writing
    // to the essentials table. The two bind bodies are separate copies, so a change to one has to
    // be repeated in the other.
    this.__insertionAdapterOfDataPodcastsPageEssentials = new EntityInsertionAdapter<DataPodcastsPageEssentials>(__db) {
      @Override
      public String createQuery() {
        // Same INSERT OR REPLACE conflict rule and nullif(pk, 0) treatment as the featured table;
        // only the table name differs.
        return "INSERT OR REPLACE INTO `podcastspage_essentials` (`pk`,`id`,`networkID`,`title`,`description`,`hosts`,`slugTitle`,`originalPodcast`,`isInternational`,`isMusicShow`,`webURL`,`image`,`coverImage`,`episodeCount`,`segmentCount`,`googlePlayUrl`,`rssUrl`,`spotifyUrl`,`amazonMusicUrl`,`thumbnail`,`itunesCategoryID`,`itunesCategoryDescription`,`isSponsored`,`sponsorName`,`relatedMedia`,`sponsor_label`,`sponsor_name`,`sponsor_image`,`sponsor_link`,`sponsor_excludedEpisodeIDs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataPodcastsPageEssentials value) {
        // The essentials wrapper's pk takes position 1, with the same zero-to-NULL rule applied by
        // the SQL.
        stmt.bindLong(1, value.getPk());
        // getShow() must be non-null here for the same reason as in the featured adapter: its
        // fields are read without a guard.
        final DataShow _entity = value.getShow();
        if (_entity.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _entity.getId());
        }
        stmt.bindLong(3, _entity.getNetworkID());
        if (_entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _entity.getTitle());
        }
        if (_entity.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _entity.getDescription());
        }
        if (_entity.getHosts() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _entity.getHosts());
        }
        if (_entity.getSlugTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _entity.getSlugTitle());
        }
        // Flags are encoded as 1 or 0, matching what the essentials reader decodes with != 0.
        final int _tmp = _entity.getOriginalPodcast() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = _entity.isInternational() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = _entity.isMusicShow() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (_entity.getWebURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _entity.getWebURL());
        }
        if (_entity.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _entity.getImage());
        }
        if (_entity.getCoverImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _entity.getCoverImage());
        }
        stmt.bindLong(14, _entity.getEpisodeCount());
        stmt.bindLong(15, _entity.getSegmentCount());
        if (_entity.getGooglePlayUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _entity.getGooglePlayUrl());
        }
        if (_entity.getRssUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _entity.getRssUrl());
        }
        if (_entity.getSpotifyUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _entity.getSpotifyUrl());
        }
        if (_entity.getAmazonMusicUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _entity.getAmazonMusicUrl());
        }
        if (_entity.getThumbnail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _entity.getThumbnail());
        }
        stmt.bindLong(21, _entity.getItunesCategoryID());
        if (_entity.getItunesCategoryDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _entity.getItunesCategoryDescription());
        }
        final int _tmp_3 = _entity.isSponsored() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (_entity.getSponsorName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _entity.getSponsorName());
        }
        // Related media is flattened by the same converter instance used by the featured adapter,
        // so both tables store lists in one format.
        final String _tmp_4 = __databaseTypeConverter.listOfStringsToString(_entity.getRelatedMedia());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        // getSponsorCategory() is dereferenced unguarded, so each essentials show needs a non-null
        // SponsorCategory for the insert to succeed.
        final SponsorCategory _entity_1 = _entity.getSponsorCategory();
        if (_entity_1.getLabel() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _entity_1.getLabel());
        }
        if (_entity_1.getName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _entity_1.getName());
        }
        if (_entity_1.getImage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _entity_1.getImage());
        }
        if (_entity_1.getLink() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _entity_1.getLink());
        }
        final String _tmp_5 = __databaseTypeConverter.listOfIntsToString(_entity_1.getExcludedEpisodeIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_5);
        }
      }
    };
    // Maps a DataPodcastClip rather than a DataShow, so its fifteen columns, bind positions and
    // reader are unlike those of the other three adapters.
    this.__insertionAdapterOfDataPodcastsPageNewReleases = new EntityInsertionAdapter<DataPodcastsPageNewReleases>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the pk through nullif as in the other tables, then the clip's
        // fourteen fields in the same order the reader passes them to DataPodcastClip's
        // constructor. Conflicting rows are replaced, not rejected.
        return "INSERT OR REPLACE INTO `podcastspage_new_releases` (`pk`,`clipID`,`showID`,`title`,`description`,`url`,`mediaURL`,`duration`,`releasedAt`,`airdate`,`webURL`,`contentTier`,`imageURL`,`itunesCategoryDescription`,`showName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataPodcastsPageNewReleases value) {
        // The new-release wrapper's pk is bound first; a value of 0 becomes NULL through nullif in
        // the SQL.
        stmt.bindLong(1, value.getPk());
        // The clip is dereferenced with no check, so getClip() must be non-null or the bind
        // throws.
        final DataPodcastClip _entity = value.getClip();
        // clipID is a primitive int bound directly, whereas showID, a string, may be null and is
        // checked below.
        stmt.bindLong(2, _entity.getClipID());
        if (_entity.getShowID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _entity.getShowID());
        }
        if (_entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _entity.getTitle());
        }
        if (_entity.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _entity.getDescription());
        }
        if (_entity.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _entity.getUrl());
        }
        if (_entity.getMediaURL() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _entity.getMediaURL());
        }
        // Duration, release time and air date are bound as longs with no conversion;
        // getNewReleases reads all three back with getLong, so their full range is preserved.
        stmt.bindLong(8, _entity.getDuration());
        stmt.bindLong(9, _entity.getReleasedAt());
        stmt.bindLong(10, _entity.getAirdate());
        if (_entity.getWebURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _entity.getWebURL());
        }
        // contentTier is stored as plain text, with null kept as SQL NULL.
        if (_entity.getContentTier() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _entity.getContentTier());
        }
        if (_entity.getImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _entity.getImageURL());
        }
        if (_entity.getItunesCategoryDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _entity.getItunesCategoryDescription());
        }
        // The show name is the last column, position 15, and the last constructor argument on the
        // read side.
        if (_entity.getShowName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _entity.getShowName());
        }
      }
    };
    // Same thirty-column show layout as the featured and essentials adapters, written to the
    // sponsored table. Only getPaidPodcasts reads this table, and it returns bare shows.
    this.__insertionAdapterOfDataPodcastsPageSponsored = new EntityInsertionAdapter<DataPodcastsPageSponsored>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict and nullif(pk, 0) rules as the other show tables.
        return "INSERT OR REPLACE INTO `podcastspage_sponsored` (`pk`,`id`,`networkID`,`title`,`description`,`hosts`,`slugTitle`,`originalPodcast`,`isInternational`,`isMusicShow`,`webURL`,`image`,`coverImage`,`episodeCount`,`segmentCount`,`googlePlayUrl`,`rssUrl`,`spotifyUrl`,`amazonMusicUrl`,`thumbnail`,`itunesCategoryID`,`itunesCategoryDescription`,`isSponsored`,`sponsorName`,`relatedMedia`,`sponsor_label`,`sponsor_name`,`sponsor_image`,`sponsor_link`,`sponsor_excludedEpisodeIDs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataPodcastsPageSponsored value) {
        // The sponsored wrapper's pk is bound here, though getPaidPodcasts never reads the pk
        // column back.
        stmt.bindLong(1, value.getPk());
        // getShow() must be non-null; none of the show fields below can be reached through a null
        // wrapper.
        final DataShow _entity = value.getShow();
        if (_entity.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _entity.getId());
        }
        stmt.bindLong(3, _entity.getNetworkID());
        if (_entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _entity.getTitle());
        }
        if (_entity.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _entity.getDescription());
        }
        if (_entity.getHosts() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _entity.getHosts());
        }
        if (_entity.getSlugTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _entity.getSlugTitle());
        }
        final int _tmp = _entity.getOriginalPodcast() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = _entity.isInternational() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = _entity.isMusicShow() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (_entity.getWebURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _entity.getWebURL());
        }
        if (_entity.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _entity.getImage());
        }
        if (_entity.getCoverImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _entity.getCoverImage());
        }
        stmt.bindLong(14, _entity.getEpisodeCount());
        stmt.bindLong(15, _entity.getSegmentCount());
        if (_entity.getGooglePlayUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _entity.getGooglePlayUrl());
        }
        if (_entity.getRssUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _entity.getRssUrl());
        }
        if (_entity.getSpotifyUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _entity.getSpotifyUrl());
        }
        if (_entity.getAmazonMusicUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _entity.getAmazonMusicUrl());
        }
        if (_entity.getThumbnail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _entity.getThumbnail());
        }
        stmt.bindLong(21, _entity.getItunesCategoryID());
        if (_entity.getItunesCategoryDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _entity.getItunesCategoryDescription());
        }
        final int _tmp_3 = _entity.isSponsored() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (_entity.getSponsorName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _entity.getSponsorName());
        }
        // Lists are flattened with the shared converter, as in the other show tables.
        final String _tmp_4 = __databaseTypeConverter.listOfStringsToString(_entity.getRelatedMedia());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        // getSponsorCategory() must be non-null here as well; its fields fill the sponsor_
        // columns.
        final SponsorCategory _entity_1 = _entity.getSponsorCategory();
        if (_entity_1.getLabel() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _entity_1.getLabel());
        }
        if (_entity_1.getName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _entity_1.getName());
        }
        if (_entity_1.getImage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _entity_1.getImage());
        }
        if (_entity_1.getLink() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _entity_1.getLink());
        }
        final String _tmp_5 = __databaseTypeConverter.listOfIntsToString(_entity_1.getExcludedEpisodeIDs());
        if (_tmp_5 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_5);
        }
      }
    };
    // Each DELETE has no WHERE clause, so running it clears every row of its table. Nothing is
    // bound, so the same prepared statement can be reused on every call without resetting
    // arguments.
    this.__preparedStmtOfDeleteFeatured = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM podcastspage_featured";
        return _query;
      }
    };
    // Clears the whole essentials table; shared in the same way as the featured DELETE.
    this.__preparedStmtOfDeleteEssentials = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM podcastspage_essentials";
        return _query;
      }
    };
    // Clears the whole new-releases table.
    this.__preparedStmtOfDeleteNewReleases = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM podcastspage_new_releases";
        return _query;
      }
    };
    // Clears the whole sponsored table.
    this.__preparedStmtOfDeleteSponsored = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM podcastspage_sponsored";
        return _query;
      }
    };
  }

  /**
   * Writes the whole featured list as one write transaction. Passing true to
   * CoroutinesRoom.execute marks the callable as a transaction, and the caller's coroutine resumes
   * with Unit once it finishes. Either every row lands or, if any bind or insert throws, none do.
   */
  @Override
  public Object insertFeatured(final List<DataPodcastsPageFeatured> featured,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must begin before the insert, and endTransaction must run in finally. If
        // the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // batch back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          // Each element is bound and run with the INSERT OR REPLACE above. An empty list writes
          // nothing and the transaction still commits.
          __insertionAdapterOfDataPodcastsPageFeatured.insert(featured);
          // Marking success only after the insert returns is what lets endTransaction commit
          // rather than roll back.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller resumes with; no row IDs are reported
          // back.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Same all-or-nothing batch write as insertFeatured, applied to the essentials table through its
   * own adapter.
   */
  @Override
  public Object insertEssentials(final List<DataPodcastsPageEssentials> essentials,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin before the insert and end in finally, so a failed bind rolls back all rows already
        // written in this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataPodcastsPageEssentials.insert(essentials);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Writes new-release clips in one transaction. Rows whose keys clash with stored ones replace
   * them.
   */
  @Override
  public Object insertNewReleases(final List<DataPodcastsPageNewReleases> newReleases,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // As in the other inserts, rollback happens unless setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataPodcastsPageNewReleases.insert(newReleases);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Writes sponsored shows in one transaction; getPaidPodcasts later reads these back without
   * their pk values.
   */
  @Override
  public Object insertSponsored(final List<DataPodcastsPageSponsored> sponsored,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction brackets the whole list, so a partial sponsored list is never left
        // behind by a failing element.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataPodcastsPageSponsored.insert(sponsored);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Removes every featured row inside a write transaction. The shared statement is acquired before
   * the transaction and released in the outer finally, so it is returned even when
   * beginTransaction or the delete throws.
   */
  @Override
  public Object deleteFeatured(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared prepared DELETE. It must be matched by release, which the
        // outer finally guarantees on every path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeatured.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count returned by executeUpdateDelete is discarded; callers only
            // learn that the delete finished. Deleting from an empty table is not an error.
            _stmt.executeUpdateDelete();
            // Reached only if the delete did not throw; otherwise endTransaction rolls back and
            // the table keeps its rows.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after endTransaction, so the statement is returned only once its transaction is
          // closed.
          __preparedStmtOfDeleteFeatured.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Clears the essentials table with the same acquire, transaction, release nesting as
   * deleteFeatured.
   */
  @Override
  public Object deleteEssentials(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction so the outer finally can always release it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEssentials.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteEssentials.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Clears the new-releases table; the nesting of try blocks keeps the transaction inside the
   * statement's acquire and release.
   */
  @Override
  public Object deleteNewReleases(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each call gets the shared statement and gives it back before returning.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewReleases.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNewReleases.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Clears the sponsored table under the same pattern.
   */
  @Override
  public Object deleteSponsored(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Paired with the release in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSponsored.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSponsored.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Looks up shows whose id appears in the given list. The SQL is assembled on each call because
   * the number of placeholders depends on the list size. Building the SQL and binding happen on
   * the calling thread before execute; only the query and cursor mapping run inside the callable.
   */
  @Override
  public Object getShowsByShowIds(final List<String> ids,
      final Continuation<? super List<DataShow>> arg1) {
    // For ids ["a", "b", "c"] the finished SQL is SELECT * FROM shows WHERE id IN (?,?,?), with a,
    // b and c bound to arguments 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM shows WHERE id IN (");
    // ids must be non-null, since size() is called on it directly. With an empty list the SQL ends
    // in IN () and no argument is bound.
    final int _inputSize = ids.size();
    // one bind placeholder per requested id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query object is sized for exactly _inputSize arguments. It must be released
    // afterwards, which the finally inside the callable does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Bind positions are 1-based and follow the iteration order of ids.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds SQL NULL, and NULL never compares equal under IN, so it matches no row.
      // Duplicate ids each get their own placeholder, but a matching row still comes back once,
      // because IN only tests membership.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Passed to CoroutinesRoom.execute together with the callable. false marks this call as a read
    // that does not open a transaction.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataShow>>() {
      @Override
      public List<DataShow> call() throws Exception {
        // The cursor is queried without copying. The finally below closes it and releases the
        // statement even if a column lookup or row mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop. getColumnIndexOrThrow
          // fails the whole read if the shows table lacks any of them, which keeps a schema
          // mismatch from silently yielding default values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          // The SponsorCategory fields come from the sponsor_ prefixed columns, which keeps them
          // apart from the show's own image and name-like columns.
          final int _cursorIndexOfSponsorLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          // The variable is named for the name field, but it holds the position of the prefixed
          // sponsor_name column, not a show column.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfSponsorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfSponsorLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfSponsorExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // The list is presized to the cursor's row count. Rows arrive in whatever order SQLite
          // returns them, since the SQL has no ORDER BY, and not in the order of ids.
          final List<DataShow> _result = new ArrayList<DataShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            // Each nullable text column is checked with isNull first, so a stored NULL becomes an
            // explicit Java null in the rebuilt object.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            // Integer columns are read with getInt and no null check, matching the primitive int
            // fields they fill.
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            // A stored integer becomes a boolean by testing != 0, so the 1 that inserts bind reads
            // true, and any other nonzero value would too.
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            // The related-media string, possibly null, is parsed back into a list by the same
            // converter method pairing used when shows are written.
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfSponsorLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfSponsorLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfSponsorImage)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfSponsorImage);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfSponsorLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfSponsorLink);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSponsorExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSponsorExcludedEpisodeIDs);
            }
            // Excluded episode IDs are parsed from their stored string, and the converter decides
            // what a null string becomes.
            _tmpExcludedEpisodeIDs = __databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            // The five sponsor_ columns are reassembled into one SponsorCategory before the show
            // is built, reversing the flattening done on insert.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            final DataShow _item_1;
            // Arguments must follow DataShow's constructor order. Since many adjacent parameters
            // are Strings, a reordering there would compile yet put values into the wrong fields.
            _item_1 = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query object to its pool. This happens after the cursor is closed, whether
          // or not mapping succeeded.
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Returns every show flagged as an original podcast whose category description is not the empty
   * string. Each row is mapped exactly as in getShowsByShowIds.
   */
  @Override
  public Object getAllPodcastsWithCategory(final Continuation<? super List<DataShow>> arg0) {
    // originalPodcast = 1 matches the 1 that true is stored as. IS NOT '' also lets through rows
    // whose description is NULL, since NULL IS NOT '' is true; only a stored empty string is left
    // out.
    final String _sql = "SELECT * FROM shows WHERE originalPodcast = 1 AND itunesCategoryDescription is not ''";
    // There are no arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataShow>>() {
      @Override
      public List<DataShow> call() throws Exception {
        // Runs on the read path with no transaction; the finally closes the cursor and releases
        // the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup as getShowsByShowIds; a missing column aborts the read
          // with an exception.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfSponsorLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfSponsorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfSponsorLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfSponsorExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // The rows come in no guaranteed order, since the SQL has no ORDER BY.
          final List<DataShow> _result = new ArrayList<DataShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            // The related-media string is parsed with the shared converter, as in every show
            // reader.
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfSponsorLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfSponsorLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfSponsorImage)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfSponsorImage);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfSponsorLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfSponsorLink);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSponsorExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSponsorExcludedEpisodeIDs);
            }
            _tmpExcludedEpisodeIDs = __databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            // Sponsor columns are rebuilt into a SponsorCategory first, since DataShow takes it as
            // its last constructor argument.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            final DataShow _item;
            _item = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Reads back every featured row. It rebuilds each DataShow from the show columns, then wraps it
   * and attaches the stored pk.
   */
  @Override
  public Object getFeatured(final Continuation<? super List<DataPodcastsPageFeatured>> arg0) {
    // Selects the whole table with no ordering, so the rows may not come back in insertion order.
    final String _sql = "SELECT * FROM podcastspage_featured";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataPodcastsPageFeatured>>() {
      @Override
      public List<DataPodcastsPageFeatured> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike the shows queries, this one also resolves the pk column, because the wrapper
          // carries its own key.
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfSponsorLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfSponsorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfSponsorLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfSponsorExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // Presized to the row count; an empty table yields an empty list rather than null.
          final List<DataPodcastsPageFeatured> _result = new ArrayList<DataPodcastsPageFeatured>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            // The related-media list is parsed from its stored string, which may be NULL.
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfSponsorLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfSponsorLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfSponsorImage)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfSponsorImage);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfSponsorLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfSponsorLink);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSponsorExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSponsorExcludedEpisodeIDs);
            }
            _tmpExcludedEpisodeIDs = __databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            // The sponsor_ columns become the SponsorCategory nested in the show.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            final DataShow _tmpShow;
            _tmpShow = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            final DataPodcastsPageFeatured _item;
            final int _tmpPk;
            // pk is read as an int, after the show has been built from the other columns.
            _tmpPk = _cursor.getInt(_cursorIndexOfPk);
            // The wrapper's constructor takes only the show, so the key is attached afterwards
            // through setPk.
            _item = new DataPodcastsPageFeatured(_tmpShow);
            _item.setPk(_tmpPk);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Reads back every essentials row, with the same show mapping and pk handling as getFeatured.
   */
  @Override
  public Object getEssentials(final Continuation<? super List<DataPodcastsPageEssentials>> arg0) {
    // Whole table, no ordering; an empty table gives an empty list.
    final String _sql = "SELECT * FROM podcastspage_essentials";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataPodcastsPageEssentials>>() {
      @Override
      public List<DataPodcastsPageEssentials> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The pk is resolved along with the show columns, since the wrapper is rebuilt with its
          // key.
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfSponsorLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfSponsorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfSponsorLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfSponsorExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          final List<DataPodcastsPageEssentials> _result = new ArrayList<DataPodcastsPageEssentials>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfSponsorLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfSponsorLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfSponsorImage)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfSponsorImage);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfSponsorLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfSponsorLink);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSponsorExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSponsorExcludedEpisodeIDs);
            }
            _tmpExcludedEpisodeIDs = __databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            final DataShow _tmpShow;
            // The show is built first, then wrapped; the wrapper's pk is set afterwards because
            // its constructor takes only the show.
            _tmpShow = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            final DataPodcastsPageEssentials _item;
            final int _tmpPk;
            // Read as an int and applied with setPk, so each wrapper keeps the key it was stored
            // under.
            _tmpPk = _cursor.getInt(_cursorIndexOfPk);
            _item = new DataPodcastsPageEssentials(_tmpShow);
            _item.setPk(_tmpPk);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Reads every stored new-release row. It rebuilds the clip from its fourteen columns, then sets
   * the stored pk on the wrapper.
   */
  @Override
  public Object getNewReleases(final Continuation<? super List<DataPodcastsPageNewReleases>> arg0) {
    // Whole table with no ordering; callers that need the releases sorted must sort them
    // themselves.
    final String _sql = "SELECT * FROM podcastspage_new_releases";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataPodcastsPageNewReleases>>() {
      @Override
      public List<DataPodcastsPageNewReleases> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fifteen columns are looked up by name, and any missing one aborts the read.
          final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
          final int _cursorIndexOfClipID = CursorUtil.getColumnIndexOrThrow(_cursor, "clipID");
          final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMediaURL = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaURL");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "releasedAt");
          final int _cursorIndexOfAirdate = CursorUtil.getColumnIndexOrThrow(_cursor, "airdate");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTier");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final List<DataPodcastsPageNewReleases> _result = new ArrayList<DataPodcastsPageNewReleases>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpClipID;
            // clipID is read with getInt, matching the primitive int it was bound from.
            _tmpClipID = _cursor.getInt(_cursorIndexOfClipID);
            final String _tmpShowID;
            if (_cursor.isNull(_cursorIndexOfShowID)) {
              _tmpShowID = null;
            } else {
              _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpMediaURL;
            if (_cursor.isNull(_cursorIndexOfMediaURL)) {
              _tmpMediaURL = null;
            } else {
              _tmpMediaURL = _cursor.getString(_cursorIndexOfMediaURL);
            }
            final long _tmpDuration;
            // Duration, release time and air date are read with getLong, matching the long
            // bindings in the new-releases adapter.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpReleasedAt;
            _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
            final long _tmpAirdate;
            _tmpAirdate = _cursor.getLong(_cursorIndexOfAirdate);
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpContentTier;
            if (_cursor.isNull(_cursorIndexOfContentTier)) {
              _tmpContentTier = null;
            } else {
              _tmpContentTier = _cursor.getString(_cursorIndexOfContentTier);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            final DataPodcastClip _tmpClip;
            // Arguments follow DataPodcastClip's constructor order: the id, the show id, four text
            // fields, the three longs, then the remaining five strings.
            _tmpClip = new DataPodcastClip(_tmpClipID,_tmpShowID,_tmpTitle,_tmpDescription,_tmpUrl,_tmpMediaURL,_tmpDuration,_tmpReleasedAt,_tmpAirdate,_tmpWebURL,_tmpContentTier,_tmpImageURL,_tmpItunesCategoryDescription,_tmpShowName);
            final DataPodcastsPageNewReleases _item;
            final int _tmpPk;
            // The pk comes from the first column, and setPk attaches it after construction, as
            // with the show wrappers.
            _tmpPk = _cursor.getInt(_cursorIndexOfPk);
            _item = new DataPodcastsPageNewReleases(_tmpClip);
            _item.setPk(_tmpPk);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Reads the sponsored table but returns bare DataShow objects. The pk column is fetched by
   * SELECT * yet never looked up, so callers get the shows without their row keys.
   */
  @Override
  public Object getPaidPodcasts(final Continuation<? super List<DataShow>> arg0) {
    // Reads every sponsored row; no filter on isSponsored or any other column is applied.
    final String _sql = "SELECT * FROM podcastspage_sponsored";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DataShow>>() {
      @Override
      public List<DataShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No pk lookup here, unlike getFeatured and getEssentials; the lookups start at the id
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkID = CursorUtil.getColumnIndexOrThrow(_cursor, "networkID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHosts = CursorUtil.getColumnIndexOrThrow(_cursor, "hosts");
          final int _cursorIndexOfSlugTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slugTitle");
          final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPodcast");
          final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
          final int _cursorIndexOfIsMusicShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isMusicShow");
          final int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "webURL");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfEpisodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
          final int _cursorIndexOfGooglePlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "googlePlayUrl");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyUrl");
          final int _cursorIndexOfAmazonMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonMusicUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryID");
          final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "itunesCategoryDescription");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "isSponsored");
          final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorName");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfSponsorLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_label");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
          final int _cursorIndexOfSponsorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_image");
          final int _cursorIndexOfSponsorLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_link");
          final int _cursorIndexOfSponsorExcludedEpisodeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_excludedEpisodeIDs");
          // An empty sponsored table gives an empty list.
          final List<DataShow> _result = new ArrayList<DataShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpNetworkID;
            _tmpNetworkID = _cursor.getInt(_cursorIndexOfNetworkID);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHosts;
            if (_cursor.isNull(_cursorIndexOfHosts)) {
              _tmpHosts = null;
            } else {
              _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
            }
            final String _tmpSlugTitle;
            if (_cursor.isNull(_cursorIndexOfSlugTitle)) {
              _tmpSlugTitle = null;
            } else {
              _tmpSlugTitle = _cursor.getString(_cursorIndexOfSlugTitle);
            }
            final boolean _tmpOriginalPodcast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOriginalPodcast);
            _tmpOriginalPodcast = _tmp != 0;
            final boolean _tmpIsInternational;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternational);
            _tmpIsInternational = _tmp_1 != 0;
            final boolean _tmpIsMusicShow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMusicShow);
            _tmpIsMusicShow = _tmp_2 != 0;
            final String _tmpWebURL;
            if (_cursor.isNull(_cursorIndexOfWebURL)) {
              _tmpWebURL = null;
            } else {
              _tmpWebURL = _cursor.getString(_cursorIndexOfWebURL);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final int _tmpEpisodeCount;
            _tmpEpisodeCount = _cursor.getInt(_cursorIndexOfEpisodeCount);
            final int _tmpSegmentCount;
            _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
            final String _tmpGooglePlayUrl;
            if (_cursor.isNull(_cursorIndexOfGooglePlayUrl)) {
              _tmpGooglePlayUrl = null;
            } else {
              _tmpGooglePlayUrl = _cursor.getString(_cursorIndexOfGooglePlayUrl);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmpSpotifyUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyUrl)) {
              _tmpSpotifyUrl = null;
            } else {
              _tmpSpotifyUrl = _cursor.getString(_cursorIndexOfSpotifyUrl);
            }
            final String _tmpAmazonMusicUrl;
            if (_cursor.isNull(_cursorIndexOfAmazonMusicUrl)) {
              _tmpAmazonMusicUrl = null;
            } else {
              _tmpAmazonMusicUrl = _cursor.getString(_cursorIndexOfAmazonMusicUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpItunesCategoryID;
            _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
            final String _tmpItunesCategoryDescription;
            if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
              _tmpItunesCategoryDescription = null;
            } else {
              _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
            }
            final boolean _tmpIsSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSponsored);
            _tmpIsSponsored = _tmp_3 != 0;
            final String _tmpSponsorName;
            if (_cursor.isNull(_cursorIndexOfSponsorName)) {
              _tmpSponsorName = null;
            } else {
              _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
            }
            final List<String> _tmpRelatedMedia;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            _tmpRelatedMedia = __databaseTypeConverter.stringToListOfStrings(_tmp_4);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfSponsorLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfSponsorLabel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage_1;
            if (_cursor.isNull(_cursorIndexOfSponsorImage)) {
              _tmpImage_1 = null;
            } else {
              _tmpImage_1 = _cursor.getString(_cursorIndexOfSponsorImage);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfSponsorLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfSponsorLink);
            }
            final List<Integer> _tmpExcludedEpisodeIDs;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSponsorExcludedEpisodeIDs)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSponsorExcludedEpisodeIDs);
            }
            _tmpExcludedEpisodeIDs = __databaseTypeConverter.stringToListOfInts(_tmp_5);
            final SponsorCategory _tmpSponsorCategory;
            // The sponsor columns become the show's SponsorCategory exactly as in the other show
            // readers.
            _tmpSponsorCategory = new SponsorCategory(_tmpLabel,_tmpName,_tmpImage_1,_tmpLink,_tmpExcludedEpisodeIDs);
            final DataShow _item;
            // The DataShow is returned directly rather than wrapped, which is why the pk is
            // dropped.
            _item = new DataShow(_tmpId,_tmpNetworkID,_tmpTitle,_tmpDescription,_tmpHosts,_tmpSlugTitle,_tmpOriginalPodcast,_tmpIsInternational,_tmpIsMusicShow,_tmpWebURL,_tmpImage,_tmpCoverImage,_tmpEpisodeCount,_tmpSegmentCount,_tmpGooglePlayUrl,_tmpRssUrl,_tmpSpotifyUrl,_tmpAmazonMusicUrl,_tmpThumbnail,_tmpItunesCategoryID,_tmpItunesCategoryDescription,_tmpIsSponsored,_tmpSponsorName,_tmpRelatedMedia,_tmpSponsorCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Lists the distinct category descriptions of original podcasts in the shows table, most common
   * first.
   */
  @Override
  public Object getPodcastCategories(final Continuation<? super List<String>> arg0) {
    // GROUP BY folds shows that share a description into one row, and ORDER BY count(*) DESC sorts
    // those groups by size. For shows tagged Comedy, News, Comedy the result is [Comedy, News],
    // and groups of equal size have no defined order. Because IS NOT '' keeps NULLs, a NULL
    // description can form a group of its own.
    final String _sql = "SELECT  itunesCategoryDescription FROM shows WHERE originalPodcast = 1 AND itunesCategoryDescription is not '' GROUP BY itunesCategoryDescription ORDER BY count(*) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the number of groups; with no matching shows the list is empty.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Only one column is selected, so index 0 is read directly without a name lookup. A
            // NULL group comes back as a null list element.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Reports true only when all four podcasts-page tables have no rows, using one query instead of
   * four separate counts.
   */
  @Override
  public Object isEmpty(final Continuation<? super Boolean> arg0) {
    // Each subquery counts one table, and == 0 yields 1 or 0; AND combines the four results. With
    // featured 0, essentials 3, new releases 0 and sponsored 0 rows, the expression is 1 AND 0 AND
    // 1 AND 1, which is 0, so the method returns false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM podcastspage_featured) == 0 AND (SELECT COUNT(*) FROM podcastspage_essentials) == 0 AND (SELECT COUNT(*) FROM podcastspage_new_releases) == 0 AND (SELECT COUNT(*) FROM podcastspage_sponsored) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // A SELECT with no FROM returns one row. The moveToFirst and isNull checks map a missing
          // row or a NULL value to a null Boolean rather than throwing.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any nonzero value means every table is empty; 0 means at least one table still has
              // rows.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Reports that no converter instances have to be supplied to the database from outside for this
   * class. The DatabaseTypeConverter it uses is created directly in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
