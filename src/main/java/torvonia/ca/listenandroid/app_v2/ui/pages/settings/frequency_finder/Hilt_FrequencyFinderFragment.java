/*
 * Fragment base layer that wires a FrequencyFinderFragment into Hilt. On attach it wraps the host
 * context and then asks the component for member injection, at most once. The component manager is
 * built lazily and is shared by generatedComponent(), getComponentManager() and the injector cast
 * in inject(). getContext() and the layout inflater both hand out context wrappers tied to this
 * fragment, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_FrequencyFinderFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second onAttach call skips injection, since Android may invoke both
   * overloads for one attach.
   */
  private boolean injected = false;

  /**
   * Wraps the base context only the first time. Later calls keep the first wrapper, and that
   * wrapper is what onAttach(Activity) checks against.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // No base context yet: return null unless the get-context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context that carries this fragment, so views inflated through it
    // see the fragment via their context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper is set up before injection runs.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Rejects attaching to a different activity: once a wrapper exists, its activity must be the
    // one passed in, otherwise checkState throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The volatile field makes the double-checked lock publish a fully built manager to other
   * threads.
   */
  public final FragmentComponentManager getComponentManager() {
    // Created lazily, at most once, under the lock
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so Hilt can create view models requested through
    // ViewModelProvider for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Casts the component to this fragment's injector interface; the cast of this assumes the
   * concrete class is FrequencyFinderFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((FrequencyFinderFragment_GeneratedInjector) generatedComponent()).injectFrequencyFinderFragment((FrequencyFinderFragment) this);
    }
  }
}
