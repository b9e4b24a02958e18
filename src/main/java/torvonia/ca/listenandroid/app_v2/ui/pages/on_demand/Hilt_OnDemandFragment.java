/*
 * Ties OnDemandFragment into Hilt's dependency graph. A FragmentComponentManager is created lazily
 * on first use and yields the component that injects the fragment. The attach callbacks wrap the
 * host context and then inject once. getContext and onGetLayoutInflater hand out the wrapped
 * context so that lookups and inflated views see the Hilt component, and the default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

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

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OnDemandFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked locking in componentManagerInternal publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Builds the wrapper once per instance, and later calls keep the first wrapper even if the
     * base context changes; onAttach(Activity) checks for that case.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock on later calls, and the second
     * test inside the lock stops two threads from each creating a manager.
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

    @Override
    public Context getContext() {
        // Returns null while the fragment has no base context, unless the fix flag read in
        // initializeComponentContext is set; that flag stays false until the wrapper is first
        // built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag makes injection run at most once, since both onAttach overloads call this
     * on every attach.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((OnDemandFragment_GeneratedInjector) generatedComponent()).injectOnDemandFragment((OnDemandFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = componentContext;
        // Attaching to a different activity than the one the existing wrapper was built from fails
        // this check, because the wrapper would still point at the old activity.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper context so views inflated for this fragment can reach
        // its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
