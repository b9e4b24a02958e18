/*
 * Suspend lambda bound to a FormStepController. It applies a DeferredAction with code 1, carrying
 * the received Boolean, to the controller's formState. create copies the controller and the
 * unboxed flag into a fresh instance, and invoke runs its invokeSuspend, which returns Unit
 * without suspending.
 */
package app.form;

import app.action.DeferredAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValidityLambda extends SuspendLambda implements Function2 {
    public boolean Z$0;
    public final FormStepController state;

    public ValidityLambda(FormStepController state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ValidityLambda state = new ValidityLambda(this.state, completion);
        // Unboxing throws NullPointerException if the value is null.
        state.Z$0 = ((Boolean) value).booleanValue();
        return state;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast throws ClassCastException before create if the argument is not a Boolean.
        return ((ValidityLambda) this.create((Boolean) value, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B8.u0_2.K(value);
        boolean valid = this.Z$0;
        FormStepController controller = this.state;
        // Actually update the state object
        DeferredAction action = new DeferredAction(controller, valid, 1);
        // Exactly one update per invocation; nothing else happens.
        controller.formState.update(action);
        return Unit.INSTANCE;
    }
}
