/*
 * Base for OnboardingFragment that ties Hilt injection to the fragment lifecycle. On attach it
 * wraps the host context in a component context, then injects fields once through a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapper, so lookups
 * through the fragment's context reach the fragment's component. The default ViewModel factory is
 * routed through Hilt's factories. Each onAttach builds the wrapper before calling inject.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OnboardingFragment extends BaseComposeFragment implements GeneratedComponentManager {
    /**
     * Stays null until first initialized, then is kept for the fragment's lifetime.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_OnboardingFragment() {
    }

    private void initializeComponentContext() {
        // The null check means later calls keep the first wrapper and the fix flag read with it.
        // onAttach(Activity) relies on that stored wrapper to compare activities.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    public final FragmentComponentManager componentManagerInternal() {
        // The volatile read skips the lock once the manager is set. The second check under
        // componentManagerLock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // disableGetContextFix stays false until the component context is initialized. So unless
        // that flag was set, a null base context, as before attach or after detach, yields null
        // rather than the stored wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call inject, and the flag limits injection to one run. It is set
        // before injecting, so an injection that throws is not retried.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OnboardingFragment_GeneratedInjector) generatedComponent()).injectOnboardingFragment((OnboardingFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component wrapper lets views inflated by this fragment
        // resolve the fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The condition holds on first attach, or when FragmentComponentManager.findActivity of the stored wrapper is this same
        // activity. Re-attaching to a different activity fails it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
