package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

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

import mb.b_2;

import w4.r_2;

/**
 * Base for PodcastsFragment. It builds its component lazily and injects the fragment once, on the
 * first attach.
 */
public abstract class Hilt_PodcastsFragment<viewBinding extends r4.a_2> extends BaseFragment<viewBinding> implements b_2 {
    private ContextWrapper componentContext;

    private volatile j_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_PodcastsFragment() {
        super();
    }

    /**
     * Runs its body at most once per instance. Later calls keep the first wrapped context and the
     * flag read with it.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new n_2(super.getContext(), this);
            disableGetContextFix = C1_2.B(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    @Override
    public android.content.Context getContext() {
        // Before attach, super.getContext() is null and the flag is still false, so callers get
        // null. After detach, the earlier wrapper is returned only if disableGetContextFix was set
        // when it was built.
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
        // Double-checked locking. The field is volatile, so a thread that sees it non-null also
        // sees a fully built manager.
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
        // Both onAttach overloads call inject(), and the flag keeps injection to one run. It is
        // set before the call, so a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((PodcastsFragment_GeneratedInjector) this.generatedComponent()).injectPodcastsFragment((PodcastsFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call returns a fresh clone built around the parent inflater and this fragment.
        return layoutInflater.cloneInContext(
                new n_2(layoutInflater, this));
    }
}
