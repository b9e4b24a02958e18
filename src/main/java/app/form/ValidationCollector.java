/*
 * Reacts to flow values for a FormStepController, choosing among five branches by kind. Kinds 0
 * and 1 compute a button flag from the configured ButtonBehavior list and push a FlagAction, with
 * first argument 1 or 0, into buttonState. Kind 2 applies a ControlAction to formState. Kind 3
 * puts a StateAction into buttonState. Any other kind receives a FormAction and FormState pair,
 * may update buttonState, then runs the action's handler. Only that last branch can suspend.
 */
package app.form;

import app.config.ButtonInfo;
import app.control.ControlAction;
import app.model.FormAction;
import app.model.FormState;
import app.model.FormSubmission;
import app.model.SharedState;
import app.types.ButtonBehavior;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValidationCollector implements FlowCollector {
   public final FormStepController state;
   public final int kind;

   public ValidationCollector(FormStepController state, int kind) {
      this.kind = kind;
      this.state = state;
   }

    @Override
    public Object emit(Object value, Continuation continuation) {
        FormStepController fieldState = this.state;
       switch (this.kind) {
            case 0: {
                FormSubmission submission = (FormSubmission) value;
                List behaviors = ((ButtonInfo) fieldState.config).behaviors;
                // Without a behaviors list, no flag is pushed.
                if (behaviors != null) {
                    boolean enabled = true;
                    SharedState sharedState = fieldState.formState;
                    FormState current;
                    boolean isInSubmission;
                    // If the shared state or its current value is null, isInSubmission defaults to
                    // true.
                    if (sharedState != null && (current = (FormState) sharedState.flow.getValue()) != null) {
                        isInSubmission = current.enabled;
                    } else {
                        isInSubmission = true;
                    }

                    boolean hasNext = behaviors.contains(ButtonBehavior.PAGER_NEXT);

                    boolean hasPrevious = behaviors.contains(ButtonBehavior.PAGER_PREVIOUS);

                    // The flag comes out true exactly when the button has PAGER_NEXT and a next
                    // page exists, or has PAGER_PREVIOUS and pageIndex is above 0. For example,
                    // with only PAGER_NEXT, pageIndex 0 and no next page, every group holds and
                    // the result is false; if a next page exists, the result is true.
                    boolean isNextEnabled = (!isInSubmission || !hasNext || !hasPrevious
                            || !submission.hasNext() && submission.pageIndex <= 0)
                            && (!hasNext || !submission.hasNext())
                            && (!hasPrevious || submission.pageIndex <= 0) ? false : enabled;

                    FlagAction action = new FlagAction(1, isNextEnabled);
                    fieldState.buttonState.update(action);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                FormState formState = (FormState) value;
                List behaviors = ((ButtonInfo) fieldState.config).behaviors;
                // Without a behaviors list, no flag is pushed.
                if (behaviors != null) {
                    boolean isEnabled = true;
                    SharedState sharedState = fieldState.formState;
                    FormState current;
                    boolean canCommit;
                    // If the shared state or its value is missing, canCommit defaults to true.
                    // Note that canCommit reads the shared flow's current value, while the rest of
                    // the rule reads the incoming formState.
                    if (sharedState != null && (current = (FormState) sharedState.flow.getValue()) != null) {
                        canCommit = current.enabled;
                    } else {
                        canCommit = true;
                    }

                    boolean hasValidation = behaviors.contains(ButtonBehavior.FORM_VALIDATION);

                    boolean hasSubmission = behaviors.contains(ButtonBehavior.FORM_SUBMISSION);

                    boolean isValid;
                    // This starts as false only when validation is configured and the incoming
                    // state is invalid.
                    if (hasValidation && !formState.isValid()) {
                        isValid = false;
                    } else {
                        isValid = true;
                    }

                    // With canCommit true, the outcome depends on the two behaviors. Both set
                    // means valid and not yet submitted. Validation only keeps the validity
                    // result. Submission only means not yet submitted. Neither set copies
                    // formState.enabled. For example, with FORM_SUBMISSION only and submitted
                    // true, the flag is false.
                    if (canCommit) {
                        if (hasSubmission && hasValidation) {
                            if (formState.submitted || !isValid) {
                                isValid = false;
                            } else {
                                isValid = true;
                            }
                        } else if (!hasSubmission) {
                            if (!hasValidation) {
                                isValid = formState.enabled;
                            }
                        } else if (formState.submitted) {
                            isValid = false;
                        } else {
                            isValid = true;
                        }
                        if (!isValid) {
                            isEnabled = false;
                        }
                    } else {
                        // Whenever canCommit is false, the button is disabled regardless of
                        // behaviors.
                        isEnabled = false;
                    }

                    FlagAction flagAction = new FlagAction(
                            0,
                            isEnabled
                    );

                    fieldState.buttonState.update(flagAction);
                }
                return Unit.INSTANCE;
            }

            case 2: {
                // Action to be performed when the state is updated
                FormState formState = (FormState) value;
                // The trailing 6 is passed as given; this branch only forwards the state into a
                // ControlAction on formState.
                ControlAction controlAction = new ControlAction(
                        fieldState,
                        formState,
                        6
                );
                fieldState.formState.update(controlAction);
                return Unit.INSTANCE;
            }

            case 3: {
                FormState formState = (FormState) value;
                // The state is wrapped with code 0 and applied to buttonState, not formState.
                StateAction stateAction = new StateAction(
                        formState,
                        0
                );

                fieldState.buttonState.update(stateAction);
                return Unit.INSTANCE;
            }

            default: {
                Pair pair =
                        (Pair) value;

                // The pair must hold a FormAction first and a FormState second, or the casts throw
                // ClassCastException.
                FormAction formAction =
                        (FormAction) pair.getFirst();

                FormState formState =
                        (FormState) pair.getSecond();

                // Notify the button state unless the form was already submitted
                if (!formState.submitted) {
                    RegionClickListener regionClickListener = new RegionClickListener(
                            fieldState,
                            formState,
                            formAction,
                            0
                    );
                    fieldState.buttonState.update(regionClickListener);
                }

                // The handler runs even when the form is already submitted. Its suspension marker
                // is passed up so the caller suspends; any other result is replaced by Unit.
                Object result = formAction.handler.invoke(continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? result
                        : Unit.INSTANCE;
            }
        }
    }
}
