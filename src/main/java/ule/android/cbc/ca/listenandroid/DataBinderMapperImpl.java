/*
 * Maps layout resource ids to the binding classes that wrap inflated views, for the data binding
 * library. An R.layout id is first turned into a local number from 1 to 14 through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag and builds
 * the matching binding. getLayoutId runs the reverse path, from a tag string back to an R.layout
 * id, through a separate map. collectDependencies hands the library's base adapter mapper to the
 * data binding runtime, which consults it as well.
 */
package ule.android.cbc.ca.listenandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ule.android.cbc.ca.listenandroid.databinding.ActivityPersonalizationBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentDeleteAccountBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentDetailsPageBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentDiagnosticBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentFavouritesBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentFullScheduleBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentLiveBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentOnboardingBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentPodcastBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentRegionsBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentRemindersBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentRemindersSelectionBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.FragmentTimerBindingImpl;
import ule.android.cbc.ca.listenandroid.databinding.MembershipProfileButtonBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers are dense and start at 1, because SparseIntArray.get returns 0 for a missing
   * key. That lets 0 mean "not one of these layouts" in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYPERSONALIZATION = 1;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 2;

  private static final int LAYOUT_FRAGMENTDETAILSPAGE = 3;

  private static final int LAYOUT_FRAGMENTDIAGNOSTIC = 4;

  private static final int LAYOUT_FRAGMENTFAVOURITES = 5;

  private static final int LAYOUT_FRAGMENTFULLSCHEDULE = 6;

  private static final int LAYOUT_FRAGMENTLIVE = 7;

  private static final int LAYOUT_FRAGMENTONBOARDING = 8;

  private static final int LAYOUT_FRAGMENTPODCAST = 9;

  private static final int LAYOUT_FRAGMENTREGIONS = 10;

  private static final int LAYOUT_FRAGMENTREMINDERS = 11;

  private static final int LAYOUT_FRAGMENTREMINDERSSELECTION = 12;

  private static final int LAYOUT_FRAGMENTTIMER = 13;

  private static final int LAYOUT_MEMBERSHIPPROFILEBUTTON = 14;

  /**
   * Keys are R.layout ids and values are the local numbers above. The capacity of 14 matches the
   * fourteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.activity_personalization, LAYOUT_ACTIVITYPERSONALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_details_page, LAYOUT_FRAGMENTDETAILSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_diagnostic, LAYOUT_FRAGMENTDIAGNOSTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_favourites, LAYOUT_FRAGMENTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_full_schedule, LAYOUT_FRAGMENTFULLSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_podcast, LAYOUT_FRAGMENTPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_regions, LAYOUT_FRAGMENTREGIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_reminders, LAYOUT_FRAGMENTREMINDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_reminders_selection, LAYOUT_FRAGMENTREMINDERSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.fragment_timer, LAYOUT_FRAGMENTTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ule.android.cbc.ca.listenandroid.R.layout.membership_profile_button, LAYOUT_MEMBERSHIPPROFILEBUTTON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_live yields 7 and takes the fragment_live case. Any id not
    // put in the table yields 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check on which layout the view came from, so a missing tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERSONALIZATION: {
          // Only the tag ending in "_0" is accepted for each layout, and the same pattern repeats
          // in every case below. A tag that names another layout, or any other suffix, throws
          // IllegalArgumentException with the received tag in the message.
          if ("layout/activity_personalization_0".equals(tag)) {
            return new ActivityPersonalizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILSPAGE: {
          if ("layout/fragment_details_page_0".equals(tag)) {
            return new FragmentDetailsPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSTIC: {
          if ("layout/fragment_diagnostic_0".equals(tag)) {
            return new FragmentDiagnosticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnostic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITES: {
          if ("layout/fragment_favourites_0".equals(tag)) {
            return new FragmentFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLSCHEDULE: {
          if ("layout/fragment_full_schedule_0".equals(tag)) {
            return new FragmentFullScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCAST: {
          if ("layout/fragment_podcast_0".equals(tag)) {
            return new FragmentPodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIONS: {
          if ("layout/fragment_regions_0".equals(tag)) {
            return new FragmentRegionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_regions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERS: {
          if ("layout/fragment_reminders_0".equals(tag)) {
            return new FragmentRemindersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERSSELECTION: {
          if ("layout/fragment_reminders_selection_0".equals(tag)) {
            return new FragmentRemindersSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminders_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMER: {
          if ("layout/fragment_timer_0".equals(tag)) {
            return new FragmentTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERSHIPPROFILEBUTTON: {
          if ("layout/membership_profile_button_0".equals(tag)) {
            return new MembershipProfileButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for membership_profile_button is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout in the table has a case here, so a tagged
      // view still ends at the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers test one sentinel for both.
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the tag strings checked in getDataBinder. For example,
    // "layout/fragment_timer_0" yields R.layout.fragment_timer, and an unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds only the entry for 0, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list holds exactly one mapper, from the library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its map is built on the first use of convertBrIdToString, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys must stay equal to the tag strings in getDataBinder's cases. Otherwise a tag resolved
   * here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_personalization_0", ule.android.cbc.ca.listenandroid.R.layout.activity_personalization);
      sKeys.put("layout/fragment_delete_account_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_details_page_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_details_page);
      sKeys.put("layout/fragment_diagnostic_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_diagnostic);
      sKeys.put("layout/fragment_favourites_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_favourites);
      sKeys.put("layout/fragment_full_schedule_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_full_schedule);
      sKeys.put("layout/fragment_live_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_live);
      sKeys.put("layout/fragment_onboarding_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_podcast_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_podcast);
      sKeys.put("layout/fragment_regions_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_regions);
      sKeys.put("layout/fragment_reminders_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_reminders);
      sKeys.put("layout/fragment_reminders_selection_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_reminders_selection);
      sKeys.put("layout/fragment_timer_0", ule.android.cbc.ca.listenandroid.R.layout.fragment_timer);
      sKeys.put("layout/membership_profile_button_0", ule.android.cbc.ca.listenandroid.R.layout.membership_profile_button);
    }
  }
}
