/*
 * Runs the streams repository against an HttpServer on a free loopback port that answers each
 * request with a status from a list. A 200 returns a fixed networks body, and any other status
 * returns an error body. Every request path is logged. The tests check the request the repository
 * makes, how networks and streams are mapped and stored in Room, the retries on failed answers,
 * and the move of stored favourites and play history from old to new stream ids.
 */
package torvonia.ca.listenandroid.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.entities.FavouriteType;
import torvonia.ca.listenandroid.data.database.entities.PlayHistory;
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType;
import torvonia.ca.listenandroid.data.database.repositories.FavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.FrequentlyUpdatedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.PlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.entities.Network;
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork;
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationRepository;
import torvonia.ca.listenandroid.data.database.repositories.StreamsRepository;
import torvonia.ca.listenandroid.data.di.DataModule;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.preferences.SpKey;

/**
 * The content API as the streams job uses it: a networks answer from a local server is mapped
 * into networks and streams and stored; failed answers are retried by the interceptor. (A final
 * failure is reported to Firebase, which these tests leave out.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StreamsApiTest {
  /**
   * Two networks: Radio One with one stream (id 5, streamID 9005, validationStreamURL null) and
   * Music with no streams, which the tests below count and map.
   */
  private static final String NETWORKS = "{\"status\":\"ok\",\"data\":["
      + "{\"id\":1,\"name\":\"Radio One\",\"priority\":1,\"defaultLiveStreamID\":5,\"defaultLiveStreamMediaID\":9005,"
      + "\"streams\":[{\"id\":5,\"streamID\":9005,\"title\":\"Toronto\",\"province\":\"ON\",\"streamURL\":\"https://s/5\","
      + "\"validationStreamURL\":null,\"latitude\":43.65,\"longitude\":-79.38,\"programGuideLocationKey\":\"toronto\"}]},"
      + "{\"id\":2,\"name\":\"Music\",\"priority\":2,\"defaultLiveStreamID\":7,\"defaultLiveStreamMediaID\":9007,\"streams\":[]}"
      + "]}";

  private HttpServer server;
  /**
   * The server's handler runs on the server's own thread while the test thread reads this list,
   * hence the synchronized wrapper.
   */
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  /** Status codes to answer with, in order; the last one repeats. */
  private volatile int[] statuses = {200};
  private ListenDatabase db;
  private SharedPreferencesHandler prefs;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system pick a free port; it is read back from the server's address when the
    // base URL is built.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // The request is logged before its status is chosen, so requests.size() is the 1-based
      // number of this request.
      requests.add(exchange.getRequestURI().toString());
      // With {503, 503, 200}, request 1 takes index 0 (503), request 2 takes 503, request 3 takes
      // 200, and request 4 takes min(4, 3) - 1 = 2, so 200 repeats.
      int status = statuses[Math.min(requests.size(), statuses.length) - 1];
      // Every status other than 200 gets the same error body.
      byte[] body = (status == 200 ? NETWORKS : "{\"error\":\"busy\"}").getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      // The length has to be the byte count of the UTF-8 body, not the string length.
      exchange.sendResponseHeaders(status, body.length);
      // Closing the response body stream ends the exchange.
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();

    Context context = ApplicationProvider.getApplicationContext();
    prefs = new SharedPreferencesHandler(context);
    // The base path ends in a slash, which Retrofit needs for a base URL; the networks path is
    // resolved relative to it, as the request check in the first test shows.
    prefs.put(SpKey.PROD_API_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/listen/api/v1/");
    // The tests call DAOs through run, which blocks the test thread, hence allowMainThreadQueries.
    db = Room.databaseBuilder(context, ListenDatabase.class, ListenDatabase.databaseName)
        .allowMainThreadQueries().build();
  }

  @After
  public void tearDown() {
    db.close();
    server.stop(0);
  }

  /** The content API as DataModule provides it, from the PROD_API_URL preference. */
  private DataApi dataApi() {
    // Each call builds a new client, but always from the same PROD_API_URL.
    return new DataApi(DataModule.INSTANCE.provideDataRetrofitCalls(DataModule.INSTANCE.provideRetrofit(prefs)));
  }

  private StreamsRepository repository() {
    // The migration repository is passed in so that insertStreams can move stored ids to new
    // stream ids.
    return new StreamsRepository(dataApi(), db.streamsDao(),
        new StreamIdsMigrationRepository(prefs, db.streamIdsMigrationDao()));
  }

  /**
   * Calls a suspend function from Java: the lambda gets the continuation and runBlocking waits for
   * the result on this thread.
   */
  private static <T> T run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    } catch (InterruptedException e) {
      // runBlocking declares InterruptedException to Java callers; it is turned into a test
      // failure.
      throw new AssertionError(e);
    }
  }

  @Test
  public void networksAnswerIsMappedAndStored() {
    StreamsRepository repo = repository();
    run((scope, cont) -> repo.insertStreams(cont));

    // Exactly one request, with the inline=streams query, means insertStreams neither retried nor
    // fetched streams separately.
    assertEquals(Collections.singletonList("/listen/api/v1/networks?inline=streams"), requests);
    List<Network> networks = run((scope, cont) -> FlowKt.first(repo.getNetworks(), cont));
    assertEquals(2, networks.size());
    // The stored order of networks is not relied on, so Radio One is picked by its id.
    Network radio = networks.get(0).getId() == 1 ? networks.get(0) : networks.get(1);
    assertEquals("Radio One", radio.getName());
    // defaultLiveStreamID 5 maps to the old id and defaultLiveStreamMediaID 9005 to the new one.
    assertEquals(5, radio.getDefaultStreamOldId());
    assertEquals(9005, radio.getDefaultStreamNewId());

    List<StreamNetwork> streams = run((scope, cont) -> FlowKt.first(repo.getStreams(), cont));
    assertEquals(1, streams.size());
    assertEquals(1, streams.get(0).getNetworkId());
    // The stream's id 5 becomes the old id and its streamID 9005 the new id.
    assertEquals(5, streams.get(0).getStream().getOldId());
    assertEquals(9005, streams.get(0).getStream().getNewId());
    assertEquals("toronto", streams.get(0).getStream().getProgramGuideLocationKey());
    // A JSON null where a string is expected is read as "".
    assertEquals("", streams.get(0).getStream().getValidationStreamURL());
  }

  @Test
  public void failedAnswersAreRetriedUpToThreeTries() {
    // statuses is volatile because this write happens on the test thread and the server's handler
    // reads it on its own thread.
    statuses = new int[] {503, 503, 200};
    StreamsRepository repo = repository();
    // The table is empty before the insert, so the stored row below comes from this run.
    assertTrue(run((scope, cont) -> repo.isStreamsEmpty(cont)));
    run((scope, cont) -> repo.insertStreams(cont));
    // Two 503 answers and then a 200 give exactly three requests; a fourth would mean a retry
    // after success.
    assertEquals(3, requests.size());
    List<StreamNetwork> stored = run((scope, cont) -> FlowKt.first(repo.getStreams(), cont));
    assertEquals(1, stored.size());
  }

  @Test
  public void storedStationsMoveToTheNewStreamIdsTheAnswerBrings() {
    // An analytics double that fails on any call: adding favourites directly must send no like
    // signal.
    FavouritesRepository favourites = new FavouritesRepository(db.favouritesDao(),
        (IAnalyticsRepository) java.lang.reflect.Proxy.newProxyInstance(IAnalyticsRepository.class.getClassLoader(),
            new Class<?>[] {IAnalyticsRepository.class}, (proxy, method, args) -> {
              throw new AssertionError("no signal expected: " + method.getName());
            }));
    PlayHistoryRepository history = new PlayHistoryRepository(db.playHistoryDao(),
        new FrequentlyUpdatedClipsRepository(dataApi(), db.frequentlyUpdatedClipsDao()));
    // A favourite station and a played station, both stored under the station's old id.
    run((scope, cont) -> favourites.addFavourites(FavouriteType.STATION, Collections.singletonList("5"), cont));
    // The play-history row is stored under id "5", the old stream id.
    run((scope, cont) -> history.addToPlayHistory(PlayHistoryType.SHOW, "5", "5", false, "Radio One", "Toronto",
        "Radio One", "", "", "", "", 0L, 0L, 0L, "https://s/5", 1, true, false, "", "", cont));

    StreamsRepository repo = repository();
    run((scope, cont) -> repo.insertStreams(cont));

    // Station ids are read as numbers, so the moved favourite is 9005.
    assertEquals(Collections.singletonList(9005), run((scope, cont) -> favourites.getFavouriteStationsIds(cont)));
    List<PlayHistory> played = run((scope, cont) -> FlowKt.first(history.getPlayHistory(), cont));
    assertEquals("9005", played.get(0).getId());
    // The flag records that the move ran with new ids available.
    assertTrue(prefs.getBoolean(SpKey.MIGRATED_FAVOURITES_STREAM_IDS, false));
  }
}
