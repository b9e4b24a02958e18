/*
 * Routes a checked-state change from a CompoundButton to one of four SearchFragment chip handlers.
 * Each handler receives the button and its new checked state.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.search;

import android.widget.CompoundButton;

public final class SearchToggleListener
    implements CompoundButton.OnCheckedChangeListener {
  // Selects which filter chip handler this instance forwards to.
  public final int index;
  public final SearchFragment fragment;

  public SearchToggleListener(SearchFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(
      CompoundButton compoundButton, boolean z) {
    // Index 0 selects the music chip, 1 the second chip and 2 the third. Any other value, such as
    // 3 or -1, goes to the fourth chip handler.
    switch (index) {
      case 0:
        SearchFragment.onMusicChipChecked(fragment, compoundButton, z);
        return;
      case 1:
        SearchFragment.onSecondChipChecked(fragment, compoundButton, z);
        return;
      case 2:
        SearchFragment.onThirdChipChecked(fragment, compoundButton, z);
        return;
      default:
        SearchFragment.onFourthChipChecked(fragment, compoundButton, z);
        return;
    }
  }
}
