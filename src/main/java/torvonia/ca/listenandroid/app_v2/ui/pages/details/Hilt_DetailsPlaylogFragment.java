package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment;

import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.W1_2;

import kb.j_2;
import kb.n_2;

import w4.r_2;

/**
 * Only DetailsPlaylogFragment may extend this: inject() casts this to it, and casts the component
 * to DetailsPlaylogFragment_GeneratedInjector.
 */
public abstract class Hilt_DetailsPlaylogFragment<viewBinding extends r4.a_2> extends BaseFragment<viewBinding> implements mb.b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile j_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new n_2(super.getContext(), this);
            this.disableGetContextFix = C1_2.B(super.getContext());
        }
    }

    public mb.b_2 componentManager() {
        return componentManagerInstance();
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null comes back only when the host context is gone and disableGetContextFix is off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return r_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DetailsPlaylogFragment_GeneratedInjector) generatedComponent()).injectDetailsPlaylogFragment((DetailsPlaylogFragment) this);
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
        // Each call makes a new wrapper that holds this fragment, so inflated views get that
        // wrapper rather than the inflater's own context.
        return onGetLayoutInflater.cloneInContext(new n_2(onGetLayoutInflater, this));
    }

    public final j_2 componentManagerInstance() {
        // This is double-checked locking. Because the field is volatile, the first read without
        // the lock sees a fully built instance.
        j_2 componentManager2 = this.componentManager;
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
        // The check passes on first attach, when no wrapper exists yet. After that, it fails only
        // if j_2.b of the wrapper is not this activity.
        W1_2.k(this.componentContext == null || j_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
