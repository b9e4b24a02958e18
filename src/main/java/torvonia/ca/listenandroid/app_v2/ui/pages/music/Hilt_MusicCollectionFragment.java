/*
 * Gives MusicCollectionFragment its Hilt wiring: the first attach wraps the host context and then
 * fills the subclass's dependencies once through MusicCollectionFragment_GeneratedInjector. A
 * FragmentComponentManager is built on demand under a lock and cached, and it supplies the
 * component used for injection. getContext, onGetLayoutInflater and the ViewModel factory each
 * hand out Hilt-wrapped objects instead of the stock ones.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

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

public abstract class Hilt_MusicCollectionFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Null until first needed. Once set it is never reset in this class, and it is what the attach
     * check compares against.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    /**
     * One-shot guard; nothing in this class sets it back to false.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The guard limits both assignments to the first call; later calls leave the wrapper and
        // the flag untouched.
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
        // Null is returned only when both hold: no host context and the flag false. If either
        // fails, the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The stock factory is passed to DefaultViewModelFactories.getFragmentFactory together with this fragment instead of being
        // returned as is.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MusicCollectionFragment_GeneratedInjector) generatedComponent()).injectMusicCollectionFragment((MusicCollectionFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: superclass first, then the wrapper, then injection.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerInstance() {
        FragmentComponentManager componentManager2 = this.componentManager;
        if (componentManager2 == null) {
            // Only the thread that still finds the field null inside the lock creates the manager;
            // other threads reuse the one it stored.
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
        // The check fails only when a wrapper already exists and FragmentComponentManager.findActivity of it is not this activity.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
