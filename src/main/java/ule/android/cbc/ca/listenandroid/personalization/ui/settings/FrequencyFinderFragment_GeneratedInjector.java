/*
 * Hilt entry point, installed in the fragment component, that declares the method Hilt calls to
 * fill the injected members of a FrequencyFinderFragment instance.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FrequencyFinderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FrequencyFinderFragment_GeneratedInjector {
  void injectFrequencyFinderFragment(FrequencyFinderFragment frequencyFinderFragment);
}
