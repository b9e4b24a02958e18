/*
 * Base class for the reminders fragment that connects it to a dependency-injection component and
 * fills its fields on attach. After the superclass attaches, a context wrapper tied to this
 * fragment is created and cached. Its fields are then injected a single time through a component
 * manager that is made on first use. getContext and onGetLayoutInflater hand out wrappers, so code
 * using this fragment's context or inflating its views reaches the same component. The default
 * view-model factory is also wrapped for injection.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_RemindersFragment<viewBinding extends ViewBinding>
    extends BaseFragment<viewBinding> implements GeneratedComponentManager {
  /** The component manager, created lazily. */
  private volatile FragmentComponentManager componentManager;

  /** The ContextWrapper for this fragment. */
  private ContextWrapper componentContext;

  /** Whether or not this fragment has already been injected. */
  private boolean injected = false;

  /** Whether {@link #getContext} keeps returning the wrapper when the fragment has no context. */
  private boolean disableGetContextFix;

  /**
   * First call only: the wrapper and flag are taken from the superclass context at that moment and
   * kept for the fragment's lifetime.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /** @return A new component manager for this fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** @return The component managing Hilt artifacts. */
  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * The volatile field and the lock together let racing callers share one manager, while calls
   * after creation skip the lock.
   */
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private final Object componentManagerLock = new Object();

  // Returns null while detached, unless the context fix is disabled.
  @Override
  public Context getContext() {
    // The flag stays false until the wrapper exists, so a fragment with no context before
    // attaching yields null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Any wrapper kept from a prior attach must resolve to the same activity; a different activity
    // fails the check rather than reusing the stale wrapper.
    ContextWrapper componentContext = this.componentContext;
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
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
    // Cloning the inflater with a wrapper makes inflated views resolve through this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag makes injection run at most once across both attach overloads; the casts require
    // the concrete class to be RemindersFragment.
    if (!injected) {
      injected = true;
      ((RemindersFragment_GeneratedInjector) this.generatedComponent())
          .injectRemindersFragment((RemindersFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback for view models the injecting factory does
    // not create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
