/*
 * Collector for a SubmitFormState with three branches chosen by kind. Kind 0 wraps the incoming
 * Boolean in a ToggleAction, applies it to formState and reports FORM_INPUT with that Boolean when
 * handlers are configured. Kind 1 checks that the value is a Boolean and delegates to
 * FormFieldHelper.handleEvent. Other kinds copy FormState.enabled onto the view. All branches
 * return Unit.INSTANCE.
 */
package app.form;

import app.config.SubmitConfig;
import app.logging.LoggerEntryPoint;
import app.model.FormState;
import app.types.FormEventType;
import app.util.CollectionUtils;
import app.view.TargetButton;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SubmitCollector implements FlowCollector {
   public final SubmitFormState state;
   public final int kind;

   public SubmitCollector(SubmitFormState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

    @Override
    public Object emit(Object value, Continuation continuation) {
        SubmitFormState state = this.state;
        Unit result = Unit.INSTANCE;

       switch (this.kind) {
            case 0: {
                // The value stays boxed and goes to ToggleAction and reportEvent without unboxing.
                Boolean enabled =
                        (Boolean) value;

                ToggleAction action = new ToggleAction(
                        state,
                        enabled,
                        0
                );

                // The state is updated before the FORM_INPUT report, and that report fires only
                // when the config lists one or more handlers.
                state.formState.update(
                        action);

                SubmitConfig config =
                        (SubmitConfig) state.config;

                boolean isEmpty =
                        CollectionUtils.isEmpty(
                                (ArrayList) config.properties.handlers
                        );

                if (!isEmpty) {
                    FormEventType eventType =
                            FormEventType.FORM_INPUT;

                    state.reportEvent(
                            eventType,
                            enabled
                    );
                }

                return result;
            }

            case 1: {

                ((Boolean) value).getClass();

                LoggerEntryPoint logger =
                        FormEventType.logger;

                FormFieldHelper.handleEvent(
                        state);

                return result;
            }

            default: {

                boolean enabled =
                        ((FormState) value).enabled;

                // Cast to TargetButton but held as FormControl, since only setEnabled is needed; a
                // null view skips it.
                FormControl targetButton =
                        (TargetButton) state.view;
                if (targetButton != null) {
                    targetButton.setEnabled(
                            enabled);
                }

                return result;
            }
        }
    }
}
