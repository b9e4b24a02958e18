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
 * Base for RemindersFragment. inject() casts this to RemindersFragment, so other subclasses fail
 * at attach.
 */
public abstract class Hilt_RemindersFragment<viewBinding extends a_2>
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
   * Runs its body only once. Both wrapper and flag use the first context seen.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = new n_2(super.getContext(), this);
      // Fixed at first initialisation and not re-evaluated.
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
   * Double-checked locking on a volatile field, so the manager is created at most once.
   */
  public final j_2 componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The inner check prevents duplicate managers under a race.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Non-null once this class's constructor has run.
   */
  private final Object componentManagerLock = new Object();

  // Returns null while detached, unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Avoids building a wrapper around a null base context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is null on the first attach. Later attaches must come from the activity the wrapper was
    // built on.
    ContextWrapper componentContext = this.componentContext;
    hf.a_2.g(
        componentContext == null || j_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Guarded by the injected flag, so repeated attaches are harmless.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No same-context check on this path.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context tied to this fragment.
    return inflater.cloneInContext(new n_2(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so injection is never repeated, even after a failure.
      injected = true;
      ((RemindersFragment_GeneratedInjector) this.generatedComponent())
          .injectRemindersFragment((RemindersFragment) this);
    }
  }

  @Override
  public t1_2 getDefaultViewModelProviderFactory() {
    // Wraps, rather than replaces, the superclass factory.
    return e_2.y(this, super.getDefaultViewModelProviderFactory());
  }
}
