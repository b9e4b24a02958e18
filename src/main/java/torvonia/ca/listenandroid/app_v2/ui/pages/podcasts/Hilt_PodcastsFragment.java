/*
 * Connects the podcasts fragment to a Hilt component. On attach, it wraps the host context,
 * creates a per-fragment component manager and injects the concrete PodcastsFragment once.
 * getContext, the layout inflater and the default view model factory all go through this wrapper
 * or component, so views and view models share one object graph. initializeComponentContext builds
 * the wrapper lazily and is shared by getContext and both onAttach overloads. The component
 * manager is built lazily under a lock.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PodcastsFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding> implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked first null check in componentManager_2 sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so a second onAttach or a re-entrant inject skips injection.
     */
    private boolean injected = false;

    public Hilt_PodcastsFragment() {
        super();
    }

    /**
     * Runs only while componentContext is null. A later attach keeps the first wrapper, and
     * onAttach(Activity) checks that wrapper against the new activity.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same base context as the wrapper. Until this line runs, the flag stays
            // false.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    @Override
    public android.content.Context getContext() {
        // After detach the base context is null, so null is returned unless the flag is set, in
        // which case the earlier wrapper is returned. Before the first attach the flag is still
        // false, so this also returns null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models injected through Hilt can be created for this
        // fragment, with the default factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public GeneratedComponentManager componentManager() {
        return componentManager_2();
    }

    public final FragmentComponentManager componentManager_2() {
        // Double-checked locking: the lock is taken only while the manager is still null, so
        // concurrent callers create at most one manager.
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
     * Public and non-final so a subclass can supply its own manager; componentManager_2 calls it
     * at most once per instance.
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
        // Builds the wrapper on the first attach. A repeat attach with the same activity keeps the
        // existing one.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Both overloads initialize and inject. The null check and the injected flag make sure the
        // work happens only once, whichever overload runs first.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // The casts assume the component implements PodcastsFragment_GeneratedInjector and this
        // instance is a PodcastsFragment; otherwise a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((PodcastsFragment_GeneratedInjector) this.generatedComponent()).injectPodcastsFragment((PodcastsFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The cloned inflater carries a wrapper around this fragment, so views inflated through it
        // can reach the fragment's component.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
