package ule.android.cbc.ca.listenandroid.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ProgramViewModel;
import ule.android.cbc.ca.listenandroid.services.MediaService;

/** What the screen tests share: the media service's binder, waiting for the screen, its texts. */
public final class Served {
    private Served() {
    }

    /** MainActivity binds MediaService on start: hand it the service's binder, as the system does. */
    public static void bindMediaService() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent bind = new Intent(app, MediaService.class);
        MediaService service = Robolectric.buildService(MediaService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), service.onBind(bind));
    }

    /**
     * What MainActivity does once its config document has loaded (the document is the served one
     * already, see ServedListenApplication): the catalogue goes into the database.
     */
    public static void loadCatalogue() {
        Thread insert = new Thread(CBCListenApplication::insertData);
        insert.start();
        waitFor(() -> !insert.isAlive());
        // the shows go in on the app's network executor (CBCListenApplication.insertAllShows)
        SupportSQLiteOpenHelper db = ListenRoomDatabase.getDatabase(ApplicationProvider.getApplicationContext()).getOpenHelper();
        waitFor(() -> {
            try (Cursor shows = db.getReadableDatabase().query("SELECT count(*) FROM Show")) {
                return shows.moveToFirst() && shows.getInt(0) > 0;
            }
        });
    }

    /**
     * The launcher as the app starts it, with the served catalogue and program guide loaded the
     * way MainActivity loads them once its config document is in.
     */
    public static MainActivity startMainActivity() {
        bindMediaService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        loadCatalogue();
        new ViewModelProvider(activity).get(ProgramViewModel.class).updateProgramInformationIfNeeded();
        return activity;
    }

    /** The page on top in the activity's main container. */
    public static Fragment page(FragmentActivity activity) {
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) top = f;
        }
        return top;
    }

    /** Waits until the page on top is of the given class and shows all the texts. */
    public static List<String> waitForPage(FragmentActivity activity, Class<? extends Fragment> type, String... expected) {
        List<String>[] shown = new List[] {List.of()};
        waitFor(() -> {
            Fragment page = page(activity);
            if (page == null || page.getClass() != type) return false;
            shown[0] = texts(page.getView());
            return shown[0].containsAll(List.of(expected));
        });
        return shown[0];
    }

    /** Runs the main looper until the condition holds (the app loads on its own threads), at most 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The texts of the shown text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * The texts of every row of a list as its adapter binds them (rows past the screen's end
     * included), or none while it has no adapter.
     */
    @SuppressWarnings("unchecked")
    public static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        // some rows bind from the app's executors: let them
        long end = System.currentTimeMillis() + 300;
        while (!rows.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        for (View row : rows) out.addAll(texts(row));
        return out;
    }

    /**
     * Taps, as a finger does, the shown view under root that reads the text (an icon or tab by its
     * description, else a text view): scrolls the page down until it is there and on screen, then
     * presses and lifts at its centre through the window, so the view under the finger takes the
     * tap. False when nothing shows the text.
     */
    public static boolean tap(View root, String text) {
        for (int page = 0; page < 20; page++) {
            View target = locate(root, text, true);
            if (target == null) target = locate(root, text, false);
            if (target != null) {
                target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
                // a finger lands a moment later, on a drawn frame: what glides on the screen has
                // settled (a scroll view's glide ends as it draws)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                View window = target.getRootView();
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                // what the app posted while it drew lands before the finger: a list that rebuilds
                // its rows between the touch and the click would drop the click with the old row
                ShadowLooper.idleMainLooper();
                int[] at = new int[2];
                target.getLocationInWindow(at);
                float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
                if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) return false;
                long t = SystemClock.uptimeMillis();
                window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper();
                return true;
            }
            View list = scrollable(root);
            if (list == null) return false;
            list.scrollBy(0, list.getHeight() / 2);
            ShadowLooper.idleMainLooper();
        }
        return false;
    }

    /** The first of the activities that activity started since the last look that matches, or null. */
    public static Intent started(Activity activity, Predicate<Intent> which) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (which.test(i)) return i;
        }
        return null;
    }

    /** The first shown text view under view that reads the text, else the first view it describes. */
    public static View find(View view, String text) {
        View shown = locate(view, text, false);
        return shown != null ? shown : locate(view, text, true);
    }

    private static View locate(View view, String text, boolean byDescription) {
        if (view == null || !view.isShown()) return null;
        if (byDescription ? text.contentEquals(String.valueOf(view.getContentDescription()))
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = locate(((ViewGroup) view).getChildAt(i), text, byDescription);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View scrollable(View view) {
        if (view == null || !view.isShown()) return null;
        if (view.canScrollVertically(1)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
