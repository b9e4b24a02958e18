/*
 * Suspend lambda bound to a FormFieldState that turns each Boolean into a DeferredAction with code
 * 2 and applies it to formState. Unlike its sibling lambdas, invoke discards what invokeSuspend
 * returns and hands back Unit.INSTANCE itself.
 */
package app.form;

import app.action.DeferredAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnabledSuspendLambda extends SuspendLambda implements Function2 {
   public boolean Z$0;
   public final FormFieldState state;

   public EnabledSuspendLambda(FormFieldState state, Continuation completion) {
      super(2, completion);
      this.state = state;
   }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EnabledSuspendLambda lambda = new EnabledSuspendLambda(this.state, completion);
        // Auto-unboxing stores the primitive, so a null Boolean fails here with
        // NullPointerException.
        lambda.Z$0 = (Boolean) value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean enabled = (Boolean) value;
        // The result is discarded; a null value already fails here, before create runs.
        enabled.booleanValue();
        EnabledSuspendLambda lambda = (EnabledSuspendLambda) create(enabled, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B8.u0_2.K(value);

        boolean enabled = Z$0;

        FormFieldState state =
                this.state;

        // The trailing code 2 is what sets this action apart from the 1, 3 and 4 variants built by
        // ValidityLambda, StateChangeLambda and ErrorLambda.
        state.formState.update(
                new DeferredAction(
                        state,
                        enabled,
                        2
                )
        );

        return Unit.INSTANCE;
    }
}
