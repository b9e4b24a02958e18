/*
 * Wraps two static FrequencyFinderFragment handlers as one Kotlin Function1, so the fragment can
 * pass either handler where a one-argument lambda is expected.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class FrequencyFinderCallback implements Function1 {
  public final int branch;

  public final FrequencyFinderFragment fragment;

  public FrequencyFinderCallback(final FrequencyFinderFragment fragment, final int branch) {
    this.branch = branch;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(final Object p1) {
    // branch selects which fragment callback receives the value
    switch (branch) {
      case 0:
      return FrequencyFinderFragment.onFrequenciesChanged(fragment, (List) p1);
      // Every branch other than 0 takes this path, so p1 must then be a String or the cast throws
      // ClassCastException.
      default:
      return FrequencyFinderFragment.onProvinceSelected(fragment, (String) p1);
    }
  }
}
