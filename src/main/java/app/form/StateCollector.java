/*
 * Collector tied to a FormFieldController; kind picks one of three reactions. Kind 0 receives a
 * number, records it in formState through a CounterAction and may report FORM_INPUT. Kind 1
 * receives Unit and hands the controller to FormFieldHelper.handleEvent. Any other kind receives a
 * FormState and copies its enabled flag onto the view. Each path returns Unit.INSTANCE without
 * suspending.
 */
package app.form;

import app.config.FormConfig;
import app.logging.LoggerEntryPoint;
import app.model.FormState;
import app.types.FormEventType;
import app.util.CollectionUtils;
import app.view.TargetViewer;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
   public final FormFieldController state;
   public final int kind;

   public StateCollector(FormFieldController state, int kind) {
      this.kind = kind;
      this.state = state;
   }

    @Override
    public Object emit(Object value, Continuation continuation) {
        FormFieldController fieldState = this.state;

       switch (this.kind) {
            case 0: {
                // Any boxed Number is accepted; intValue truncates, so a Double 2.9 is recorded as
                // 2.
                int intValue = ((Number) value).intValue();

                fieldState.formState.update(
                        new CounterAction(
                                intValue,
                                0,
                                fieldState
                        )
                );

                FormConfig config =
                        (FormConfig) fieldState.config;
                boolean isEmpty =
                        CollectionUtils.isEmpty(
                                (ArrayList) config.properties.handlers
                        );

                // FORM_INPUT is reported only when the config lists one or more handlers.
                // Otherwise only the state update happens.
                if (!isEmpty) {
                    FormEventType eventType =
                            FormEventType.FORM_INPUT;

                    // The value is boxed with new Integer, so each report carries a fresh object,
                    // not a cached one.
                    fieldState.reportEvent(
                            eventType,
                            new Integer(intValue)
                    );
                }

                break;
            }

            case 1: {
                // The cast only checks the type; the value is not used.
                Unit result =
                        (Unit) value;

                LoggerEntryPoint logger =
                        FormEventType.logger;

                FormFieldHelper.handleEvent(fieldState);

                break;
            }

            default: {
                FormState state =
                        (FormState) value;

                // The view must be a TargetViewer when present; a null view skips the update.
                TargetViewer targetViewer =
                        (TargetViewer) fieldState.view;

                if (targetViewer != null) {
                    targetViewer.setEnabled(state.enabled);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
