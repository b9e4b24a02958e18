/*
 * Marker type that extends Provider with no added methods; SingleCheckProvider.of accepts it for
 * wrapping.
 */
package app.di.scoped;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {
}
