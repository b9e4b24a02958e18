package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders;

import ah.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.t1_2;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import e5.a_2;

import ie.e_2;

import mg.c_2;

import yg.j_2;
import yg.n_2;

/**
 * Base for ReminderEditFragment. inject() casts this to ReminderEditFragment, so any other
 * subclass fails at attach.
 */
public abstract class Hilt_ReminderEditFragment<viewBinding extends a_2>
    extends BaseFragment<viewBinding> implements b_2 {
  /** The component manager, created lazily. */
  private volatile j_2 componentManager;

  /** The ContextWrapper for this fragment. */
  private ContextWrapper componentContext;

  /** Whether or not this fragment has already been injected. */
  private boolean injected = false;

  /** Whether {@link #getContext} keeps returning the wrapper when the fragment has no context. */
  private boolean disableGetContextFix;

  /**
   * Acts only once. The wrapper and flag come from the context present on the first call.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = new n_2(super.getContext(), this);
      // Computed once and never updated on later attaches.
      this.disableGetContextFix = c_2.H(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /** @return A new component manager for this fragment. */
  public j_2 createComponentManager() {
    return new j_2(this);
  }

  /** @return The component managing Hilt artifacts. */
  public b_2 componentManager() {
    return componentManagerInternal();
  }

  /**
   * Double-checked locking. The volatile field publishes the manager to other threads.
   */
  public final j_2 componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The inner check stops racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Assigned during this class's construction, so it is non-null for any later call.
   */
  private final Object componentManagerLock = new Object();

  // Returns null while detached, unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Avoids wrapping a null base context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is null on the first attach, so the check passes. Later attaches must come from the
    // same activity the wrapper was built on.
    ContextWrapper componentContext = this.componentContext;
    hf.a_2.g(
        componentContext == null || j_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Repeated attaches do not re-inject, because inject() is guarded by its flag.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // This overload has no same-context check.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context tied to this fragment.
    return inflater.cloneInContext(new n_2(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so re-entry or a failing injector never causes a second attempt.
      injected = true;
      ((ReminderEditFragment_GeneratedInjector) this.generatedComponent())
          .injectReminderEditFragment((ReminderEditFragment) this);
    }
  }

  @Override
  public t1_2 getDefaultViewModelProviderFactory() {
    // Decorates the superclass's default factory.
    return e_2.y(this, super.getDefaultViewModelProviderFactory());
  }
}
