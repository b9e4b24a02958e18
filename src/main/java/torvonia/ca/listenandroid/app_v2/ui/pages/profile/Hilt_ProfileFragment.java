/*
 * Base for ProfileFragment that ties a Hilt fragment component into the fragment lifecycle.
 * Attaching wraps the host context and injects the fragment's fields through the lazily created
 * component manager, guarded so that it happens once. The wrapped context is what getContext and
 * the cloned layout inflater expose, and view models are built through a Hilt factory. Reattaching
 * a wrapped instance to another activity fails a state check.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseComposeFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ProfileFragment extends BaseComposeFragment implements GeneratedComponentManager {

   /**
    * Built on the first attach, or on a getContext call that has a base context, and reused from
    * then on.
    */
   private ContextWrapper componentContext;

   private volatile FragmentComponentManager componentManager;

   private final Object componentManagerLock = new Object();

   private boolean injected = false;

   /**
    * Remains false before the wrapper exists, which keeps getContext returning null while no base
    * context is present.
    */
   private boolean disableGetContextFix;

   private void initializeComponentContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Captured once, from the same base context used for the wrapper.
         disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public GeneratedComponentManager componentManager() {
      return getComponentManager();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Stay detached-looking until a base context exists, unless the fix is disabled
      if (super.getContext() == null && !disableGetContextFix) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass default is passed in so Hilt's factory can delegate view models it does not
      // provide.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Runs injection only on its first call, whichever onAttach overload triggers it; the cast
    * fails unless the runtime class is ProfileFragment.
    */
   public void inject() {
      if (!injected) {
         // Flag is set before injecting, so an exception thrown during injection is not retried on
         // a later attach.
         injected = true;
         ((ProfileFragment_GeneratedInjector) generatedComponent())
             .injectProfileFragment((ProfileFragment) this);
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // super.onAttach has now supplied the base context, so the wrapper can be built before
      // fields are injected ahead of onCreate.
      initializeComponentContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Returns a copy of the inflater whose context wraps it together with this fragment, so
      // inflated views can reach the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager getComponentManager() {
      // The volatile field allows a lock-free fast path; the recheck under the lock keeps
      // createComponentManager to a single call when threads race.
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
      // A fragment already wrapped for one activity must not be attached to another
      ContextWrapper wrappedContext = componentContext;
      // Succeeds if no wrapper was built yet, or if the wrapper's activity is the one attaching
      // now; any other activity fails the check with this message.
      Preconditions.checkState(wrappedContext == null
          || FragmentComponentManager.findActivity(wrappedContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be"
          + " retained.");
      initializeComponentContext();
      inject();
   }
}
