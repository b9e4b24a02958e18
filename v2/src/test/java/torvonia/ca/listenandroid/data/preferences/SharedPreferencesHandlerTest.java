/*
 * Checks the preference handler under Robolectric. Values written through one handler are read
 * back through a second one on the same context, and absent keys return the caller's default. A
 * value of an unsupported type throws and leaves the stored value unchanged. The second test pairs
 * the handler with an in-memory Room database so StreamIdsMigrationRepository can clear the two
 * stored station ids once, then leave alone an id written afterwards.
 */
package torvonia.ca.listenandroid.data.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationRepository;

/**
 * The preference handler's rules, and the one-time clearing of stored stream ids that rests on
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPreferencesHandlerTest {
  private final Context context = ApplicationProvider.getApplicationContext();

  @Test
  public void valuesPersistByTypeAndDefaultsApplyWhenAbsent() {
    SharedPreferencesHandler prefs = new SharedPreferencesHandler(context);
    assertEquals("https://fallback/", prefs.getString(SpKey.PROD_API_URL, "https://fallback/"));
    // Reading with a default does not store that default, so the key is still absent afterwards.
    assertFalse(prefs.contains(SpKey.PROD_API_URL));

    prefs.put(SpKey.PROD_API_URL, "http://127.0.0.1:8080/api/");
    prefs.put(SpKey.SELECTED_RADIO_ONE_STREAM_ID, 4196272);
    prefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, true);

    // A second handler reads the same file.
    SharedPreferencesHandler again = new SharedPreferencesHandler(context);
    assertEquals("http://127.0.0.1:8080/api/", again.getString(SpKey.PROD_API_URL, "https://fallback/"));
    assertEquals(4196272, again.getInt(SpKey.SELECTED_RADIO_ONE_STREAM_ID, 0));
    assertTrue(again.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false));

    again.delete(SpKey.SELECTED_RADIO_ONE_STREAM_ID);
    // The delete was made through the second handler but is seen by the first, so both read the
    // same storage; -1 comes back because the key is gone.
    assertEquals(-1, prefs.getInt(SpKey.SELECTED_RADIO_ONE_STREAM_ID, -1));

    // Only String, Int, Boolean, Long and Float can be stored.
    assertThrows(Exception.class, () -> prefs.put(SpKey.PROD_API_URL, 1.5d));
    // The failed put of a Double did not overwrite or remove the URL stored earlier under the same
    // key.
    assertEquals("http://127.0.0.1:8080/api/", prefs.getString(SpKey.PROD_API_URL, ""));
  }

  @Test
  public void storedStreamIdsAreClearedOnlyOnce() {
    SharedPreferencesHandler prefs = new SharedPreferencesHandler(context);
    // The migration repository takes its DAO from this in-memory database; the finally block
    // closes it even when an assertion fails.
    ListenDatabase db = Room.inMemoryDatabaseBuilder(context, ListenDatabase.class).build();
    try {
      StreamIdsMigrationRepository migration = new StreamIdsMigrationRepository(prefs, db.streamIdsMigrationDao());
      prefs.put(SpKey.SELECTED_RADIO_ONE_STREAM_ID, 11);
      prefs.put(SpKey.SELECTED_CBC_MUSIC_STREAM_ID, 22);

      // First call: both station ids written before it are removed.
      migration.clearSharedPrefsStreamIdsReferencesIfNeeded();
      assertFalse(prefs.contains(SpKey.SELECTED_RADIO_ONE_STREAM_ID));
      assertFalse(prefs.contains(SpKey.SELECTED_CBC_MUSIC_STREAM_ID));

      // A station chosen after the clearing survives later calls.
      prefs.put(SpKey.SELECTED_RADIO_ONE_STREAM_ID, 33);
      // A second call must not clear again, so the id 33 written after the first clearing is still
      // there.
      migration.clearSharedPrefsStreamIdsReferencesIfNeeded();
      assertEquals(33, prefs.getInt(SpKey.SELECTED_RADIO_ONE_STREAM_ID, 0));
    } finally {
      db.close();
    }
  }
}
