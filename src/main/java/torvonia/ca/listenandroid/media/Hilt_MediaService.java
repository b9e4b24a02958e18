/*
 * Base class for MediaService that owns its Hilt ServiceComponentManager and performs field
 * injection. The manager is built once on first use and serves generatedComponent(). inject()
 * casts that component to MediaService_GeneratedInjector and casts this to MediaService, so the
 * concrete subclass must be MediaService. A flag limits injection to one run per instance.
 */
package torvonia.ca.listenandroid.media;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import androidx.media3.session.MediaLibraryService;

public abstract class Hilt_MediaService extends MediaLibraryService implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that a thread which skips the lock still sees a fully built manager.
    */
   private volatile ServiceComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.getOrCreateComponentManager().generatedComponent();
   }

   public GeneratedComponentManager componentManager() {
      return this.getOrCreateComponentManager();
   }

   public ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
   }

   public Hilt_MediaService() {
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before the injector runs, so a reentrant call during injection does
         // nothing.
         this.injected = true;
         ((MediaService_GeneratedInjector)this.generatedComponent()).injectMediaService((MediaService)this);
      }
   }

   @Override
   public void onCreate() {
      // Fields are injected before super.onCreate(), so MediaLibraryService's setup, and any
      // overrides it calls, find them already set.
      this.inject();
      super.onCreate();
   }

   // lazily creates the component manager with double-checked locking
   public final ServiceComponentManager getOrCreateComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
