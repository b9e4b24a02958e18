/*
 * Connects DetailsPlaylogFragment to Hilt by keeping a context wrapper, a lazily created
 * FragmentComponentManager and an injected flag. Each onAttach overload first calls the
 * superclass, then builds the wrapper if it is missing, then performs a single injection through
 * DetailsPlaylogFragment_GeneratedInjector. Context lookups, layout inflation and the default
 * ViewModel factory all go through Hilt helpers bound to this fragment.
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

public abstract class Hilt_DetailsPlaylogFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The setting is queried only the first time the wrapper is built, so a later change
            // to it is not picked up.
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
        // Example: with no host and the flag false, null is returned and
        // initializeComponentContext is skipped. With the flag true, the method falls through and
        // returns the wrapper.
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
        if (!this.injected) {
            // Marking injected first keeps the fields from being assigned a second time if
            // onAttach runs again.
            this.injected = true;
            ((DetailsPlaylogFragment_GeneratedInjector) generatedComponent()).injectDetailsPlaylogFragment((DetailsPlaylogFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs after super.onAttach, so super.getContext already returns the host context
        // that the wrapper wraps.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerInstance() {
        // The volatile field is read once into a local, so when the manager already exists the
        // fast path costs a single volatile read.
        FragmentComponentManager componentManager2 = this.componentManager;
        if (componentManager2 == null) {
            synchronized (this.componentManagerLock) {
                componentManager2 = this.componentManager;
                if (componentManager2 == null) {
                    // createComponentManager is public and not final, so a subclass override
                    // decides which manager is cached here.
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
        // The check passes on first attach, when no wrapper exists yet. After that, it fails only
        // if FragmentComponentManager.findActivity of the wrapper is not this activity.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
