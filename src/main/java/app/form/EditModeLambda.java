/*
 * Three-argument suspend lambda that maps an enabled flag and a ValidationStatus to a
 * FormFieldType, or to null. invoke builds a fresh instance per call, stores both inputs in its
 * fields and runs invokeSuspend at once. invokeSuspend never suspends and returns the type
 * directly.
 */
package app.form;

import app.error.IllegalEnumException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class EditModeLambda extends SuspendLambda implements Function3 {
   public boolean Z$0;
   public ValidationStatus status;

   public EditModeLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

    @Override
    public final Object invoke(Object value, Object status, Object continuation) {
        boolean enabled = (boolean) value;
        ValidationStatus validationStatus = (ValidationStatus) status;
        Continuation completion =
                (Continuation) continuation;
        EditModeLambda lambda =
                new EditModeLambda(3, completion);

        // Each call gets its own instance, so these fields belong to that call only.
        lambda.Z$0 = enabled;
        lambda.status = validationStatus;

        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        B8.u0_2.K(value);
       boolean enabled = Z$0;
       ValidationStatus status = this.status;
       // A null status yields null even when enabled is true.
       FormFieldType fieldType = null;
       if (status != null) {
           // The enabled flag wins over the status: enabled true with a status at ordinal 2 gives
           // EDIT, not ERROR.
           if (enabled) {
               fieldType = FormFieldType.EDIT;
           } else {
               int ordinal = status.ordinal();
               // Ordinal 0 gives null, 1 gives VALID and 2 gives ERROR; any later ordinal throws
               // IllegalEnumException.
               switch (ordinal) {
                   case 0:
                       fieldType = null;
                       break;
                   case 1:
                       fieldType = FormFieldType.VALID;
                       break;
                   case 2:
                       fieldType = FormFieldType.ERROR;
                       break;
                   default:
                       throw new IllegalEnumException(0);
               }
           }
       }

        return fieldType;
    }
}
