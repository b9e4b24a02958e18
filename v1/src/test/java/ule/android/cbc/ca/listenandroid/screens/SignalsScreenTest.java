/*
 * Drives a favourite and a bookmark end to end. The main activity opens a show's and then a clip's
 * details page from bundles, and the test clicks each page's control. It then runs the signal
 * service that the click queued and asks the local server over HTTP which ids it holds for the
 * app's visitor. The server routing must be set before the activity starts, and tearDown stops the
 * server after the test. sendSignal and liked run as a pair after each click, so each check sees
 * the server after that click's signal.
 */
package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.server.LocalServer;
import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.services.ESSManagerService;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/**
 * A favourite and a bookmark made on the details pages reach the server's signal paths, for the
 * visitor id the app gets from the data host (https, which the run maps to the local server).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class SignalsScreenTest {

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    @Test
    public void aFavouritedShowAndABookmarkedClipReachTheServersSignalPaths() throws Exception {
        // Mapped before the activity starts, so its first requests, including the one that yields
        // the visitor id, reach the local server; the TLS directory is read from under target.
        LocalServer.routeMappedHosts(Paths.get("target", "stubs-tls"));
        MainActivity activity = Served.startMainActivity();
        Bundle show = new Bundle();
        // Keys the program details page reads its show from; 1001 is the id expected back under
        // shows.
        show.putString("live_program_details_show_id", "1001");
        show.putString("live_program_details_network_id", "1");
        activity.openProgramDetails(show);
        Served.waitForPage(activity, ProgramDetailsFragment.class, "Add to favourites");
        Served.page(activity).requireView().findViewById(R.id.rl_program_favorite_container).performClick();
        sendSignal();
        assertEquals(List.of("1001"), liked("shows"));

        Bundle clip = new Bundle();
        clip.putString("program_clip_clip_id", "50001");
        activity.openClipDetails(clip);
        Served.waitForPage(activity, ClipDetailsFragment.class, "Save for later");
        Served.page(activity).requireView().findViewById(R.id.cl_bookmarks_container).performClick();
        sendSignal();
        assertEquals(List.of("50001"), liked("bookmarks"));
    }

    /** Runs the signal service the page started, as Android would, until it stops. */
    private static void sendSignal() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] signal = new Intent[1];
        assertTrue("a signal", Served.waitFor(() -> {
            // Drains every queued service start on each pass, keeping the last one with the send
            // action and dropping the others; the wait repeats until one arrives.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (ESSManagerService.ACTION_SEND_TO_ESS.equals(i.getAction())) signal[0] = i;
            }
            return signal[0] != null;
        }));
        // Robolectric does not run started services by itself, so the service is built with the
        // captured intent, created and given start id 1. The wait ends once the service calls
        // stopSelf with that same id, meaning that start was handled.
        ServiceController<ESSManagerService> service = Robolectric.buildService(ESSManagerService.class, signal[0]).create();
        service.startCommand(0, 1);
        assertTrue("sent", Served.waitFor(() -> shadowOf(service.get()).getStopSelfId() == 1));
    }

    /** The ids of the kind that the server keeps as liked by the visitor the app got from it. */
    private static List<String> liked(String kind) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The visitor id the app saved; the empty default makes the next assertion fail instead of
        // querying for no user.
        String user = app.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).getString("ess_id", "");
        assertFalse("visitor id", user.isEmpty());
        HttpURLConnection c = (HttpURLConnection) new URL(LocalServer.apiUrl() + "user/favourites/get").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"user\":\"" + user + "\"}").getBytes(StandardCharsets.UTF_8));
        List<String> ids = new ArrayList<>();
        // Collects the ids under data.<kind>, so data.bookmarks holding 50001 gives [50001]. A
        // missing data or kind node yields an empty list, which fails the caller's equality check.
        new ObjectMapper().readTree(c.getInputStream()).path("data").path(kind).forEach(n -> ids.add(n.asText()));
        return ids;
    }
}
