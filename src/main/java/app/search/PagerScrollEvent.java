/*
 * Immutable value pairing a pager position with whether the scroll was internal, with equals,
 * hashCode and toString all based on both fields.
 */
package app.search;

import app.receivers.ToStringHelper;

public final class PagerScrollEvent {
    public final boolean internalScroll;
    public final int position;

    public PagerScrollEvent(int position, boolean internalScroll) {
        this.position = position;
        this.internalScroll = internalScroll;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PagerScrollEvent) {
                PagerScrollEvent pagerScrollEvent = (PagerScrollEvent) other;
                // Equal only when both fields match; any object that is not a PagerScrollEvent,
                // including null, is unequal.
                if (this.position != pagerScrollEvent.position || this.internalScroll != pagerScrollEvent.internalScroll) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares. Example: position 2 with
        // internalScroll false gives 2 * 31 + 1237 = 1299.
        return Boolean.hashCode(this.internalScroll) + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("PagerScrollEvent(position=").append(this.position).append(", isInternalScroll="), this.internalScroll, ')');
    }
}
