/*
 * Injects a MusicPlayerFragment: inject casts this fragment to a component holder, and that
 * component's injector fills the fragment's dependencies.
 */
package ule.android.cbc.ca.listenandroid.player.view;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MusicPlayerFragment extends BasePlayerFragment {
  private boolean injected = false;

  Hilt_MusicPlayerFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Only the first call injects; the flag stops any later injection.
    if (!injected) {
      injected = true;
      ((MusicPlayerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMusicPlayerFragment(UnsafeCasts.<MusicPlayerFragment>unsafeCast(this));
    }
  }
}
