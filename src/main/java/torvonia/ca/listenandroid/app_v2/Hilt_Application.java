package torvonia.ca.listenandroid.app_v2;

import kb.g_2;
import kb.h_2;

public abstract class Hilt_Application extends android.app.Application implements mb.b_2 {
    /**
     * Builds the singleton component with this Application as its context module.
     */
    private final g_2 componentManager = new g_2(new h_2() {
        @Override
        public Object get() {
            return DaggerApplication_HiltComponents_SingletonC.builder().applicationContextModule(new lb.a_2(Hilt_Application.this)).build();
        }
    });
    private boolean injected = false;

    public mb.b_2 componentManager() {
        return applicationComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The flag makes injection run only once, even if this method is called again.
        if (!this.injected) {
            this.injected = true;
            ((Application_GeneratedInjector) generatedComponent()).injectApplication((Application) this);
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when subclass
        // onCreate code runs.
        hiltInternalInject();
        super.onCreate();
    }

    public final g_2 applicationComponentManager() {
        return this.componentManager;
    }
}
