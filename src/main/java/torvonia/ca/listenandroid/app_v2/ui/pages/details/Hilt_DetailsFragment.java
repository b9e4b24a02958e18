/*
 * Hooks a DetailsFragment into Hilt: on attach it wraps the fragment's context and then injects
 * the subclass's dependencies once through DetailsFragment_GeneratedInjector. The component
 * manager is created lazily on first use. getContext, the layout inflater and the default
 * ViewModel factory are all routed through Hilt wrappers, so code using them sees this fragment's
 * component. The state lives in three places: the context wrapper, the lazily built manager and a
 * one-shot injected flag.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DetailsFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once, on first attach or getContext, and then reused; later attaches never replace
     * it.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the base context when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return componentManagerInstance();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null once the fragment has no host context, unless the flag turns that off. For
        // example, with no host and the flag false, callers get null rather than the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the injector runs, so a second attach or a reentrant call does
        // not inject twice.
        if (!this.injected) {
            this.injected = true;
            ((DetailsFragment_GeneratedInjector) generatedComponent()).injectDetailsFragment((DetailsFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated for this fragment get a
        // context tied to it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerInstance() {
        FragmentComponentManager componentManager2 = this.componentManager;
        if (componentManager2 == null) {
            // This is double-checked locking. The volatile field gives a lock-free fast path, and
            // the re-read inside the lock stops two threads from each creating a manager.
            synchronized (this.componentManagerLock) {
                componentManager2 = this.componentManager;
                if (componentManager2 == null) {
                    componentManager2 = createComponentManager();
                    this.componentManager = componentManager2;
                }
            }
        }
        return componentManager2;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
