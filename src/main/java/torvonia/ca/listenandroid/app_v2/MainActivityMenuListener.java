package torvonia.ca.listenandroid.app_v2;

import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener;

import android.view.MenuItem;

import androidx.annotation.NonNull;

/**
 * Forwards menu item selections to the activity's handler.
 */
public final class MainActivityMenuListener implements OnItemSelectedListener {

    /*
        The activity that handles the selected items.
     */
    public final MainActivity activity;

    /**
     * The listener forwards every selected item to the same activity.
     */
    public MainActivityMenuListener(@NonNull final MainActivity activity) {

        this.activity = activity;
    }

    /**
     * Handle a selection of one of the menu items.
     *
     * @param item the selected item.
     * @return the result of the activity's handler.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {

        // The handler's boolean is returned unchanged. This class adds no checks or logic of its
        // own.
        return MainActivity.handleNavMenuItem(activity, item);
    }
}
