/*
 * Wraps a source flow. Collecting it hands the source a Bd.W_2 built around the caller's collector
 * and an int chosen by kind: 0 gives 2, 1 gives 5, 2 gives 27, and any other kind gives 28.
 * Whatever the source's collect returns, including the suspension marker, is passed back
 * unchanged.
 */
package app.form;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlow implements Flow {
   public final Bd.d0_2 source;
   /**
    * Fixed at construction, so every collect on one instance uses the same wrapper int.
    */
   public final int kind;

   public DelegatingFlow(Bd.d0_2 flow, int kind) {
      this.kind = kind;
      this.source = flow;
   }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
      switch (this.kind) {
         case 0: {
            Bd.W_2 wrapped = new Bd.W_2(collector, 2);
            return this.source.collect(wrapped, continuation);
         }
         case 1: {
            Bd.W_2 wrapped = new Bd.W_2(collector, 5);
            return this.source.collect(wrapped, continuation);
         }
         case 2: {
            Bd.W_2 wrapped = new Bd.W_2(collector, 27);
            return this.source.collect(wrapped, continuation);
         }
         default: {
            Bd.W_2 wrapped = new Bd.W_2(collector, 28);
            return this.source.collect(wrapped, continuation);
         }
      }
   }
}
