/*
 * Suspend lambda bound to a FormFieldController. For each Boolean it applies a DeferredAction with
 * code 3 to the controller's formState. create copies the controller and the unboxed flag into a
 * new instance, and invoke runs that instance's invokeSuspend, which returns Unit without
 * suspending.
 */
package app.form;

import app.action.DeferredAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateChangeLambda extends SuspendLambda implements Function2 {
    public boolean Z$0;
    /**
     * Despite its name, this field holds the controller.
     */
    public final FormFieldController state;

    public StateChangeLambda(FormFieldController state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StateChangeLambda lambda = new StateChangeLambda(this.state, completion);
        // Unboxing throws NullPointerException for a null value.
        lambda.Z$0 = ((Boolean) value).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast throws ClassCastException before create if the argument is not a Boolean.
        return ((StateChangeLambda) this.create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B8.u0_2.K(value);
        boolean enabled = Z$0;

        FormFieldController state = this.state;

        DeferredAction action =
                new DeferredAction(
                        state,
                        enabled,
                        3
                );

        // One update per invocation; it is the only effect.
        state.formState.update(action);
        return Unit.INSTANCE;
    }
}
