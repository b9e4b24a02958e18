/*
 * Stores the resumed value, sets label's top bit and re-enters FrequencyLimitManager.updateLimits
 * with null and itself.
 */
package app.frequency;

import Tb.o_2;

import Yb.a_2;

import Zb.c_2;

public final class ResolveContinuation extends c_2 {
    public Object result;
    public int label;
    public final FrequencyLimitManager resolver;

    public ResolveContinuation(FrequencyLimitManager frequencyLimitManager, c_2 continuationImpl) {
        super(continuationImpl);
        this.resolver = frequencyLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        Object updateLimits = this.resolver.updateLimits(null, this);
        // COROUTINE_SUSPENDED passes through unwrapped; any other value is wrapped in a new o_2.
        return updateLimits == a_2.COROUTINE_SUSPENDED ? updateLimits : new o_2(updateLimits);
    }
}
