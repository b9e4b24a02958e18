/*
 * Resume point for FrequencyLimitManager.flushPending$v2: it stores the resumed value, marks label
 * and re-enters that method with itself, returning its result unwrapped.
 */
package app.frequency;

import java.util.Iterator;

import Zb.c_2;

public final class IterateContinuation extends c_2 {
    public FrequencyLimitManager currentResolver;
    public Iterator iterator;
    public Object result;
    /**
     * Setting the top bit on resume leaves label's lower bits intact.
     */
    public int label;
    public final FrequencyLimitManager resolver;

    public IterateContinuation(FrequencyLimitManager frequencyLimitManager, c_2 continuationImpl) {
        super(continuationImpl);
        this.resolver = frequencyLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.resolver.flushPending$v2(this);
    }
}
