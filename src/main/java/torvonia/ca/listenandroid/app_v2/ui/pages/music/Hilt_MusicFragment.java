/*
 * Lets MusicFragment receive Hilt injection. Attaching builds a context wrapper once and injects
 * through MusicFragment_GeneratedInjector once. A FragmentComponentManager is created lazily and
 * shared by generatedComponent and componentManager. The inflater, getContext and the default
 * ViewModel factory are swapped for Hilt-aware versions tied to this fragment.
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

public abstract class Hilt_MusicFragment<viewBinding extends androidx.viewbinding.ViewBinding> extends BaseFragment<viewBinding> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so a manager published under the lock is fully visible to threads taking the
     * unlocked fast path.
     */
    private volatile FragmentComponentManager componentManager;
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
        // Delegates to the cached manager, so the first call here also creates it.
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: for a detached fragment with the flag false, this returns null. With the flag
        // true, it returns the wrapper, building it if needed.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's DefaultViewModelFactories together with this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Only the first call injects; later calls from either onAttach overload return at
            // once.
            this.injected = true;
            ((MusicFragment_GeneratedInjector) generatedComponent()).injectMusicFragment((MusicFragment) this);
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
        // cloneInContext leaves the original inflater untouched and returns a copy bound to the
        // wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerInstance() {
        FragmentComponentManager componentManager2 = this.componentManager;
        if (componentManager2 == null) {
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
        // The check passes on first attach, since no wrapper exists yet. On a repeat, the
        // wrapper's activity must be this same activity, or IllegalStateException is thrown with
        // the given message.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
