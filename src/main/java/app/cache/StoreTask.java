/*
 * Bundles many unrelated jobs behind one Callable, chosen by kind. These are Room writes and reads
 * for schedules, frequency-limit constraints, occurrences and cache entries, plus a user-agent
 * lookup, WebView setup, several i7 service lookups and click signals. The caller puts an argument
 * in first and the target it acts on in second, and call() casts both to whatever its case
 * expects, so a mismatched kind fails with ClassCastException. Write cases run inside a
 * transaction and return Tb.B_2.a, while read and lookup cases return their own value.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.R6_2;
import com.google.android.gms.internal.ads.W6_2;
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl;
import com.urbanairship.cache.CacheDatabase_Impl;

import i7.D1_2;
import i7.J1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoreTask implements Callable {
    // Selects which of the bundled tasks call() runs.
    public final int kind;
    /**
     * Payload of the task, which is a list, entity, id, query, context or settings object
     * depending on kind.
     */
    public final Object first;
    /**
     * Object the payload acts on, usually a DAO or store whose database and adapters are used; for
     * kinds 14 and 15 it is a Context.
     */
    public final Object second;

    /**
     * Takes its arguments in the order kind, payload, target.
     */
    public StoreTask(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes the target first, the payload second and the kind last, the reverse of the other
     * constructor, so check argument order when switching between them.
     */
    public StoreTask(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object call() {
        // Filled only by kind 13 when the data column is not NULL; otherwise it reaches the
        // converter as null.
        String data = null;
        // Kind 13 returns this, so it stays null when the query finds no row.
        Object result = null;
        // Set to 1 only in kind 14 when reading from the local cache, the only path that writes a
        // fetched user agent back.
        int persistFlag = 0;
        // Returned after every case that leaves the switch by break, which are the write cases.
        Tb.B_2 unit = Tb.B_2.a;
        switch (this.kind) {
            case 0:
                ArrayList schedules = (ArrayList) this.first;
                ScheduleDao scheduleDao = (ScheduleDao) this.second;
                androidx.room.RoomDatabase database = scheduleDao.database;
                // Every write case follows one pattern: begin, run, mark successful, and end in
                // finally. If the adapter throws, endTransaction runs without the success mark and
                // SQLite rolls the work back. A break inside try still runs finally before leaving
                // the switch.
                database.beginTransaction();
                try {
                    scheduleDao.insertAdapter.insert(schedules);
                    database.setTransactionSuccessful();
                    break;
                } finally {
                    database.endTransaction();
                }
            case 1:
                ScheduleEntity entity = (ScheduleEntity) this.first;
                ScheduleDao scheduleDao2 = (ScheduleDao) this.second;
                androidx.room.RoomDatabase database2 = scheduleDao2.database;
                database2.beginTransaction();
                try {
                    // Same transaction pattern, handing the single entity to the delete adapter's
                    // handle.
                    scheduleDao2.deleteAdapter.handle(entity);
                    database2.setTransactionSuccessful();
                    break;
                } finally {
                    database2.endTransaction();
                }
            case 2:
                ScheduleDao scheduleDao3 = (ScheduleDao) this.second;
                androidx.room.RoomDatabase database3 = scheduleDao3.database;
                // The shared statement is acquired on each call and must be released, which the
                // outer finally does even if the transaction cannot begin.
                androidx.room.SharedSQLiteStatement countStatement = scheduleDao3.countAdapter;
                f4.f_2 statement = countStatement.acquire();
                String bindValue = (String) this.first;
                // A null id goes to d0 and any other value to l, both at index 1, the statement's
                // only parameter.
                if (bindValue == null) {
                    statement.d0(1);
                } else {
                    statement.l(1, bindValue);
                }
                try {
                    database3.beginTransaction();
                    try {
                        statement.q();
                        database3.setTransactionSuccessful();
                        break;
                    } finally {
                        database3.endTransaction();
                    }
                } finally {
                    countStatement.release(statement);
                }
            case 3:
                app.limits.ConstraintStore constraintStore = (app.limits.ConstraintStore) this.second;
                ArrayList constraintIds = (ArrayList) this.first;
                // The SQL is built on each call because the IN list depends on how many ids there
                // are. The helper receives the list size and the builder to fill that list before
                // the closing parentheses are added. For example, three ids are then bound at
                // indexes 1, 2 and 3.
                StringBuilder builder = g1.l.l("DELETE FROM constraints WHERE (constraintId IN (");
                int size = constraintIds.size();
                com.google.android.gms.internal.measurement.u1_2.b(size, builder);
                builder.append("))");
                String sql = builder.toString();
                f4.f_2 compileStatement = ((FrequencyLimitDatabase_Impl) constraintStore.database).compileStatement(sql);
                // SQLite parameter indexes start at 1, and each id is bound in iteration order, so
                // that order must match the placeholders.
                int index = 1;
                Iterator it = constraintIds.iterator();
                while (true) {
                    // Once every id is bound, the delete runs in a transaction. The break there
                    // exits only the while loop, and the later break leaves the switch.
                    if (!it.hasNext()) {
                        androidx.room.RoomDatabase database4 = (FrequencyLimitDatabase_Impl) constraintStore.database;
                        database4.beginTransaction();
                        try {
                            compileStatement.q();
                            database4.setTransactionSuccessful();
                            break;
                        } finally {
                            database4.endTransaction();
                        }
                    } else {
                        String constraintId = (String) it.next();
                        if (constraintId == null) {
                            compileStatement.d0(index);
                        } else {
                            compileStatement.l(index, constraintId);
                        }
                        index++;
                    }
                }
                break;
            case 4:
                app.limits.ConstraintStore constraintStore2 = (app.limits.ConstraintStore) this.second;
                List parentIds = (List) this.first;
                // Same scheme as kind 3, but deleting from occurrences by their parent constraint
                // ids.
                StringBuilder builder2 = g1.l.l("DELETE FROM occurrences WHERE (parentConstraintId IN (");
                int size2 = parentIds.size();
                com.google.android.gms.internal.measurement.u1_2.b(size2, builder2);
                builder2.append("))");
                String sql2 = builder2.toString();
                f4.f_2 compileStatement2 = ((FrequencyLimitDatabase_Impl) constraintStore2.database).compileStatement(sql2);
                int index2 = 1;
                Iterator it2 = parentIds.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        androidx.room.RoomDatabase database5 = (FrequencyLimitDatabase_Impl) constraintStore2.database;
                        database5.beginTransaction();
                        try {
                            compileStatement2.q();
                            database5.setTransactionSuccessful();
                            break;
                        } finally {
                            database5.endTransaction();
                        }
                    } else {
                        String parentId = (String) it2.next();
                        if (parentId == null) {
                            compileStatement2.d0(index2);
                        } else {
                            compileStatement2.l(index2, parentId);
                        }
                        index2++;
                    }
                }
                break;
            case 5:
                // Kinds 5 and 6 insert one constraint or one occurrence through the store's
                // adapter, cast to EntityInserter, inside the usual transaction.
                app.limits.ConstraintEntity constraint = (app.limits.ConstraintEntity) this.first;
                app.limits.ConstraintStore constraintStore3 = (app.limits.ConstraintStore) this.second;
                androidx.room.RoomDatabase database6 = (FrequencyLimitDatabase_Impl) constraintStore3.database;
                database6.beginTransaction();
                try {
                    ((app.dispatch2.EntityInserter) constraintStore3.constraintAdapter).insert(constraint);
                    database6.setTransactionSuccessful();
                    break;
                } finally {
                    database6.endTransaction();
                }
            case 6:
                app.limits.OccurrenceEntity occurrence = (app.limits.OccurrenceEntity) this.first;
                app.limits.ConstraintStore constraintStore4 = (app.limits.ConstraintStore) this.second;
                androidx.room.RoomDatabase database7 = (FrequencyLimitDatabase_Impl) constraintStore4.database;
                database7.beginTransaction();
                try {
                    ((app.dispatch2.EntityInserter) constraintStore4.occurrenceAdapter).insert(occurrence);
                    database7.setTransactionSuccessful();
                    break;
                } finally {
                    database7.endTransaction();
                }
            case 7:
                // Delegates to j on the g6 object with the context and returns its result
                // unchanged.
                return ((g6.e_2) this.first).j((Context) this.second);
            case 8:
                i7.s0_2 serviceHolder = (i7.s0_2) this.second;
                // In kinds 8 and 9, e runs on the holder's a before anything is read from it.
                serviceHolder.a.e();
                i7.m_2 store = serviceHolder.a.c;
                D1_2.H(store);
                return store.b1((String) this.first);
            case 9:
                i7.s0_2 serviceHolder2 = (i7.s0_2) this.second;
                serviceHolder2.a.e();
                return new i7.i_2(serviceHolder2.a.c0(((J1) this.first).a));
            case 10:
                J1 appRecord = (J1) this.first;
                String appId = appRecord.a;
                L6.E_2.h(appId);
                D1_2 service = (D1_2) this.second;
                // Two settings must both pass k for analytics storage: the one stored for the app
                // and the one derived from the record's c0 with 100. If either fails, the denial
                // is logged and null is returned instead of an instance id.
                if (!service.m0(appId).k(i7.x0_2.ANALYTICS_STORAGE) || !i7.y0_2.e(100, appRecord.c0).k(i7.x0_2.ANALYTICS_STORAGE)) {
                    service.J().U.e("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                return service.e0(appRecord).d();
            case 11:
                app.cachestore.CacheDao cacheDao = (app.cachestore.CacheDao) this.second;
                androidx.room.RoomDatabase database8 = (CacheDatabase_Impl) cacheDao.database;
                database8.beginTransaction();
                try {
                    ((app.adapters.CacheEntryInserter) cacheDao.insertAdapter).insert((app.cachestore.CacheEntry) this.first);
                    database8.setTransactionSuccessful();
                    break;
                } finally {
                    database8.endTransaction();
                }
            case 12:
                app.cachestore.CacheDao cacheDao2 = (app.cachestore.CacheDao) this.second;
                androidx.room.SharedSQLiteStatement cacheStatement = (app.cachestore.CacheStatement) cacheDao2.statement;
                androidx.room.RoomDatabase database9 = (CacheDatabase_Impl) cacheDao2.database;
                f4.f_2 statement2 = cacheStatement.acquire();
                String bindValue2 = (String) this.first;
                if (bindValue2 == null) {
                    statement2.d0(1);
                } else {
                    statement2.l(1, bindValue2);
                }
                try {
                    database9.beginTransaction();
                    try {
                        statement2.q();
                        database9.setTransactionSuccessful();
                        break;
                    } finally {
                        database9.endTransaction();
                    }
                } finally {
                    cacheStatement.release(statement2);
                }
            case 13:
                app.cachestore.CacheDao cacheDao3 = (app.cachestore.CacheDao) this.second;
                // Reads at most one row: only the first row is mapped, and a query with no rows
                // returns null.
                androidx.room.RoomSQLiteQuery roomQuery = (androidx.room.RoomSQLiteQuery) this.first;
                CacheDatabase_Impl cacheDatabase = (CacheDatabase_Impl) cacheDao3.database;
                Cursor cursor = com.bumptech.glide.d_2.h0(cacheDatabase, roomQuery, false);
                try {
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the column order of the table.
                    int keyIndex = com.bumptech.glide.c_2.x(cursor, "key");
                    int appVersionIndex = com.bumptech.glide.c_2.x(cursor, "appVersion");
                    int sdkVersionIndex = com.bumptech.glide.c_2.x(cursor, "sdkVersion");
                    int expireOnIndex = com.bumptech.glide.c_2.x(cursor, "expireOn");
                    int dataIndex = com.bumptech.glide.c_2.x(cursor, "data");
                    if (cursor.moveToFirst()) {
                        String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                        long expireOn = cursor.getLong(expireOnIndex);
                        if (!cursor.isNull(dataIndex)) {
                            data = cursor.getString(dataIndex);
                        }
                        result = new app.cachestore.CacheEntry(key, appVersion, sdkVersion, expireOn, app.convert.Converters.toDataValue(data));
                    }
                } finally {
                    // The cursor is closed and the query's d is called whether mapping succeeds or
                    // throws.
                    cursor.close();
                    roomQuery.d();
                }
                return result;
            case 14:
                Context context = (Context) this.first;
                Context context2 = (Context) this.second;
                SharedPreferences sharedPreferences;
                // A non-null first context is read from. Otherwise the second context's own
                // preferences are used and marked for write-back.
                if (context != null) {
                    k6.A_2.k("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                } else {
                    k6.A_2.k("Attempting to read user agent from local cache.");
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", 0);
                    persistFlag = 1;
                }
                // A missing key gives the empty default, which the next check treats the same as a
                // stored empty string.
                String userAgent = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(userAgent)) {
                    k6.A_2.k("Reading user agent from WebSettings");
                    // Falls back to the system default user agent for the second context. It is
                    // saved only when the read used the local cache, so a value read through the
                    // first context is never persisted here.
                    userAgent = WebSettings.getDefaultUserAgent(context2);
                    if (persistFlag != 0) {
                        sharedPreferences.edit().putString("user_agent", userAgent).apply();
                        k6.A_2.k("Persisting user agent.");
                    }
                }
                return userAgent;
            case 15:
                k6.B_2 adsInstance = k6.E_2.l_2;
                WebSettings webSettings = (WebSettings) this.first;
                // Places the WebView database in the second context's database directory under a
                // fixed file name.
                webSettings.setDatabasePath(((Context) this.second).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                // Zoom works through built-in gestures while the on-screen zoom buttons stay
                // hidden.
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                R6_2 textZoomFlag = W6_2.M0;
                // Text zoom is forced to 100 percent only when the flag read through h6.r_2 is
                // true; otherwise the WebView default stays.
                if ((Boolean) h6.r_2.d.c.a(textZoomFlag)) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                // Returns TRUE once the settings are applied.
                return Boolean.TRUE;
            default:
                // Any kind above 15 asks the first object for click signals for the string held in
                // second.
                return ((r6.a_2) this.first).getClickSignals((String) this.second);
        }
        return unit;
    }
}
