/*
 * Gives a LivePlayerFragment its dependencies: inject casts this fragment to a component holder
 * and passes it to that component's injector.
 */
package ule.android.cbc.ca.listenandroid.player.view;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LivePlayerFragment extends BasePlayerFragment {
  private boolean injected = false;

  Hilt_LivePlayerFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag makes only the first call inject; later calls return at once.
    if (!injected) {
      injected = true;
      ((LivePlayerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLivePlayerFragment(UnsafeCasts.<LivePlayerFragment>unsafeCast(this));
    }
  }
}
