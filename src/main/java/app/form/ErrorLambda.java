/*
 * Suspend lambda bound to a FormFieldController. It applies a DeferredAction with code 4, carrying
 * the Boolean it receives, to the controller's formState. create stores the unboxed flag in a new
 * instance, and invoke runs that instance's invokeSuspend, which returns Unit without suspending.
 */
package app.form;

import app.action.DeferredAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorLambda extends SuspendLambda implements Function2 {
   public boolean Z$0;
   /**
    * Despite its name, this field holds the controller, not a state value.
    */
   public final FormFieldController state;

   public ErrorLambda(FormFieldController state, Continuation completion) {
      super(2, completion);
      this.state = state;
   }

    @Override
    public final Continuation create(Object value, Continuation completion) {
      ErrorLambda lambda = new ErrorLambda(this.state, completion);
      // Unboxing throws NullPointerException for a null value.
      lambda.Z$0 = ((Boolean)value).booleanValue();
      return (Continuation)lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
      return ((ErrorLambda)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B8.u0_2.K(value);

       boolean enabled = this.Z$0;

       FormFieldController controller = this.state;

       DeferredAction action = new DeferredAction(
           controller,
           enabled,
           4
       );

       // One update is applied per invocation.
       controller.formState.update(action);
       return Unit.INSTANCE;
    }
}
