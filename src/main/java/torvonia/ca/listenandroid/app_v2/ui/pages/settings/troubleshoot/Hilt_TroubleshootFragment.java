/*
 * Sets up dependency injection for the troubleshoot fragment: on attach it wraps the host context,
 * then injects members once through the component that lazyComponentManager builds on first use.
 * Both onAttach overloads run the same two steps, initializeComponentContext then inject. The
 * wrapper they create is what getContext returns and what onGetLayoutInflater hands to cloned
 * inflaters. The component manager is shared across threads through double-checked locking, while
 * the context wrapper and the injected flag are plain fields set on attach.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot;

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

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_TroubleshootFragment<viewBinding extends ViewBinding> extends BaseFragment<viewBinding>
        implements GeneratedComponentManager
{
    /**
     * Created on the first attach and then kept, so later calls to initializeComponentContext
     * leave the first wrapper in place.
     */
    private ContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the cached wrapper even after the base context has
     * become null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked null check in lazyComponentManager sees a fully built manager
     * written by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject, so a second onAttach call does not inject members again.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Creates the FragmentComponentManager that will be used by this Fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If the base context is gone and the fix is enabled, this returns null as the base
        // fragment would, rather than the old wrapper.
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
            // Set before the injector runs, so a call to inject made during injection is skipped.
            injected = true;
            ((TroubleshootFragment_GeneratedInjector) this.generatedComponent()).injectTroubleshootFragment((TroubleshootFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapper so that views inflated by this fragment can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the {@code FragmentComponentManager} that stores the component returned by {@link
     * #generatedComponent()}.
     */
    public final FragmentComponentManager lazyComponentManager() {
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext runs, so only a wrapper from an earlier attach is
        // compared with the new activity.
        ContextWrapper wrapper = componentContext;
        // A fragment that is already wrapped must be attached to the same activity again.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                """
                        onAttach called multiple times with different Context! \
                        Hilt Fragments should not be retained."""
        );
        initializeComponentContext();
        inject();
    }
}
