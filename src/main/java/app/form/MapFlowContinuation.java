package app.form;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for a Bd.W_2 emit. Its invokeSuspend stores the result, sets the top bit of label
 * and re-enters emit with a null value and itself.
 */
public final class MapFlowContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final Bd.W_2 collector;

   public MapFlowContinuation(Bd.W_2 collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added; the existing lower bits of label remain.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, this);
    }
}
