/*
 * Base fragment that sets up dependency injection for LiveFragment. It lazily builds one
 * FragmentComponentManager, wraps the host context in a component-aware ContextWrapper on attach,
 * then injects the fragment's fields once through the component cast to
 * LiveFragment_GeneratedInjector. getContext, onGetLayoutInflater and the view model factory all
 * hand out objects tied to that component, so views and view models created by the fragment see
 * the same bindings.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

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

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LiveFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager from
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Private lock object, so outside code that locks on the fragment cannot block manager
     * creation.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Stays true after the first injection, so later onAttach calls, through either overload, do
     * not overwrite already injected fields.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Public and non-final, so a subclass can supply its own manager; getComponentManager calls it
     * at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Built once and kept for the fragment's lifetime; onAttach(Activity) compares its activity
     * against a new host.
     */
    private android.content.ContextWrapper componentContext;
    private boolean disableGetContextFix;

    /**
     * Only the first call builds anything, so the wrapper and the fix flag both come from the
     * context present at the first attach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null, and unless the fix is disabled this returns
        // null instead of the cached wrapper from an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with the fragment's component, so injected view models such
        // as LiveViewModel can be built here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injector call; the cast throws ClassCastException unless the
        // component implements LiveFragment_GeneratedInjector and this object is a LiveFragment.
        if (!injected) {
            injected = true;
            ((LiveFragment_GeneratedInjector) generatedComponent()).injectLiveFragment((LiveFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is built,
        // and the wrapper exists before fields are injected.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext; null means this is the first attach, so no
        // activity comparison is needed.
        android.content.ContextWrapper contextWrapper = componentContext;

        // A fragment that was already attached must not be reattached to another activity
        Preconditions.i(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater get a context wrapping this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
