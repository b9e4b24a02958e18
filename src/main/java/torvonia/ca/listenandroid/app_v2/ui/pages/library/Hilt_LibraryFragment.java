package torvonia.ca.listenandroid.app_v2.ui.pages.library;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base class for {@link LibraryFragment}: wraps the fragment's context for the component
 * and injects the fragment's members when it is attached.
 */
public abstract class Hilt_LibraryFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager {
  // Wrapped context handed out by getContext(); created on first attach.
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first check in componentManager_2() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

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
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
      componentContext  = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Views inflated through this inflater get the ViewComponentManager.FragmentContextWrapper context instead of the inflater's original
    // one.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component used to inject this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  public final FragmentComponentManager componentManager_2() {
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
