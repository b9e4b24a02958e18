/*
 * Continuation that stores a resumed result and re-enters RetryOwner.run with itself, so the owner
 * can continue its suspended work.
 */
package app.ui.composables;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    public final RetryOwner owner;
    public Continuation continuation;
    public Object result;
    public int label;
    public ResultHolder resultHolder;

    public RetryContinuation(RetryOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
