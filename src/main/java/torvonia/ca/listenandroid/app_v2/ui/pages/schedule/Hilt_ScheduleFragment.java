/*
 * Connects ScheduleFragment to dependency injection, sitting between it and BaseFragment. On
 * attach it wraps the host context, lazily builds a single FragmentComponentManager, and injects
 * the fragment at most once, through the component cast to ScheduleFragment_GeneratedInjector.
 * getContext returns that wrapped context, and layout inflation uses a wrapper tied to this
 * fragment. The default ViewModel factory is replaced so view models can come from the component.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ScheduleFragment<viewBinding extends ViewBinding>
    extends BaseFragment<viewBinding> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or getContext call and never reset afterwards, which lets the
   * onAttach check compare a later attach against it.
   */
  private ContextWrapper componentContext;
  /**
   * While false, getContext returns null whenever the underlying fragment has no context.
   */
  private boolean disableGetContextFix;

  // Wraps the host context once so the fragment component can be resolved from it.
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Volatile, so a thread that reads it as non-null outside the lock also sees the fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Lets inject run its body only once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The second null check inside the lock stops two racing threads from each creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext runs, so the check sees only a wrapper left from an
    // earlier attach.
    ContextWrapper componentContext = this.componentContext;
    // A retained fragment re-attached to another activity would keep a stale component context.
    Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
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
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting. The cast to ScheduleFragment throws ClassCastException unless the
      // concrete subclass is ScheduleFragment.
      injected = true;
      ((ScheduleFragment_GeneratedInjector) generatedComponent()).injectScheduleFragment((ScheduleFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context tied to this fragment, so they can reach its
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory rather than replacing it, so it is still available for view models
    // the component does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
