package app.form;

import app.model.FormSubmission;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for StateUpdater.update. When resumed it stores the result, sets the top bit of
 * label and calls update again with a null value and itself.
 */
public final class StateContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   /**
    * The owner and state fields are not written by this class.
    */
   public FormViewModel owner;
   public FormSubmission state;
   public final StateUpdater collector;

   public StateContinuation(StateUpdater collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR leaves the lower bits of label intact.
      this.label |= Integer.MIN_VALUE;
      return this.collector.update((Object)null, this);
    }
}
