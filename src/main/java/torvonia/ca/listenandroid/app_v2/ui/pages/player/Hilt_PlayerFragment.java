/*
 * Wires the player fragment into Hilt's dependency injection. On attach, it wraps the host context
 * in a component context and then injects the fragment's members once through the fragment
 * component. The FragmentComponentManager is created lazily under a lock on the first call to
 * generatedComponent or componentManager. getContext and onGetLayoutInflater hand out the wrapped
 * context instead of the raw host, so the fragment and the views it inflates resolve the same
 * component. onAttach must have run before getContext can return a wrapper.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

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

public abstract class Hilt_PlayerFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built once, from the first attach or getContext call that finds a host context, and never
     * cleared afterward in this class; it stays null until then.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in lazyComponentManager sees an instance that
     * another thread fully published inside the lock.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag makes the second call a no-op.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext(), the unwrapped host. Calling this.getContext() here would
            // re-enter this method while componentContext is still null and recurse without end.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override
    public Context getContext() {
        // Before attach, null is returned unless the get-context fix is disabled.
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
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a repeated or re-entrant call returns early; if
        // injection throws, the flag stays true. The casts require the component to implement
        // PlayerFragment_GeneratedInjector and this instance to be a PlayerFragment.
        this.injected = true;
        ((PlayerFragment_GeneratedInjector) generatedComponent()).injectPlayerFragment((PlayerFragment) this);
    }

    @Override
    public void onAttach(Context context) {
        // Runs after super.onAttach, so super.getContext() already returns the host when the
        // wrapper is built, and members are injected only after the wrapper exists.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initializeComponentContext, so the check compares against a wrapper left
        // by an earlier attach rather than one built for this call.
        ContextWrapper contextWrapper = this.componentContext;
        // The condition holds on first attach, when no wrapper exists yet. It also holds when
        // dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of the existing wrapper is this same activity.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext needs a Context, so views inflated through this inflater get the ViewComponentManager.FragmentContextWrapper
        // wrapper built around the original inflater.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: the first caller creates the manager inside the lock, and later
     * callers see the non-null volatile field and skip the lock. Two threads racing on the first
     * call still end up sharing one manager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
