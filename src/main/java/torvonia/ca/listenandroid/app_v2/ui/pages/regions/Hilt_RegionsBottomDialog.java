/*
 * Connects the regions bottom dialog to a Hilt component. It lazily wraps the host context,
 * creates a component manager under a lock and injects the concrete RegionsBottomDialog on the
 * first attach. getContext, the layout inflater and the default view model factory all use that
 * wrapper or component, so everything built for the dialog draws from one object graph.
 * initializeComponentContext and the injected flag keep setup to a single pass, even when more
 * than one attach path runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.regions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseBottomDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RegionsBottomDialog extends BaseBottomDialog implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked null check in componentManager_2 reads a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Flipped before the injector runs, so a repeated or re-entrant inject does nothing.
     */
    private boolean injected = false;

    public Hilt_RegionsBottomDialog() {
        super();
    }

    /**
     * Builds the wrapper only while it is null. After that the first wrapper stays, and
     * onAttach(Activity) rejects a different activity.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Until this line runs, disableGetContextFix keeps its default of false.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Once detached, or before the first attach, this returns null. The exception is when the
        // flag was set at initialization, in which case the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models injected through Hilt resolve for this dialog,
        // with the default factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public GeneratedComponentManager componentManager() {
        return componentManager_2();
    }

    public final FragmentComponentManager componentManager_2() {
        // Only the first caller that sees null creates the manager inside the lock. Others either
        // skip the lock or find it already set on the second check.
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
     * Non-final hook for supplying a different manager; componentManager_2 calls it at most once.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if initializeComponentContext() has been called already, and that
        // initializeComponentContext() was not called with a different activity context.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Reuses the existing wrapper if the same activity attaches again; otherwise creates it
        // now.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Also initializes and injects, so setup happens whichever overload runs. The guards make
        // a second pass a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // The casts require the component to implement RegionsBottomDialog_GeneratedInjector and
        // this object to be a RegionsBottomDialog; otherwise ClassCastException.
        if (!injected) {
            injected = true;
            ((RegionsBottomDialog_GeneratedInjector) this.generatedComponent()).injectRegionsBottomDialog((RegionsBottomDialog) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The clone is bound to a wrapper around this dialog, so views it inflates can reach the
        // dialog's component.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
