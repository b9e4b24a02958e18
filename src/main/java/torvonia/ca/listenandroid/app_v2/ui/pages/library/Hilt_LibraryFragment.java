package torvonia.ca.listenandroid.app_v2.ui.pages.library;

import ah.b_2;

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
 * Hilt base class for {@link LibraryFragment}: wraps the fragment's context for the component
 * and injects the fragment's members when it is attached.
 */
public abstract class Hilt_LibraryFragment<viewBinding extends e5.a_2> extends BaseFragment<viewBinding> implements b_2 {
  // Wrapped context handed out by getContext(); created on first attach.
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first check in componentManager_2() sees a fully built manager.
   */
  private volatile j_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject(), so this flag keeps injection to at most once per
   * fragment.
   */
  private boolean injected = false;

  /**
   * Fails if the fragment is attached again to a different activity, then sets up the component
   * context and injects the fragment.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    hf.a_2.g(
        contextWrapper == null || j_2.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this one does not check that the host matches an earlier
    // attach.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built only on the first attach; later attaches reuse this wrapper, which is why
    // onAttach(Activity) compares hosts.
    if (componentContext == null) {
      componentContext  = new n_2(super.getContext(), this);
      disableGetContextFix = c_2.H(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, return null unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the n_2 context instead of the inflater's original
    // one.
    return inflater.cloneInContext(
        new n_2(inflater, this));
  }

  @Override
  public t1_2 getDefaultViewModelProviderFactory() {
    return e_2.y(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component used to inject this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  public j_2 createComponentManager() {
    return new j_2(this);
  }

  public b_2 componentManager() {
    return componentManager_2();
  }

  public final j_2 componentManager_2() {
    // Double-checked locking: the outer check skips the lock once set, and the inner one stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before the cast and call, so a throw here is never retried. The cast fails unless the
      // component implements LibraryFragment_GeneratedInjector.
      injected = true;
      ((LibraryFragment_GeneratedInjector) generatedComponent()).injectLibraryFragment(
          (LibraryFragment) this);
    }
  }
}
