/*
 * Injects a ProgramDetailsFragment at most once, through the component reached by casting this to
 * GeneratedComponentManagerHolder.
 */
package ule.android.cbc.ca.listenandroid.details.program;

import ule.android.cbc.ca.listenandroid.details.DetailsFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProgramDetailsFragment extends DetailsFragment {
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_ProgramDetailsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so any later call to inject does nothing.
      injected = true;
      ((ProgramDetailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectProgramDetailsFragment(UnsafeCasts.<ProgramDetailsFragment>unsafeCast(this));
    }
  }
}
