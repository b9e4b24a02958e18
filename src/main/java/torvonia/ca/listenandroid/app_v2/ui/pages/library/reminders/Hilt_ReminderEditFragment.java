/*
 * Base class for the reminder-edit fragment that connects it to a dependency-injection component
 * and fills its fields when it attaches. Once the superclass has attached, a context wrapper tied
 * to this fragment is built and cached. The fields are then injected once through a lazily created
 * component manager. getContext and onGetLayoutInflater return wrappers, so code using this
 * fragment's context or inflating its views reaches the same component. The default view-model
 * factory is wrapped so view models can receive injected arguments.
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

public abstract class Hilt_ReminderEditFragment<viewBinding extends ViewBinding>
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
   * Runs its body only while no wrapper exists, so the wrapper and the flag both come from the
   * context the superclass held at that first call.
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
   * Double-checked creation: the volatile read avoids the lock once the manager exists, and the
   * second check inside the lock keeps racing threads to one manager.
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
    // Before the wrapper is first built the flag is false, so a fragment that has no context yet
    // receives null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper cached from an earlier attach must point to the same activity; attaching to a
    // different activity fails the check instead of reusing the old wrapper.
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
    // Views inflated for this fragment get a wrapper context, so they resolve dependencies through
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag prevents a second injection from either attach overload or a repeated attach; the
    // casts assume the concrete class is ReminderEditFragment.
    if (!injected) {
      injected = true;
      ((ReminderEditFragment_GeneratedInjector) this.generatedComponent())
          .injectReminderEditFragment((ReminderEditFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed along so view models outside the injecting factory's reach
    // can still be built.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
