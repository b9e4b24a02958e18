/*
 * Collector for a FormFieldController with two branches. Kind 0 copies the enabled flag of an
 * incoming FormState onto the controller's view, cast to ControlView. Any other kind takes a Unit
 * signal and passes the controller to FormFieldHelper.handleEvent. Both return Unit.INSTANCE
 * without suspending.
 */
package app.form;

import app.logging.LoggerEntryPoint;
import app.model.FormState;
import app.types.FormEventType;
import app.view.ControlView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ToggleCollector implements FlowCollector {
   public final FormFieldController state;
   public final int kind;

   public ToggleCollector(FormFieldController state, int kind) {
      this.kind = kind;
      this.state = state;
   }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Assigning the controller to a FormFieldHelper variable compiles only because
        // FormFieldController is a FormFieldHelper.
        FormFieldHelper fieldState = this.state;
        Unit result = Unit.INSTANCE;

        switch (this.kind) {
            case 0: {
                FormState formState =
                        (FormState) value;

                ControlView controlView =
                        (ControlView) fieldState.view;

                // A null view skips the update.
                if (controlView != null) {
                    controlView.setEnabled(
                        formState.enabled);
                }

                break;
            }

            default: {
                // The cast only checks the type; a null value passes it.
                Unit unit = (Unit) value;

                LoggerEntryPoint logger =
                        FormEventType.logger;

                FormFieldHelper.handleEvent(fieldState);

            }
        }
        return result;
    }
}
