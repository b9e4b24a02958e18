package ule.android.cbc.ca.listenandroid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.testsupport.Served;
import ule.android.cbc.ca.listenandroid.testsupport.ServedListenApplication;

/** The player sheet as the app opens it for a live stream. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = ServedListenApplication.class)
public class PlayerScreenTest {

    @Test
    public void livePlayerHasOneSetOfControlsAndTheyAreTheControllersThatAct() {
        MainActivity activity = Served.startMainActivity();
        activity.updatePlayer("listen_media_type_live");
        Fragment[] player = new Fragment[1];
        assertTrue("player", Served.waitFor(() -> {
            player[0] = activity.getSupportFragmentManager().findFragmentByTag("listen_media_type_live");
            return player[0] != null && player[0].getView() != null;
        }));
        View view = player[0].getView();
        for (int id : new int[] {R.id.back15, R.id.forward15, R.id.next, R.id.previous}) {
            String name = activity.getResources().getResourceEntryName(id);
            assertEquals(name, 1, count(view, id));
            assertTrue(name, view.findViewById(id).hasOnClickListeners());
        }
    }

    private static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }
}
