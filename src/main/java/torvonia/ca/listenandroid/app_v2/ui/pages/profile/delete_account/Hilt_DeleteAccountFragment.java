/*
 * Base for DeleteAccountFragment that ties it to a per-fragment dependency component and injects
 * it when attached. Either onAttach overload wraps the host context once, then calls inject().
 * inject() asks the lazily created component manager for its component and hands this fragment to
 * it. The wrapped context is shared state: getContext() returns it and the layout inflater is
 * cloned with a wrapper, so lookups through the fragment's context reach the same component.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.delete_account;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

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

public abstract class Hilt_DeleteAccountFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in componentManagerInternal publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject(); this flag keeps injection to one pass per instance.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Built once and kept, so later attaches reuse the first wrapper; that is why
    // onAttach(Activity) checks it against the new activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // whether the getContext() fix is turned off for this context
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the fix on, this reports null rather than a stale wrapper; with the
    // fix off, a wrapper made earlier is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // wraps the default view model factory of this fragment
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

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
    // Cloning with a wrapper makes views inflated here see the fragment-scoped context rather than
    // the bare inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext, so a first attach sees null and passes the check.
    ContextWrapper wrappedContext = componentContext;
    // the fragment must not be attached again to a different activity
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
