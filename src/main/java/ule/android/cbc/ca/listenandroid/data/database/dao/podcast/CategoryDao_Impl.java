/*
 * Reads and writes podcast categories and can pair each category with its podcasts. Each write
 * method runs one transaction, and __bindCategory fills the four shared column slots for both the
 * insert and the update statement. getCategoriesWithPodcasts reads the categories, prepares a map
 * from each category id to an empty podcast list, fills that map with one IN query over the
 * podcast table, then wraps each category with its list. The plain reads map rows with
 * __readCategories.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.podcast;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import ule.android.cbc.ca.listenandroid.data.database.db.converter.ListenDatabaseConverter;
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Category;
import ule.android.cbc.ca.listenandroid.data.entity.podcast.CategoryWithPodcasts;
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast;

/**
 * Room access to the category table. podcast_id_list holds the category's podcast ids as JSON
 * text through ListenDatabaseConverter. A CategoryWithPodcasts pairs a category with the podcasts
 * whose itunes_category_id is the category's id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  // Insert adapter shared by insert and insertSingleCategory; its statement is compiled once.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // Converts the podcast id list to and from its column text, and the podcasts' related_media text
  // to a list of strings.
  private final ListenDatabaseConverter __listenDatabaseConverter = new ListenDatabaseConverter();

  // Update adapter for updateCategory; handle runs its UPDATE for the given entity.
  private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      // OR REPLACE overwrites a stored row that clashes on category_id or another unique column
      // instead of failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `category` (`category_id`,`title`,`podcast_id_list`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        __bindCategory(stmt, value);
      }
    };
    this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      // UPDATE OR REPLACE targets the row with the entity's own id; when no row has that id
      // nothing changes and no row is added. If the new values clash with another row on a unique
      // column, SQLite removes that other row.
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `category` SET `category_id` = ?,`title` = ?,`podcast_id_list` = ?,`order` = ? WHERE `category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        __bindCategory(stmt, value);
        // Slot 5 is the WHERE key; the same id is also written into slot 1, so the row keeps its
        // id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  // Fills slots 1 to 4 in column order for both the INSERT and the UPDATE, so a column change must
  // touch this helper and both SQL strings. The podcast ids are turned into text by the converter,
  // and a null result is bound as SQL NULL.
  private void __bindCategory(SupportSQLiteStatement stmt, Category value) {
    stmt.bindLong(1, value.getId());
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    final String _tmp = __listenDatabaseConverter.listOfIdsToString(value.getPodcastIds());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    stmt.bindLong(4, value.getOrder());
  }

  // The whole list is written in one transaction, so a failing row rolls back every row of that
  // call.
  @Override
  public void insert(final List<Category> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleCategory(final Category category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Changes only an existing row with the category's id; a category not yet stored is not added.
  @Override
  public void updateCategory(final Category category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears category rows only; podcast rows, including their itunes_category_id values, stay.
  @Override
  public void deleteAllCategories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategories.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CategoryWithPodcasts>> getCategoriesWithPodcasts() {
    // Sorted by title descending, e.g. Arts, Comedy, Sports come back as Sports, Comedy, Arts.
    final String _sql = "SELECT * FROM category ORDER BY title DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The relation reads the podcast table too, so both tables are watched, and the category and
    // podcast reads share one transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"podcast","category"}, true, new Callable<List<CategoryWithPodcasts>>() {
      @Override
      public List<CategoryWithPodcasts> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Categories are read in full first so the podcast lookup can bind all their ids at
            // once.
            final List<Category> _categories = __readCategories(_cursor);
            // Prefills an empty list for each distinct category id; a repeated id keeps its first
            // list, so categories sharing an id share one podcast list.
            final ArrayMap<Long, ArrayList<Podcast>> _collectionListOfPodcasts = new ArrayMap<Long, ArrayList<Podcast>>();
            for (Category _category : _categories) {
              final long _tmpKey = _category.getId();
              if (!_collectionListOfPodcasts.containsKey(_tmpKey)) {
                _collectionListOfPodcasts.put(_tmpKey, new ArrayList<Podcast>());
              }
            }
            // Fills the lists with one query over all ids rather than one query per category.
            __fetchRelationshippodcastAsuleAndroidCbcCaListenandroidDataEntityPodcastPodcast(_collectionListOfPodcasts);
            final List<CategoryWithPodcasts> _result = new ArrayList<CategoryWithPodcasts>(_categories.size());
            for (Category _category : _categories) {
              // The cast makes the boxed lookup key a Long; an Integer key would never equal the
              // map's Long keys and would find nothing.
              ArrayList<Podcast> _tmpListOfPodcastsCollection = _collectionListOfPodcasts.get((long) _category.getId());
              // Keeps the list handed to CategoryWithPodcasts non-null even when no entry was
              // found.
              if (_tmpListOfPodcastsCollection == null) {
                _tmpListOfPodcastsCollection = new ArrayList<Podcast>();
              }
              _result.add(new CategoryWithPodcasts(_category,_tmpListOfPodcastsCollection));
            }
            // Marked successful only after both reads and the wrapping finish; an exception ends
            // the transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Category>> getCategories() {
    // Same order as getCategoriesWithPodcasts, but only category is watched, so podcast changes do
    // not rerun this query.
    final String _sql = "SELECT * FROM category ORDER BY title DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"category"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCategories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the category with this id, or null when no row has it.
  @Override
  public Category getCategory(final int id) {
    final String _sql = "SELECT * FROM category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Category> _list = __readCategories(_cursor);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the four columns by name, throwing if one is missing, and turns podcast_id_list text
  // back into a list of ids through the converter; rows keep cursor order.
  private List<Category> __readCategories(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfPodcastIds = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_id_list");
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final int _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
      final String _tmp = _cursor.isNull(_cursorIndexOfPodcastIds) ? null : _cursor.getString(_cursorIndexOfPodcastIds);
      final List<Integer> _tmpPodcastIds = __listenDatabaseConverter.stringToListOfIds(_tmp);
      final int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
      _result.add(new Category(_tmpId,_tmpTitle,_tmpPodcastIds,_tmpOrder));
    }
    return _result;
  }

  // Appends podcasts to the lists of the map the caller prepared, changing it in place; nothing is
  // returned.
  private void __fetchRelationshippodcastAsuleAndroidCbcCaListenandroidDataEntityPodcastPodcast(
      final ArrayMap<Long, ArrayList<Podcast>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys the IN list would be empty, so the query is skipped and the map stays as given.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `podcast` WHERE `itunes_category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key: three categories give IN (?,?,?), bound with the ids in the key
    // set's iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item_1 : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing; without the key column no podcast can be
      // placed, so the lists are left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itunes_category_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These lookups also use getColumnIndex, so a missing column gives -1 here instead of an
      // exception.
      final int _cursorIndexOfSortTitle = CursorUtil.getColumnIndex(_cursor, "sort_title");
      final int _cursorIndexOfFeaturedOrder = CursorUtil.getColumnIndex(_cursor, "featured_order");
      final int _cursorIndexOfFeaturedClipId = CursorUtil.getColumnIndex(_cursor, "featured_clip_id");
      final int _cursorIndexOfPodcastOrder = CursorUtil.getColumnIndex(_cursor, "podcast_order");
      final int _cursorIndexOfSponsored = CursorUtil.getColumnIndex(_cursor, "is_sponsored");
      final int _cursorIndexOfSponsorName = CursorUtil.getColumnIndex(_cursor, "sponsor_name");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndex(_cursor, "cover_image");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndex(_cursor, "program_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndex(_cursor, "network_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "program_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "program_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "program_image");
      final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndex(_cursor, "square_program_image");
      final int _cursorIndexOfHosts = CursorUtil.getColumnIndex(_cursor, "program_hosts");
      final int _cursorIndexOfPlayStoreUrl = CursorUtil.getColumnIndex(_cursor, "google_play_url");
      final int _cursorIndexOfRss = CursorUtil.getColumnIndex(_cursor, "rss_url");
      final int _cursorIndexOfClipCount = CursorUtil.getColumnIndex(_cursor, "clip_count");
      final int _cursorIndexOfOriginalPodcast = CursorUtil.getColumnIndex(_cursor, "original_podcast");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndex(_cursor, "web_url");
      final int _cursorIndexOfItunesCategoryID = CursorUtil.getColumnIndex(_cursor, "itunes_category_id");
      final int _cursorIndexOfItunesCategoryDescription = CursorUtil.getColumnIndex(_cursor, "itunes_category_description");
      final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndex(_cursor, "related_media");
      while(_cursor.moveToNext()) {
        final Podcast _item;
        // Each podcast is built with the no-argument constructor and filled through setters, one
        // column at a time.
        _item = new Podcast();
        final String _tmpSortTitle;
        if (_cursor.isNull(_cursorIndexOfSortTitle)) {
          _tmpSortTitle = null;
        } else {
          _tmpSortTitle = _cursor.getString(_cursorIndexOfSortTitle);
        }
        _item.setSortTitle(_tmpSortTitle);
        final int _tmpFeaturedOrder;
        _tmpFeaturedOrder = _cursor.getInt(_cursorIndexOfFeaturedOrder);
        _item.setFeaturedOrder(_tmpFeaturedOrder);
        final int _tmpFeaturedClipId;
        _tmpFeaturedClipId = _cursor.getInt(_cursorIndexOfFeaturedClipId);
        _item.setFeaturedClipId(_tmpFeaturedClipId);
        final int _tmpPodcastOrder;
        _tmpPodcastOrder = _cursor.getInt(_cursorIndexOfPodcastOrder);
        _item.setPodcastOrder(_tmpPodcastOrder);
        final boolean _tmpIsSponsored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSponsored);
        // Integer flags read as true for any nonzero value.
        _tmpIsSponsored = _tmp != 0;
        _item.setSponsored(_tmpIsSponsored);
        final String _tmpSponsorName;
        if (_cursor.isNull(_cursorIndexOfSponsorName)) {
          _tmpSponsorName = null;
        } else {
          _tmpSponsorName = _cursor.getString(_cursorIndexOfSponsorName);
        }
        _item.setSponsorName(_tmpSponsorName);
        final String _tmpCoverImage;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmpCoverImage = null;
        } else {
          _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        }
        _item.setCoverImage(_tmpCoverImage);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        _item.setProgramId(_tmpProgramId);
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        _item.setNetworkId(_tmpNetworkId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpSquareImageUrl;
        if (_cursor.isNull(_cursorIndexOfSquareImageUrl)) {
          _tmpSquareImageUrl = null;
        } else {
          _tmpSquareImageUrl = _cursor.getString(_cursorIndexOfSquareImageUrl);
        }
        _item.setSquareImageUrl(_tmpSquareImageUrl);
        final String _tmpHosts;
        if (_cursor.isNull(_cursorIndexOfHosts)) {
          _tmpHosts = null;
        } else {
          _tmpHosts = _cursor.getString(_cursorIndexOfHosts);
        }
        _item.setHosts(_tmpHosts);
        final String _tmpPlayStoreUrl;
        if (_cursor.isNull(_cursorIndexOfPlayStoreUrl)) {
          _tmpPlayStoreUrl = null;
        } else {
          _tmpPlayStoreUrl = _cursor.getString(_cursorIndexOfPlayStoreUrl);
        }
        _item.setPlayStoreUrl(_tmpPlayStoreUrl);
        final String _tmpRss;
        if (_cursor.isNull(_cursorIndexOfRss)) {
          _tmpRss = null;
        } else {
          _tmpRss = _cursor.getString(_cursorIndexOfRss);
        }
        _item.setRss(_tmpRss);
        final int _tmpClipCount;
        _tmpClipCount = _cursor.getInt(_cursorIndexOfClipCount);
        _item.setClipCount(_tmpClipCount);
        final boolean _tmpOriginalPodcast;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOriginalPodcast);
        _tmpOriginalPodcast = _tmp_1 != 0;
        _item.setOriginalPodcast(_tmpOriginalPodcast);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final int _tmpItunesCategoryID;
        _tmpItunesCategoryID = _cursor.getInt(_cursorIndexOfItunesCategoryID);
        _item.setItunesCategoryID(_tmpItunesCategoryID);
        final String _tmpItunesCategoryDescription;
        if (_cursor.isNull(_cursorIndexOfItunesCategoryDescription)) {
          _tmpItunesCategoryDescription = null;
        } else {
          _tmpItunesCategoryDescription = _cursor.getString(_cursorIndexOfItunesCategoryDescription);
        }
        _item.setItunesCategoryDescription(_tmpItunesCategoryDescription);
        final String _tmpRelatedMedia;
        if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
          _tmpRelatedMedia = null;
        } else {
          _tmpRelatedMedia = _cursor.getString(_cursorIndexOfRelatedMedia);
        }
        // related_media text becomes a list of strings through the same converter.
        _item.setRelatedMedia(__listenDatabaseConverter.stringToListOfStrings(_tmpRelatedMedia));
        // The row's own itunes_category_id picks the list to add to; a key not in the map is
        // skipped.
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Podcast> _tmpRelation = _map.get(_tmpKey);
        // Podcasts land in their category's list in cursor order; the query has no ORDER BY, so
        // that order is whatever SQLite returns.
        if (_tmpRelation != null) {
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
      // The cursor and the built query are both released here, also on the early return when the
      // key column is missing.
      _stmt.release();
    }
  }

  // Reports no externally supplied converters; this DAO creates its own ListenDatabaseConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
