/*
 * Resumption frame for the owner's e method. It keeps the current state, the iterator and the
 * entry across suspension. On resume it stores the value, sets the sign bit of label, and calls e
 * with null and itself.
 */
package app.cache;

import java.util.Iterator;

public final class IteratorContinuation extends Zb.c_2 {
    public IterationState current;
    public Iterator iterator;
    public final Bd.r_2 this$0;
    public IterationEntry entry;
    public Object result;
    public int label;

    public IteratorContinuation(Bd.r_2 owner, Xb.d_2 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.e(null, this);
    }
}
