package torvonia.ca.listenandroid.app_v2.ui.pages.music;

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
 * Only MusicCollectionFragment may extend this, since inject() casts this to it.
 */
public abstract class Hilt_MusicCollectionFragment<viewBinding extends r4.a_2> extends BaseFragment<viewBinding> implements mb.b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile j_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is created by whichever of getContext() or an onAttach overload gets
            // here first. It is never replaced or cleared afterwards.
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
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The stock factory is passed to r_2.q together with this fragment instead of being
        // returned as is.
        return r_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // This is a plain boolean guard, so injection happens once per instance no matter how many
        // attach callbacks fire.
        if (!this.injected) {
            this.injected = true;
            ((MusicCollectionFragment_GeneratedInjector) generatedComponent()).injectMusicCollectionFragment((MusicCollectionFragment) this);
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
        return onGetLayoutInflater.cloneInContext(new n_2(onGetLayoutInflater, this));
    }

    /**
     * componentManager() and generatedComponent() both go through here, so they always share one
     * instance.
     */
    public final j_2 componentManagerInstance() {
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
        // The check fails only when a wrapper already exists and j_2.b of it is not this activity.
        W1_2.k(this.componentContext == null || j_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
