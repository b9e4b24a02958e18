/*
 * Stores and reads downloaded clips in the downloaded_clips table through Room. Each
 * DataDownloadedClip is flattened into its order value, its clipID and the fields of its embedded
 * DataClip, held in columns prefixed dataClip_. Writes go through CoroutinesRoom.execute as
 * suspend calls, each in its own transaction, using either the insertion adapter or a shared
 * prepared statement that is acquired, bound, run and released. getAll and getAllIds return Flows
 * that rerun their query when downloaded_clips changes, while one-shot reads acquire a pooled
 * query and release it once the cursor is closed. The `order` column is the common sort key: both
 * lists come back highest order first, getMaxOrderNumber and getOrder read it, and updateOrder and
 * swapClipOrders rewrite it.
 */
package torvonia.ca.listenandroid.data.database.daos;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabaseKt;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import torvonia.ca.listenandroid.data.database.entities.DataClip;
import torvonia.ca.listenandroid.data.database.entities.DataDownloadedClip;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Every operation runs on __db; the constructor builds the insertion adapter and the three shared
 * statements once, so each call reuses them rather than preparing the SQL again.
 */
public final class DownloadedClipsDao_Impl implements DownloadedClipsDao {
    /**
     * The database that runs every statement and query here; it also supplies the
     * beginTransaction, setTransactionSuccessful and endTransaction calls that wrap each write.
     */
    private final RoomDatabase __db;

    /**
     * Turns one DataDownloadedClip into a single INSERT OR REPLACE row, using createQuery and bind
     * as defined in the constructor.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDataDownloadedClip;

    /**
     * Shared statements are handed out by acquire and must be returned by release, which each
     * method below does in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByClipId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteInvalids;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

    public DownloadedClipsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDataDownloadedClip = new EntityInsertionAdapter<DataDownloadedClip>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that collides with an existing row on a unique key
                // deletes the old row instead of failing, so inserting the same clip again
                // overwrites it. The 21 placeholders match bind indexes 1 to 21 in this column
                // order.
                return "INSERT OR REPLACE INTO `downloaded_clips` (`order`,`clipID`,`dataClip_clipID`,`dataClip_showID`,`dataClip_title`,`dataClip_description`,`dataClip_src`,`dataClip_duration`,`dataClip_releasedAt`,`dataClip_airdate`,`dataClip_showName`,`dataClip_hostName`,`dataClip_imageURL`,`dataClip_hostImageURL`,`dataClip_webURL`,`dataClip_contentTier`,`dataClip_category`,`dataClip_isFrequentlyUpdated`,`dataClip_isPodcast`,`dataClip_isSponsored`,`dataClip_sponsorName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataDownloadedClip value) {
                long _tmp;
                // Indexes follow the column list above: 1 is order, 2 is the outer clipID, and 3
                // to 21 are the embedded clip fields. Reordering either side without the other
                // puts values into the wrong columns.
                stmt.bindLong(1, value.getOrder());
                stmt.bindLong(2, value.getClipID());
                // The embedded clip is dereferenced with no null check, so the value passed in
                // must carry a clip.
                DataClip _tmpClip = value.getClip();
                stmt.bindLong(3, _tmpClip.getClipID());
                // Each nullable text field is bound with bindNull when absent, so the column
                // stores NULL and getAll reads it back as null through its isNull checks.
                if (_tmpClip.getShowID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpClip.getShowID());
                }
                if (_tmpClip.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpClip.getTitle());
                }
                if (_tmpClip.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpClip.getDescription());
                }
                if (_tmpClip.getSrc() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmpClip.getSrc());
                }
                // Duration, release time and airdate are primitive longs bound directly, so these
                // columns never receive NULL from this adapter.
                stmt.bindLong(8, _tmpClip.getDuration());
                stmt.bindLong(9, _tmpClip.getReleasedAt());
                stmt.bindLong(10, _tmpClip.getAirdate());
                if (_tmpClip.getShowName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmpClip.getShowName());
                }
                if (_tmpClip.getHostName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmpClip.getHostName());
                }
                if (_tmpClip.getImageURL() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmpClip.getImageURL());
                }
                if (_tmpClip.getHostImageURL() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmpClip.getHostImageURL());
                }
                if (_tmpClip.getWebURL() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmpClip.getWebURL());
                }
                if (_tmpClip.getContentTier() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmpClip.getContentTier());
                }
                if (_tmpClip.getCategory() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpClip.getCategory());
                }
                // Flags are stored as the integers 1 and 0, with _tmp reused for all three; getAll
                // turns any nonzero value back into true.
                _tmp = _tmpClip.isFrequentlyUpdated() ? 1L : 0L;
                stmt.bindLong(18, _tmp);
                _tmp = _tmpClip.isPodcast() ? 1L : 0L;
                stmt.bindLong(19, _tmp);
                _tmp = _tmpClip.isSponsored() ? 1L : 0L;
                stmt.bindLong(20, _tmp);
                if (_tmpClip.getSponsorName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmpClip.getSponsorName());
                }
            }
        };
        this.__preparedStmtOfDeleteByClipId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with the given clipID; when none match, the statement simply
                // affects zero rows.
                return "DELETE FROM downloaded_clips WHERE clipID = ?";
            }
        };
        this.__preparedStmtOfDeleteInvalids = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Drops clips whose dataClip_showID is not among shows.id. For example, with shows
                // holding ids a and b, a clip with showID c is deleted and one with a is kept. A
                // row with a NULL showID makes NOT IN evaluate to NULL, so that row is kept.
                return "DELETE FROM downloaded_clips WHERE dataClip_showID NOT IN (SELECT id FROM shows)";
            }
        };
        this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new order value and parameter 2 is the clipID, which matches
                // the bind order in updateOrder.
                return "UPDATE downloaded_clips SET `order` = ? WHERE clipID = ?";
            }
        };
    }

    /**
     * DefaultImpls receives this DAO, so the methods it calls run on this instance inside the
     * surrounding transaction. An exception from any of them rolls back all of its writes
     * together.
     */
    @Override
    public Object swapClipOrders(int clipID, int newOrder, Continuation<? super Unit> $completion) {
        // Runs the interface's default swap logic inside a single transaction.
        return RoomDatabaseKt.withTransaction(this.__db,
                (__cont) -> DownloadedClipsDao.DefaultImpls.swapClipOrders(this, clipID, newOrder, __cont),
                $completion);
    }

    @Override
    public Object insert(DataDownloadedClip clip, Continuation<? super Unit> $completion) {
        // The true flag marks the callable as a transactional write, so Room runs it off the
        // caller's thread and the coroutine suspends until it returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if insert returns normally;
                // endTransaction in the finally block then commits, or rolls back when insert
                // threw.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDataDownloadedClip.insert(clip);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateOrder(int clipID, int newOrder, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The update is bound on the acquired shared statement. The new order goes to
                // index 1 and the clipID to index 2, matching the placeholders in its query.
                SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
                _stmt.bindLong(1, newOrder);
                _stmt.bindLong(2, clipID);
                // The nested try blocks end the transaction first and then release the statement,
                // so the shared statement is returned even when the update throws.
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so an unknown clipID updates
                        // nothing and still completes without error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        Unit _tmp = Unit.INSTANCE;
                        return _tmp;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateOrder.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByClipId(int clipID, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A clipID with no stored row leaves the table unchanged, and the call still
                // completes normally.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClipId.acquire();
                _stmt.bindLong(1, clipID);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        Unit _tmp = Unit.INSTANCE;
                        return _tmp;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByClipId.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteInvalids(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This statement has no placeholders, so it runs as soon as it is acquired.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalids.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        Unit _tmp = Unit.INSTANCE;
                        return _tmp;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteInvalids.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<DataDownloadedClip>> getAll() {
        // DESC puts the highest order first: stored orders 3, 1 and 2 come back as 3, 2, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloaded_clips ORDER BY `order` DESC", 0);
        // The false flag reads outside a transaction. Listing downloaded_clips makes the flow run
        // call again after any change to that table, including insert, the deletes and
        // updateOrder.
        return CoroutinesRoom.createFlow(this.__db, false, new String[] { "downloaded_clips" }, new Callable<List<DataDownloadedClip>>() {
            @Override
            public List<DataDownloadedClip> call() throws Exception {
                // Each emission opens a fresh cursor on the same pooled statement. The statement
                // is kept for reruns while the cursor is closed at the end of every run.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run, before the loop.
                    // getColumnIndexOrThrow fails the run if the table lacks any of these columns.
                    int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    int _cursorIndexOfClipID = CursorUtil.getColumnIndexOrThrow(_cursor, "clipID");
                    // The outer clipID and the embedded dataClip_clipID are separate columns. Each
                    // is read into its own variable and given to its own constructor.
                    int _cursorIndexOfClipID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_clipID");
                    int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_showID");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_description");
                    int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_src");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_duration");
                    int _cursorIndexOfReleasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_releasedAt");
                    int _cursorIndexOfAirdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_airdate");
                    int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_showName");
                    int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_hostName");
                    int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_imageURL");
                    int _cursorIndexOfHostImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_hostImageURL");
                    int _cursorIndexOfWebURL = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_webURL");
                    int _cursorIndexOfContentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_contentTier");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_category");
                    int _cursorIndexOfIsFrequentlyUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_isFrequentlyUpdated");
                    int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_isPodcast");
                    int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_isSponsored");
                    int _cursorIndexOfSponsorName = CursorUtil.getColumnIndexOrThrow(_cursor, "dataClip_sponsorName");
                    // The list is presized to the cursor's row count, so an empty table yields an
                    // empty list rather than null.
                    List<DataDownloadedClip> _result = new ArrayList<DataDownloadedClip>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        int _tmpClipID = _cursor.getInt(_cursorIndexOfClipID);
                        int _tmpClipID_1 = _cursor.getInt(_cursorIndexOfClipID_1);
                        // isNull guards keep stored NULL text as null instead of relying on
                        // getString for a NULL column.
                        String _tmpShowID = _cursor.isNull(_cursorIndexOfShowID) ? null : _cursor.getString(_cursorIndexOfShowID);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        String _tmpSrc = _cursor.isNull(_cursorIndexOfSrc) ? null : _cursor.getString(_cursorIndexOfSrc);
                        long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        long _tmpReleasedAt = _cursor.getLong(_cursorIndexOfReleasedAt);
                        long _tmpAirdate = _cursor.getLong(_cursorIndexOfAirdate);
                        String _tmpShowName = _cursor.isNull(_cursorIndexOfShowName) ? null : _cursor.getString(_cursorIndexOfShowName);
                        String _tmpHostName = _cursor.isNull(_cursorIndexOfHostName) ? null : _cursor.getString(_cursorIndexOfHostName);
                        String _tmpImageURL = _cursor.isNull(_cursorIndexOfImageURL) ? null : _cursor.getString(_cursorIndexOfImageURL);
                        String _tmpHostImageURL = _cursor.isNull(_cursorIndexOfHostImageURL) ? null : _cursor.getString(_cursorIndexOfHostImageURL);
                        String _tmpWebURL = _cursor.isNull(_cursorIndexOfWebURL) ? null : _cursor.getString(_cursorIndexOfWebURL);
                        String _tmpContentTier = _cursor.isNull(_cursorIndexOfContentTier) ? null : _cursor.getString(_cursorIndexOfContentTier);
                        String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
                        // Any nonzero stored flag becomes true, mirroring the 1 and 0 written by
                        // bind.
                        boolean _tmpIsFrequentlyUpdated = _cursor.getInt(_cursorIndexOfIsFrequentlyUpdated) != 0;
                        boolean _tmpIsPodcast = _cursor.getInt(_cursorIndexOfIsPodcast) != 0;
                        boolean _tmpIsSponsored = _cursor.getInt(_cursorIndexOfIsSponsored) != 0;
                        String _tmpSponsorName = _cursor.isNull(_cursorIndexOfSponsorName) ? null : _cursor.getString(_cursorIndexOfSponsorName);
                        // Arguments must follow DataClip's constructor order, which is the same
                        // order as the dataClip_ columns.
                        DataClip _tmpDataClip = new DataClip(_tmpClipID_1, _tmpShowID, _tmpTitle, _tmpDescription, _tmpSrc, _tmpDuration, _tmpReleasedAt, _tmpAirdate, _tmpShowName, _tmpHostName, _tmpImageURL, _tmpHostImageURL, _tmpWebURL, _tmpContentTier, _tmpCategory, _tmpIsFrequentlyUpdated, _tmpIsPodcast, _tmpIsSponsored, _tmpSponsorName);
                        DataDownloadedClip _item = new DataDownloadedClip(_tmpOrder, _tmpClipID, _tmpDataClip);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query lives as long as the flow's callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Integer>> getAllIds() {
        // Only the clipID column is selected, with the same ordering as getAll, so ids come back
        // highest order first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT clipID FROM downloaded_clips ORDER BY `order` DESC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[] { "downloaded_clips" }, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column 0 is the only selected column; a NULL clipID becomes a null
                        // element instead of 0.
                        _result.add(_cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // As in getAll, the pooled query is released only when this callable is finalized,
                // because the flow may rerun it.
                _statement.release();
            }
        });
    }

    @Override
    public Object getMaxOrderNumber(Continuation<? super Integer> $completion) {
        // MAX over an empty table yields one NULL row, so this method returns null rather than 0.
        // Stored orders 2 and 5 give 5.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(`order`) FROM downloaded_clips", 0);
        // The signal is passed to execute so that Room can cancel the running query if the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The result is null either when there is no row or when the single value is
                    // NULL.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
                } finally {
                    _cursor.close();
                    // A one-shot query is released right after its cursor closes, unlike the flow
                    // queries, which keep their statement.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getOrder(int clipID, Continuation<? super Integer> $completion) {
        // If several rows share the clipID, only the first row the cursor returns is used; the
        // query has no ORDER BY to choose among them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `order` FROM downloaded_clips WHERE clipID = ?", 1);
        _statement.bindLong(1, clipID);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An unknown clipID produces no row, so the result is null.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getOriginalClipMp3Src(int clipID, Continuation<? super String> $completion) {
        // Reads the src value stored with the embedded clip; it is null when the clip is absent or
        // its src was stored as NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT dataClip_src FROM downloaded_clips WHERE clipID = ?", 1);
        _statement.bindLong(1, clipID);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object isDownloaded(int clipID, Continuation<? super Boolean> $completion) {
        // The scalar subquery always produces exactly one row, whose comparison evaluates to 1 or
        // 0. Two rows with the clipID give COUNT 2, hence 1, hence true.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT (SELECT COUNT(*) FROM downloaded_clips WHERE clipID = ?) > 0", 1);
        _statement.bindLong(1, clipID);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                Boolean _result;
                try {
                    _result = null;
                    // The null result remains only if the cursor has no row or its value is NULL;
                    // otherwise any nonzero value maps to true.
                    if (_cursor.moveToFirst()) {
                        Integer _tmp = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (_tmp != null) {
                            _result = _tmp.intValue() != 0;
                        }
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                // The return comes after the finally block, so the cursor is closed and the
                // statement released before the result leaves.
                return _result;
            }
        }, $completion);
    }

    /**
     * The entity's columns need no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
