/*
 * Wraps the fragment's context in a Hilt component context and injects LiveFragment's members when
 * it attaches. On attach, initializeComponentContext builds the wrapper from the host context
 * once, and inject asks the lazily created FragmentComponentManager for its component. It then
 * casts that component to LiveFragment_GeneratedInjector to fill the fragment's fields. getContext
 * and onGetLayoutInflater hand out the wrapped context, so lookups and inflated views see the
 * component. The null check on componentContext and the injected flag let both onAttach overloads
 * run without building or injecting twice.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_LiveFragment extends BaseComposeFragment implements GeneratedComponentManager {
    /**
     * Built on first attach and kept for the fragment's lifetime; onAttach(Activity) uses it to
     * check that a later attach targets the same activity.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * volatile together with componentManagerLock gives double-checked lazy creation, so
     * concurrent callers all get the same manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Stops a second inject call from setting the members again, since both onAttach overloads
     * call inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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

    /**
     * Public and non-final so a subclass can supply its own manager; componentManager calls it
     * only while holding the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null, and this returns null as a plain fragment
        // would, unless the flag read at attach time disabled the fix.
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

    public void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call made during injection does not inject
            // twice.
            injected = true;
            ((LiveFragment_GeneratedInjector) generatedComponent()).injectLiveFragment((LiveFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws with this message if a retained fragment is reattached to an activity other than
        // the one its wrapper was built on.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a component context, so views inflated for this fragment can
        // reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
