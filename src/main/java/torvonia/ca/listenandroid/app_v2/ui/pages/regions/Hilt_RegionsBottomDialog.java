package torvonia.ca.listenandroid.app_v2.ui.pages.regions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseBottomDialog;

import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.W1_2;

import kb.j_2;
import kb.n_2;

import mb.b_2;

import w4.r_2;

/**
 * Base for RegionsBottomDialog. It creates the component lazily and injects the dialog on its
 * first attach.
 */
public abstract class Hilt_RegionsBottomDialog extends BaseBottomDialog implements b_2 {
    private ContextWrapper componentContext;

    private volatile j_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_RegionsBottomDialog() {
        super();
    }

    /**
     * The wrapper and the flag are captured together, only on the first call. Later calls keep the
     * first context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new n_2(super.getContext(), this);
            disableGetContextFix = C1_2.B(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Returns null while no host context exists, unless the flag set at initialization keeps
        // handing out the earlier wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return r_2.q(
                this, super.getDefaultViewModelProviderFactory());
    }

    public b_2 componentManager() {
        return componentManager_2();
    }

    public final j_2 componentManager_2() {
        // The volatile field plus the lock ensure only one manager is created, even when threads
        // race on first use.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public j_2 createComponentManager() {
        return new j_2(this);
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
        W1_2.k(
                componentContext == null
                        || j_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // The flag is set before injecting, so repeated attaches or a thrown injection never run
        // it a second time.
        if (!injected) {
            injected = true;
            ((RegionsBottomDialog_GeneratedInjector) this.generatedComponent()).injectRegionsBottomDialog((RegionsBottomDialog) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the parent inflater around a new wrapper bound to this dialog.
        return layoutInflater.cloneInContext(
                new n_2(layoutInflater, this));
    }

}
