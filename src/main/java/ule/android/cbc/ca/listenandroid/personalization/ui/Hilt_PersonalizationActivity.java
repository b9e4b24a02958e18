/*
 * Base class for PersonalizationActivity that injects it once a context becomes available. The
 * constructor registers a listener that calls inject(), which casts this to the component holder
 * and to the concrete activity and runs injectPersonalizationActivity.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ule.android.cbc.ca.listenandroid.ListenActivity;

public abstract class Hilt_PersonalizationActivity extends ListenActivity {
  private boolean injected = false;

  Hilt_PersonalizationActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every call after the first into a no-op, whether it comes from the listener
    // or from other code.
    if (!injected) {
      injected = true;
      ((PersonalizationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectPersonalizationActivity(UnsafeCasts.<PersonalizationActivity>unsafeCast(this));
    }
  }
}
