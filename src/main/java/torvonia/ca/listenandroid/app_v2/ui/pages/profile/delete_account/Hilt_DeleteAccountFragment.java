package torvonia.ca.listenandroid.app_v2.ui.pages.profile.delete_account;

import E6.h_2;

import Va.j_2;
import Va.n_2;

import Xa.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import e4.a_2;

import j4.r_2;

import l9.f_2;

/**
 * Abstract base that injects DeleteAccountFragment on attach and hands it a wrapped context.
 */
public abstract class Hilt_DeleteAccountFragment<viewBinding extends a_2> extends BaseFragment<viewBinding> implements b_2 {
  private volatile j_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Keeps inject() from running a second time when onAttach is called again.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper only once. Later calls keep the first one, even after a new attach.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new n_2(super.getContext(), this);
      // whether the getContext() fix is turned off for this context
      disableGetContextFix = f_2.w(super.getContext());
    }
  }

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  public j_2 createComponentManager() {
    return new j_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach, the old wrapper is returned only if the fix was disabled at first init.
    // Otherwise this returns null, as the platform does.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // wraps the default view model factory of this fragment
    return r_2.t(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Not synchronized. The flag is set before the call, so an injection that throws is not retried.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((DeleteAccountFragment_GeneratedInjector) generatedComponent()).injectDeleteAccountFragment(((DeleteAccountFragment) this));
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
    // Views inflated here get a context that wraps both this inflater and this fragment.
    return inflater.cloneInContext(new n_2(inflater, this));
  }

  /**
   * Double-checked locking. The volatile field makes the finished manager visible to other
   * threads, and at most one is created.
   */
  public final j_2 componentManagerInternal() {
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
    // Read before initializeComponentContext so that a wrapper from an earlier attach is compared.
    ContextWrapper wrappedContext = componentContext;
    // the fragment must not be attached again to a different activity
    h_2.i(wrappedContext == null || j_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
