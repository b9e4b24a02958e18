/*
 * Data access for schedules on an automation store database. The constructor builds insert,
 * change, count and upsert adapters once, and StoreTask reads the database and these adapters from
 * here when it runs schedule writes. loadScheduleById prepares a one-parameter query and hands it,
 * with a fresh cancellation signal and a ScheduleQueryTask of kind 2, to T6.g_2.n, whose return
 * value it passes straight back.
 */
package app.cache;

import android.os.CancellationSignal;

import com.urbanairship.automation.engine.AutomationStore_Impl;

public final class ScheduleDao {
    public final app.convert.Converters lock = new app.convert.Converters();
    public final AutomationStore_Impl database;
    public final ScheduleChangeAdapter deleteAdapter;
    public final ScheduleInsertAdapter insertAdapter;
    public final app.dispatch2.BoundStatement countAdapter;
    public final app.media.bridge.UpsertAdapter upsertAdapter;

    public ScheduleDao(AutomationStore_Impl automationStore) {
        this.database = automationStore;
        // Adapters built with 0 serve the direct insert and change paths, while the pair built
        // with 1 is combined inside the upsert adapter.
        this.insertAdapter = new ScheduleInsertAdapter(this, automationStore, 0);
        this.deleteAdapter = new ScheduleChangeAdapter(this, automationStore, 0);
        this.countAdapter = new app.dispatch2.BoundStatement(automationStore, 28);
        new app.dispatch2.BoundStatement(automationStore, 29);
        this.upsertAdapter = new app.media.bridge.UpsertAdapter(new ScheduleInsertAdapter(this, automationStore, 1), new ScheduleChangeAdapter(this, automationStore, 1), 29);
    }

    public final Object loadScheduleById(String scheduleId, Zb.c_2 continuation) {
        // The query is acquired with room for exactly one argument, matching its single
        // placeholder.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.a(1, "SELECT * FROM schedules WHERE scheduleId = ?");
        // A null id takes the d0 path and any other id is passed to l, both at index 1.
        if (scheduleId == null) {
            query.d0(1);
        } else {
            query.l(1, scheduleId);
        }
        CancellationSignal signal = new CancellationSignal();
        ScheduleQueryTask task = new ScheduleQueryTask(this, query, 2);
        return T6.g_2.n(this.database, false, signal, task, continuation);
    }
}
