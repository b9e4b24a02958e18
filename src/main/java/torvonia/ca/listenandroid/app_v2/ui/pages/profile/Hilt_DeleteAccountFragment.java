package torvonia.ca.listenandroid.app_v2.ui.pages.profile;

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

public abstract class Hilt_DeleteAccountFragment<viewBinding extends e5.a_2> extends BaseFragment<viewBinding> implements ah.b_2 {
  private ContextWrapper componentContext;

  private volatile j_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * Only the first call builds the wrapper and reads the flag; later calls keep both, even after a
   * reattach.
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
    // Before the fragment has a context, this returns null unless disableGetContextFix was set by
    // an earlier initialization.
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
    // Both onAttach overloads call inject, so this flag keeps injection to once per instance.
    if (!injected) {
      injected = true;
      ((DeleteAccountFragment_GeneratedInjector) generatedComponent()).injectDeleteAccountFragment((DeleteAccountFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context is set up before injection runs.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new n_2(inflater, this));
  }

  /**
   * The volatile field and the lock ensure that concurrent callers all get the same single
   * manager.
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
    // Fails when a wrapper already exists and j_2.b of it is not this activity. The wrapper is
    // never rebuilt, so a retained fragment would keep the old one.
    hf.a_2.g(wrappedContext == null || j_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
