package torvonia.ca.listenandroid.app_v2.ui.pages.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.t1_2;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import ie.e_2;

import mg.c_2;

import yg.j_2;
import yg.n_2;

/**
 * Same attach and injection rules as the other profile fragment, but targeting SettingsFragment.
 */
public abstract class Hilt_SettingsFragment<viewBinding extends e5.a_2> extends BaseFragment<viewBinding> implements ah.b_2 {
  private ContextWrapper componentContext;

  private volatile j_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * Runs at most once. The wrapper and flag captured here persist for the fragment's lifetime.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new n_2(super.getContext(), this);
      disableGetContextFix = c_2.H(super.getContext());
    }
  }

  public ah.b_2 componentManager() {
    return componentManager_2();
  }

  public j_2 createComponentManager() {
    return new j_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag unset, this returns null rather than an unusable wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public t1_2 getDefaultViewModelProviderFactory() {
    return e_2.y(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Guarded because onAttach(Context) and onAttach(Activity) may both reach this.
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new n_2(inflater, this));
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager is built.
   */
  public final j_2 componentManager_2() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Attaching again to a different activity is rejected, since componentContext still wraps the
    // first one.
    hf.a_2.g(wrappedContext == null || j_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
