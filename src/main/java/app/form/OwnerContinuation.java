package app.form;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for the static FormPresenter.process. On resume it stores the result, sets the top
 * bit of label and calls process with owner, a null argument and itself.
 */
public final class OwnerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   /**
    * Not written by this class.
    */
   public FormPresenter target;
   public final FormPresenter owner;

   public OwnerContinuation(FormPresenter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return FormPresenter.process(this.owner, null, this);
    }
}
