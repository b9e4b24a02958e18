/*
 * Base Application that owns the app's singleton component and injects the concrete Application's
 * fields on creation.
 */
package torvonia.ca.listenandroid.app_v2;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_Application extends android.app.Application implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * ApplicationComponentManager calls this supplier to build SingletonC, seeding it with this
     * Application as the app context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerApplication_HiltComponents_SingletonC.builder().applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_Application.this)).build();
        }
    });
    private boolean injected = false;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return applicationComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The injected flag stops a second injection if hiltInternalInject is called again. The
        // cast below needs the runtime object to be Application.
        if (!this.injected) {
            this.injected = true;
            ((Application_GeneratedInjector) generatedComponent()).injectApplication((Application) this);
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so subclass code that runs after its own
        // super.onCreate call sees the injected fields.
        hiltInternalInject();
        super.onCreate();
    }

    public final ApplicationComponentManager applicationComponentManager() {
        return this.componentManager;
    }
}
