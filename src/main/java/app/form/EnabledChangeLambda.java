/*
 * Two-argument suspend lambda bound to a FormFieldState. Given a Boolean, it applies a
 * StateUpdateAction to formState. invoke calls create to copy the state and the unboxed flag into
 * a fresh instance, then runs invokeSuspend, which returns Unit without suspending.
 */
package app.form;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnabledChangeLambda extends SuspendLambda implements Function2 {
    public boolean Z$0;
    public final FormFieldState state;

    public EnabledChangeLambda(FormFieldState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EnabledChangeLambda lambda = new EnabledChangeLambda(this.state, completion);
        // Unboxing throws NullPointerException if value is null.
        lambda.Z$0 = ((Boolean) value).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((EnabledChangeLambda) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B8.u0_2.K(value);
        boolean enabled = Z$0;
        FormFieldState state = this.state;
        // The arguments go state first, then flag, the reverse of the order used in
        // ControlCollector.
        StateUpdateAction action = new StateUpdateAction(state, enabled);
        state.formState.update(action);
        return Unit.INSTANCE;
    }
}
