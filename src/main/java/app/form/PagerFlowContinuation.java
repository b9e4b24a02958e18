package app.form;

import app.dispatch.DispatchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for a DispatchingCollector's emit. Resuming it saves the result, sets the sign bit
 * of label and re-enters emit with a null value and this continuation.
 */
public final class PagerFlowContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DispatchingCollector collector;

   public PagerFlowContinuation(DispatchingCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the top bit changes; the lower bits of label are kept.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, this);
    }
}
