/*
 * Adapts pager position callbacks and boolean state callbacks into values emitted on one shared
 * ValueSubject.
 */
package app.search;

import flows.ValueObserver;
import flows.ValueSubject;

import events.EnabledListener;
import events.ValueListener;

import pager.PositionListener;

public final class ValueChangeForwarder implements PositionListener, EnabledListener, ValueListener {
    public final ValueSubject downstream;

    public ValueChangeForwarder(ValueSubject valueSubject) {
        this.downstream = valueSubject;
    }

    /**
     * Wraps both arguments in a new PagerScrollEvent on each call, so consumers compare events by
     * value.
     */
    @Override
    public void onPositionChanged(int position, boolean internalScroll) {
        ((ValueObserver) this.downstream).emit(new PagerScrollEvent(position, internalScroll));
    }

    public void emitState(boolean state) {
        ((ValueObserver) this.downstream).emit(Boolean.valueOf(state));
    }
}
