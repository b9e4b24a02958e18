/*
 * Bundles a FrequencyLimitManager with a raw List of constraints; both are public final and stored
 * exactly as passed.
 */
package app.frequency;

import java.util.List;

public final class ConstraintBundle {
    public final FrequencyLimitManager resolver;
    public final List constraints;

    public ConstraintBundle(FrequencyLimitManager resolver, List constraints) {
        this.resolver = resolver;
        this.constraints = constraints;
    }
}
