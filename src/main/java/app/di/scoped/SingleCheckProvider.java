/*
 * Wraps a ScopedProvider so that, once its get succeeds, every later call returns the cached
 * result. A volatile fast path returns a filled value without locking, and a synchronized slow
 * path fills it.
 */
package app.di.scoped;

import javax.inject.Provider;

public final class SingleCheckProvider implements Provider {
    /**
     * Sentinel marking an unfilled value; a separate object, so a provider returning null still
     * counts as filled.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider provider;
    public volatile Object value;

    public static Provider of(ScopedProvider scopedProvider) {
        // An instance already of this type is returned as is rather than wrapped twice.
        if ((Object) scopedProvider instanceof SingleCheckProvider) {
            return scopedProvider;
        }
        SingleCheckProvider singleCheckProvider = new SingleCheckProvider();
        singleCheckProvider.value = UNINITIALIZED;
        singleCheckProvider.provider = scopedProvider;
        return singleCheckProvider;
    }

    @Override
    public final Object get() {
        Object current = this.value;
        Object uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        Object result;
        synchronized (this) {
            result = this.value;
            if (result == uninitialized) {
                result = this.provider.get();
                // Reading value again after provider.get catches a recursive get that filled it in
                // the meantime; an equal result is accepted and a different one throws.
                Object reentrantValue = this.value;
                if (reentrantValue == uninitialized || reentrantValue == result) {
                    this.value = result;
                    // Dropping the provider lets it be collected; it is never called again once
                    // value is set.
                    this.provider = null;
                } else {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + reentrantValue + " & " + result + ". This is likely due to a circular dependency.");
                }
            }
        }
        return result;
    }
}
