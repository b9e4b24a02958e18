/*
 * Immutable value of identifier, range and count. Two instances are equal only when all three
 * match, and hashing and text are built from the same fields.
 */
package app.frequency;

import androidx.fragment.app.H0_2;

import app.receivers.ToStringHelper;

import wd.a_2;

public final class FrequencyConstraint {
    public final String identifier;
    public final long range;
    public final int count;

    /**
     * Parameter order is count, identifier, range, which differs from the field order.
     */
    public FrequencyConstraint(int count, String identifier, long range) {
        this.identifier = identifier;
        this.range = range;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrequencyConstraint)) {
            return false;
        }
        FrequencyConstraint other = (FrequencyConstraint) o;
        // A null identifier on this side throws NullPointerException; a null on the other side
        // just yields false through String.equals.
        if (!this.identifier.equals(other.identifier)) {
            return false;
        }
        int i = a_2.d;
        return this.range == other.range && this.count == other.count;
    }

    @Override
    public final int hashCode() {
        // The identifier hash times 31 is mixed with range by ToStringHelper.mixLong, then count
        // is added; Integer.hashCode(3) is 3, so a count of 3 adds exactly 3.
        int hashCode = this.identifier.hashCode() * 31;
        int i = a_2.d;
        return Integer.hashCode(this.count) + ToStringHelper.mixLong(hashCode, 31, this.range);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FrequencyConstraint(identifier=");
        sb.append(this.identifier);
        sb.append(", range=");
        sb.append((Object) a_2.k(this.range));
        sb.append(", count=");
        return H0_2.r(sb, this.count, ')');
    }
}
