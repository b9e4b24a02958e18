/*
 * Builds the app's Room database on a file and tests its schema version and the repositories the
 * app uses on top of its DAOs. Suspend calls run through a blocking bridge, run. Two proxies stand
 * in for collaborators: an analytics double that answers only sendEssLikeSignal, with a result set
 * through signalSucceeds, and a content API that fails on any call. The tests cover play history
 * limits, favourites and their like signal, moving station ids, live programs, bookmark order and
 * undo, saved resume positions and reminders.
 */
package torvonia.ca.listenandroid.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;
import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.api.DataRetrofitCalls;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.ClipSavedPosition;
import torvonia.ca.listenandroid.data.database.entities.DataLiveProgram;
import torvonia.ca.listenandroid.data.database.entities.DataProgram;
import torvonia.ca.listenandroid.data.database.entities.DataShow;
import torvonia.ca.listenandroid.data.database.entities.DataStream;
import torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork;
import torvonia.ca.listenandroid.data.database.entities.Favourite;
import torvonia.ca.listenandroid.data.database.entities.FavouriteType;
import torvonia.ca.listenandroid.data.database.entities.PlayHistory;
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType;
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult;
import torvonia.ca.listenandroid.data.database.repositories.BookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.ClipSavedPositionRepository;
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult;
import torvonia.ca.listenandroid.data.database.repositories.FavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.FrequentlyUpdatedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.PlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.repositories.RemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.preferences.SpKey;

/**
 * The database as DataModule builds it: it opens at its schema, and the DAOs store and read
 * through the repositories the app uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListenDatabaseTest {
  private Context context;
  private ListenDatabase db;
  /** What the like-signal double answers; favourites are stored only after a successful signal. */
  private final AtomicBoolean signalSucceeds = new AtomicBoolean(true);

  @Before
  public void setUp() {
    context = ApplicationProvider.getApplicationContext();
    // The database is a file named listen_database_v2 with only the manual 4-to-5 migration
    // registered; the reopen test builds it the same way.
    db = androidx.room.Room.databaseBuilder(context, ListenDatabase.class, "listen_database_v2").addMigrations(ListenDatabase.Companion.getManualMigrations().getMigration4To5()).build();
  }

  @After
  public void tearDown() {
    db.close();
  }

  /**
   * Calls a suspend function from Java and blocks until it returns; an interrupt becomes a test
   * failure.
   */
  private static <T> T run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Only sendEssLikeSignal is answered; any other analytics call throws, so a repository that
   * starts sending another signal fails these tests.
   */
  private IAnalyticsRepository analytics() {
    return (IAnalyticsRepository) Proxy.newProxyInstance(
        IAnalyticsRepository.class.getClassLoader(),
        new Class<?>[] {IAnalyticsRepository.class},
        (proxy, method, args) -> {
          if (method.getName().equals("sendEssLikeSignal")) {
            // The value is returned at once, so the suspend call completes without suspending and
            // reflects the flag at the moment of the call.
            return signalSucceeds.get();
          }
          throw new UnsupportedOperationException(method.getName());
        });
  }

  /**
   * Lets repositories that need a DataApi be built while any network call fails the test.
   */
  private DataApi unusedApi() {
    DataRetrofitCalls calls = (DataRetrofitCalls) Proxy.newProxyInstance(
        DataRetrofitCalls.class.getClassLoader(),
        new Class<?>[] {DataRetrofitCalls.class},
        (proxy, method, args) -> {
          throw new AssertionError("no network call expected: " + method.getName());
        });
    return new DataApi(calls);
  }

  @Test
  public void opensAtItsSchemaAndReopens() {
    // Getting the writable database forces Room to open or create the file, so the version can be
    // read.
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    assertEquals(8, sql.getVersion());
    db.close();
    // A second open of the same file checks the stored identity hash and every table.
    db = androidx.room.Room.databaseBuilder(context, ListenDatabase.class, "listen_database_v2").addMigrations(ListenDatabase.Companion.getManualMigrations().getMigration4To5()).build();
    // The version has to be unchanged after reopening.
    assertEquals(8, db.getOpenHelper().getWritableDatabase().getVersion());
  }

  /**
   * Every field is derived from the id, so a row read back can be matched to the clip that wrote
   * it.
   */
  private void addClip(PlayHistoryRepository repo, String id, String parentId) {
    run((scope, cont) -> repo.addToPlayHistory(PlayHistoryType.CLIP, id, parentId, true,
        "display " + id, "subtitle", "title " + id, "host", "https://img/" + id, "https://web/" + id,
        "description", 120L, 1000L, 2000L, "https://media/" + id, 1, false, false, "", "news",
        cont));
  }

  private List<PlayHistory> history(PlayHistoryRepository repo) {
    return run((scope, cont) -> FlowKt.first(repo.getPlayHistory(), cont));
  }

  /**
   * Play history holds one row per id, most recently added first, and at most twenty rows.
   */
  @Test
  public void playHistoryKeepsLatestFirstWithoutDuplicatesAndAtMostTwenty() {
    PlayHistoryRepository repo = new PlayHistoryRepository(
        db.playHistoryDao(),
        new FrequentlyUpdatedClipsRepository(unusedApi(), db.frequentlyUpdatedClipsDao()));

    addClip(repo, "11", "show-a");
    addClip(repo, "12", "show-a");
    // Re-adding 11 moves it to the front instead of adding a second row, leaving 11, 12.
    addClip(repo, "11", "show-a");
    List<PlayHistory> items = history(repo);
    assertEquals(2, items.size());
    assertEquals("11", items.get(0).getId());
    assertEquals("title 11", items.get(0).getTitle());
    assertEquals("https://media/11", items.get(0).getMediaUrl());
    assertEquals(PlayHistoryType.CLIP, items.get(0).getType());
    assertEquals("12", items.get(1).getId());

    // Adding 100 to 124 makes 27 distinct ids, so seven rows must be dropped.
    for (int i = 100; i < 125; i++) {
      addClip(repo, String.valueOf(i), "show-b");
    }
    items = history(repo);
    assertEquals(20, items.size());
    assertEquals("124", items.get(0).getId());
    // The oldest seven go: 11, 12 and 100 to 104, leaving 124 down to 105, which is twenty rows.
    assertEquals("105", items.get(19).getId());
  }

  @Test
  public void favouriteTogglesAndNeedsTheLikeSignal() {
    FavouritesRepository repo = new FavouritesRepository(
        db.favouritesDao(), analytics());
    List<FavouriteResult> results = new ArrayList<>();

    // Each favourite call reports its result through the callback, which the test collects in
    // order.
    run((scope, cont) -> repo.favourite(FavouriteType.SHOW, "show-1", r -> { results.add(r); return kotlin.Unit.INSTANCE; }, cont));
    run((scope, cont) -> repo.favourite(FavouriteType.STATION, "42", r -> { results.add(r); return kotlin.Unit.INSTANCE; }, cont));
    assertEquals(Arrays.asList(FavouriteResult.Favourited.INSTANCE, FavouriteResult.Favourited.INSTANCE), results);
    List<Favourite> favourites = run((scope, cont) -> FlowKt.first(repo.getFavourites(), cont));
    // The newest favourite comes first.
    assertEquals("42", favourites.get(0).getId());
    assertEquals(FavouriteType.STATION, favourites.get(0).getType());
    // The station id stored as "42" is read back as the number 42.
    assertEquals(Collections.singletonList(42), run((scope, cont) -> repo.getFavouriteStationsIds(cont)));

    // A failed like signal stores nothing.
    signalSucceeds.set(false);
    results.clear();
    // show-1 is already a favourite, so this call would remove it; with the signal failing it
    // reports Error and show-1 stays.
    run((scope, cont) -> repo.favourite(FavouriteType.SHOW, "show-1", r -> { results.add(r); return kotlin.Unit.INSTANCE; }, cont));
    assertTrue(results.get(0) instanceof FavouriteResult.Error);
    assertEquals(Collections.singletonList("show-1"),
        run((scope, cont) -> FlowKt.first(repo.getFavouritesIdsByTypes(Collections.singletonList(FavouriteType.SHOW)), cont)));

    signalSucceeds.set(true);
    results.clear();
    // With the signal working again, the same toggle removes show-1 and reports Unfavourited.
    run((scope, cont) -> repo.favourite(FavouriteType.SHOW, "show-1", r -> { results.add(r); return kotlin.Unit.INSTANCE; }, cont));
    assertEquals(FavouriteResult.Unfavourited.INSTANCE, results.get(0));
    List<String> showIds = run((scope, cont) -> FlowKt.first(repo.getFavouritesIdsByTypes(Collections.singletonList(FavouriteType.SHOW)), cont));
    assertTrue(showIds.isEmpty());
  }

  @Test
  public void favouriteStationsMoveToNewStreamIdsOnce() {
    SharedPreferencesHandler prefs = new SharedPreferencesHandler(context);
    StreamIdsMigrationRepository migration = new StreamIdsMigrationRepository(prefs, db.streamIdsMigrationDao());
    FavouritesRepository favourites = new FavouritesRepository(db.favouritesDao(), analytics());
    // Added directly, so no like signal is sent.
    run((scope, cont) -> favourites.addFavourites(FavouriteType.STATION, Collections.singletonList("5"), cont));

    // No new ids known yet: nothing moves and the migration stays pending.
    DataStream oldOnly = new DataStream(5, 0, "Radio One Toronto", "ON", "https://s/5", "", 43.6, -79.4, "toronto");
    // The second DataStream argument is the value that differs between this insert and the later
    // one: 0 here, 9005 there.
    run((scope, cont) -> db.streamsDao().insertStreams(Collections.singletonList(new DataStreamNetwork(1, oldOnly)), cont));
    run((scope, cont) -> migration.migrateFavouriteStationsIdsAndPlayHistoryIdsToNewStreamIdsIfNeeded(cont));
    assertEquals(Collections.singletonList(5), run((scope, cont) -> favourites.getFavouriteStationsIds(cont)));
    // The flag stays false, so the move is attempted again on the next call.
    assertFalse(prefs.getBoolean(SpKey.MIGRATED_FAVOURITES_STREAM_IDS, false));

    DataStream withNewId = new DataStream(5, 9005, "Radio One Toronto", "ON", "https://s/5", "", 43.6, -79.4, "toronto");
    // The old row is deleted before the row with the new id is inserted.
    run((scope, cont) -> db.streamsDao().deleteStreams(cont));
    run((scope, cont) -> db.streamsDao().insertStreams(Collections.singletonList(new DataStreamNetwork(1, withNewId)), cont));
    run((scope, cont) -> migration.migrateFavouriteStationsIdsAndPlayHistoryIdsToNewStreamIdsIfNeeded(cont));
    assertEquals(Collections.singletonList(9005), run((scope, cont) -> favourites.getFavouriteStationsIds(cont)));
    // Once the new id is known, the favourite moves from 5 to 9005 and the flag is set.
    assertTrue(prefs.getBoolean(SpKey.MIGRATED_FAVOURITES_STREAM_IDS, false));
  }

  @Test
  public void cleaningInvalidFavouritesKeepsStationsAndPlaylists() {
    FavouritesRepository favourites = new FavouritesRepository(db.favouritesDao(), analytics());
    run((scope, cont) -> favourites.addFavourites(FavouriteType.STATION, Collections.singletonList("42"), cont));
    run((scope, cont) -> favourites.addFavourites(FavouriteType.PLAYLIST, Collections.singletonList("7"), cont));
    run((scope, cont) -> favourites.addFavourites(FavouriteType.SHOW, Collections.singletonList("gone-show"), cont));

    // No show rows are stored in this test, so gone-show counts as missing.
    run((scope, cont) -> favourites.deleteInvalids(cont));
    // Only a show missing from shows is cleaned; station and playlist ids never appear there.
    assertEquals(Collections.singletonList(42), run((scope, cont) -> favourites.getFavouriteStationsIds(cont)));
    assertEquals(Collections.singletonList("7"),
        run((scope, cont) -> FlowKt.first(favourites.getFavouritesIdsByTypes(Collections.singletonList(FavouriteType.PLAYLIST)), cont)));
    List<String> showIds = run((scope, cont) -> FlowKt.first(favourites.getFavouritesIdsByTypes(Collections.singletonList(FavouriteType.SHOW)), cont));
    assertTrue(showIds.isEmpty());
  }

  /**
   * Only the fields the live query needs are set on the program.
   */
  private static DataProgram program(String showId, int streamNewId, long start, long end) {
    DataProgram program = new DataProgram();
    program.setShowID(showId);
    program.setStreamNewId(streamNewId);
    program.setEpochStart(start);
    program.setEpochEnd(end);
    return program;
  }

  @Test
  public void aShowIsLiveOnlyWithAProgramOnAirNow() {
    // The stream's new id is 9005, the same value the programs below use.
    DataStream stream = new DataStream(5, 9005, "Radio One Toronto", "ON", "https://s/5", "", 43.6, -79.4, "toronto");
    run((scope, cont) -> db.streamsDao().insertStreams(Collections.singletonList(new DataStreamNetwork(1, stream)), cont));
    DataShow show = new DataShow();
    show.setId("show-1");
    run((scope, cont) -> db.showsDao().insert(Collections.singletonList(show), cont));
    // The two programs meet at 1400: the first runs from 1000 to 1400 and the second from 1400 to
    // 2000.
    run((scope, cont) -> db.programDao().insert(Arrays.asList(
        program("show-1", 9005, 1000L, 1400L), program("show-1", 9005, 1400L, 2000L)), cont));

    List<DataLiveProgram> live = run((scope, cont) -> db.showsDao().getLivePrograms("show-1", 1500L, cont));
    // The program that ended at 1400 is not live at 1500.
    assertEquals(1, live.size());
    // At 1500 only the second program, ending at 2000, is on air.
    assertEquals(2000L, live.get(0).getProgram().getEpochEnd());
  }

  /**
   * Builds a complete clip whose media URL and title can be checked after it is read back.
   */
  private static Clip clip(int id, String title) {
    return new Clip(id, "show-" + id, title, "description", "https://media/" + id + ".mp3", "", 1800L,
        1000L, 2000L, "Show", "Host", "https://img/" + id, "https://host/" + id, "https://web/" + id,
        "free", null, false, true, false, "");
  }

  /**
   * Keeps the order of the bookmarks flow, so the tests can check order by id.
   */
  private List<Integer> bookmarkedIds(BookmarksRepository repo) {
    List<Clip> clips = run((scope, cont) -> FlowKt.first(repo.getBookmarks(), cont));
    List<Integer> ids = new ArrayList<>();
    for (Clip c : clips) {
      ids.add(c.getClipID());
    }
    return ids;
  }

  @Test
  public void bookmarksToggleSwapAndUndo() {
    // Bookmarking sends a like signal through the analytics double, so signalSucceeds has to be
    // true here.
    BookmarksRepository repo = new BookmarksRepository(db.bookmarksDao(), analytics(),
        new FrequentlyUpdatedClipsRepository(unusedApi(), db.frequentlyUpdatedClipsDao()));
    List<BookmarkResult> results = new ArrayList<>();
    run((scope, cont) -> repo.bookmark(clip(1, "First"), r -> { results.add(r); return kotlin.Unit.INSTANCE; }, cont));
    run((scope, cont) -> repo.bookmark(clip(2, "Second"), r -> { results.add(r); return kotlin.Unit.INSTANCE; }, cont));
    assertEquals(Arrays.asList(BookmarkResult.Bookmarked.INSTANCE, BookmarkResult.Bookmarked.INSTANCE), results);
    // Newest first, and the clip comes back as stored.
    assertEquals(Arrays.asList(2, 1), bookmarkedIds(repo));
    List<Clip> clips = run((scope, cont) -> FlowKt.first(repo.getBookmarks(), cont));
    Clip stored = clips.get(1);
    assertEquals("First", stored.getTitle());
    assertEquals("https://media/1.mp3", stored.getMediaUrl());

    // Swapping 1 and 2 reverses the list, leaving 1 before 2.
    run((scope, cont) -> repo.swapOrder(1, 2, cont));
    assertEquals(Arrays.asList(1, 2), bookmarkedIds(repo));

    // Bookmarking again removes it; undo puts the same row back.
    results.clear();
    run((scope, cont) -> repo.bookmark(clip(1, "First"), r -> { results.add(r); return kotlin.Unit.INSTANCE; }, cont));
    assertEquals(BookmarkResult.Unbookmarked.INSTANCE, results.get(0));
    assertEquals(Collections.singletonList(2), bookmarkedIds(repo));
    run((scope, cont) -> repo.undoDeletion(cont));
    // The restored row goes back to its place before clip 2, the order after the swap.
    assertEquals(Arrays.asList(1, 2), bookmarkedIds(repo));
  }

  /**
   * Polls until the row's presence matches expectPresent, up to 100 tries 20 ms apart; if that
   * never happens it returns whatever is stored, so the caller's assertion reports the actual
   * state.
   */
  private ClipSavedPosition savedPosition(ClipSavedPositionRepository repo, int clipId, boolean expectPresent) {
    // The save is launched on the main thread and written on the IO dispatcher.
    for (int i = 0; i < 100; i++) {
      // Running queued main-looper work starts the save, which is launched on the main thread.
      shadowOf(Looper.getMainLooper()).idle();
      ClipSavedPosition p = run((scope, cont) -> repo.getClipSavedPosition(clipId, cont));
      if ((p != null) == expectPresent) {
        return p;
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    return run((scope, cont) -> repo.getClipSavedPosition(clipId, cont));
  }

  @Test
  public void resumePositionIsKeptOnlyAwayFromStartAndEnd() {
    ClipSavedPositionRepository repo = new ClipSavedPositionRepository(db.clipSavedPositionDao());
    // Two saves for clip 7; the row read back holds the second one, 120 000 of 600 000 ms.
    repo.saveClipPosition(7, 5_000L, 600_000L);
    repo.saveClipPosition(7, 120_000L, 600_000L);
    ClipSavedPosition saved = savedPosition(repo, 7, true);
    assertEquals(120_000L, saved.getPosition());
    assertEquals(600_000L, saved.getDuration());

    // Playing to within 8 s of the end forgets the position.
    repo.saveClipPosition(7, 595_000L, 600_000L);
    // 595 000 ms is 5 s before the 600 000 ms end, within the 8 s window, so the poll waits for
    // the row to disappear.
    assertNull(savedPosition(repo, 7, false));
  }

  @Test
  public void remindersAreKeptPerShow() {
    RemindersRepository repo = new RemindersRepository(db.remindersDao(), unusedApi());
    // Two reminders for show-1 at different times and one for show-2.
    run((scope, cont) -> repo.add("show-1", 1_700_000_000_000L, "toronto", cont));
    run((scope, cont) -> repo.add("show-1", 1_700_000_600_000L, "toronto", cont));
    run((scope, cont) -> repo.add("show-2", 1_700_000_000_000L, "ottawa", cont));
    assertTrue(run((scope, cont) -> repo.isReminderSet("show-1", cont)));
    List<String> ids = run((scope, cont) -> FlowKt.first(repo.getRemindersIds(), cont));
    // Two ids for three reminders: ids are per show, not per reminder.
    assertEquals(2, ids.size());

    run((scope, cont) -> repo.remove("show-1", cont));
    // After remove, isReminderSet is false, so no show-1 reminder is left at either time.
    assertFalse(run((scope, cont) -> repo.isReminderSet("show-1", cont)));
    assertEquals(Collections.singletonList("show-2"), run((scope, cont) -> FlowKt.first(repo.getRemindersIds(), cont)));
  }
}
