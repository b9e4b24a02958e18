/*
 * Robolectric tests that inflate data-binding layouts with an inflater over an AppTheme context
 * and check the binding classes and view fields they produce. Three tests check single layouts
 * through each binding's static inflate. The last one passes a list of layout ids through
 * DataBindingUtil, where a null result for any id fails the test.
 */
package ule.android.cbc.ca.listenandroid.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ule.android.cbc.ca.listenandroid.R;

/**
 * The screens' data-binding layouts inflate through the module's DataBinderMapperImpl into their
 * bindings, with every view the screens use in place.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /**
     * Layouts are inflated under R.style.AppTheme so the theme attributes they refer to can
     * resolve.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void liveTabLayoutBindsItsListTabsAndStates() {
        FragmentLiveBinding binding = FragmentLiveBinding.inflate(inflater);
        // An exact class check: the result must be FragmentLiveBindingImpl itself, not just some
        // FragmentLiveBinding.
        assertEquals(FragmentLiveBindingImpl.class, binding.getClass());
        assertNotNull(binding.rvLiveRadio);
        assertNotNull(binding.tblLiveRadio);
        assertNotNull(binding.pbLoading);
        assertNotNull(binding.errorContainer);
    }

    @Test
    public void regionsLayoutBindsTheCommittedImpl() {
        FragmentRegionsBinding binding = FragmentRegionsBinding.inflate(inflater);
        // The root view and clContainer must be the very same object, so clContainer is the
        // layout's root.
        assertSame(binding.getRoot(), binding.clContainer);
        assertNotNull(binding.listenToolbar);
        assertNotNull(binding.rvContent);
    }

    @Test
    public void deleteAccountLayoutBindsTheIncludedProfileButton() {
        FragmentDeleteAccountBinding binding = FragmentDeleteAccountBinding.inflate(inflater);
        // profileButton is itself the binding of an included layout, and userName and emailAddress
        // are reached through it.
        assertNotNull(binding.profileButton);
        assertNotNull(binding.profileButton.userName);
        assertNotNull(binding.profileButton.emailAddress);
        assertNotNull(binding.deleteAccount);
        assertNotNull(binding.tvDescription1);
        assertNotNull(binding.tvDescription3);
    }

    @Test
    public void everyMappedLayoutGivesItsBinding() {
        int[] layouts = {
                R.layout.activity_personalization, R.layout.fragment_delete_account, R.layout.fragment_details_page,
                R.layout.fragment_diagnostic, R.layout.fragment_favourites, R.layout.fragment_full_schedule,
                R.layout.fragment_live, R.layout.fragment_onboarding, R.layout.fragment_podcast,
                R.layout.fragment_regions, R.layout.fragment_reminders, R.layout.fragment_reminders_selection,
                R.layout.fragment_timer, R.layout.membership_profile_button};
        for (int layout : layouts) {
            // A null parent and attachToParent false, so each view is built without being attached
            // anywhere.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            // The failure message is the layout's resource entry name, so a failing run says which
            // layout returned no binding.
            assertNotNull(context.getResources().getResourceEntryName(layout), binding);
        }
    }
}
