/*
 * Declares the hook that performs member injection on a FrequencyFinderFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder;

public interface FrequencyFinderFragment_GeneratedInjector {
  void injectFrequencyFinderFragment(FrequencyFinderFragment frequencyFinderFragment);
}
