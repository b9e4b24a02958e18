// Stand-in for the Zendesk Support SDK (zendesk.core, zendesk.support), which no registry here serves: only
// the members the app calls, written from those callers. It keeps the settings it is given, reaches no
// support desk and sends nothing; its request screen says that support is not available.
package zendesk.support;

import zendesk.core.Zendesk;

/** The Support module, set up from an initialised [Zendesk]. */
public enum Support {
    INSTANCE;

    private boolean initialized;

    public void init(Zendesk zendesk) {
        if (!zendesk.isInitialized()) {
            throw new IllegalStateException("Zendesk must be initialised before Support");
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
