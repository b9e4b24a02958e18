/*
 * Injects a ClipDetailsFragment at most once, through the component reached by casting this to
 * GeneratedComponentManagerHolder.
 */
package ule.android.cbc.ca.listenandroid.details.clip;

import ule.android.cbc.ca.listenandroid.details.DetailsFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ClipDetailsFragment extends DetailsFragment {
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_ClipDetailsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so any later call to inject does nothing.
      injected = true;
      ((ClipDetailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectClipDetailsFragment(UnsafeCasts.<ClipDetailsFragment>unsafeCast(this));
    }
  }
}
