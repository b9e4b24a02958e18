/*
 * Suspend predicate that reports whether a RestoreState value equals RESTORED. invoke builds a
 * fresh instance holding the value through create, then runs its body at once with Tb.B_2.a. The
 * body passes its input to B8.u0_2.K and returns the comparison as a boxed Boolean without ever
 * suspending.
 */
package app.cache;

public final class RestoredStateLambda extends Zb.i_2 implements gc.n_2 {
    public Object state;

    public RestoredStateLambda(int arity, Xb.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Xb.d_2 create(Object value, Xb.d_2 continuation) {
        RestoredStateLambda restoredStateLambda = new RestoredStateLambda(2, continuation);
        restoredStateLambda.state = value;
        return restoredStateLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // An argument that is not a RestoreState fails here with ClassCastException before any
        // comparison.
        return ((RestoredStateLambda) create((RestoreState) value, (Xb.d_2) continuation)).invokeSuspend(Tb.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Yb.a_2 coroutineSingletons = Yb.a_2.COROUTINE_SUSPENDED;
        B8.u0_2.K(value);
        return Boolean.valueOf((RestoreState) this.state == RestoreState.RESTORED);
    }
}
