/*
 * Base class for the play-history fragment that connects it to a dependency-injection component
 * and fills its fields when it attaches. On attach, the superclass attaches first. A context
 * wrapper tied to this fragment is then built once and cached, and the fields are injected once
 * through a component manager that is created lazily. getContext and onGetLayoutInflater hand out
 * wrappers, so code using this fragment's context or inflating its views reaches the same
 * component. The default view-model factory is wrapped so view models can take injected arguments.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history;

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

public abstract class Hilt_PlayHistoryFragment<viewBinding extends ViewBinding>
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
   * Builds the wrapper and reads the flag only on the first call, from whatever context the
   * superclass holds then; later calls keep both as they are.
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
   * Double-checked creation: the volatile field and the lock make racing threads share one
   * manager, and calls after the first skip the lock.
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
    // Until the wrapper is built the flag is still false, so a fragment with no context before its
    // first attach gets null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A wrapper kept from an earlier attach must belong to this same activity; reattaching to a
    // different one fails the check rather than reusing the old wrapper.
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
    // Cloning with a wrapper makes views inflated for this fragment see its component context
    // rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag stops both attach paths and repeated attaches from injecting twice; the casts
    // require the concrete class to be PlayHistoryFragment.
    if (!injected) {
      injected = true;
      ((PlayHistoryFragment_GeneratedInjector) this.generatedComponent())
          .injectPlayHistoryFragment((PlayHistoryFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to the wrapper so view models it does not handle can still
    // be created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
