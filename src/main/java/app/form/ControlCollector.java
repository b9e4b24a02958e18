/*
 * Reacts to flow values for one FormFieldState; the kind fixed at construction picks the branch.
 * Kind 0 takes a FormSelection and sets the view's checked and enabled flags. Kind 1 turns a
 * Boolean into a StateUpdateAction applied to selectionState. Any other kind hands the state to
 * FormFieldHelper.handleEvent. Every branch returns Unit.INSTANCE without suspending.
 */
package app.form;

import app.config.SelectionInfo;
import app.logging.LoggerEntryPoint;
import app.model.FormSelection;
import app.types.FormEventType;
import app.view.TargetButton;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ControlCollector implements FlowCollector {
   public final FormFieldState state;
   /**
    * Read on every emit; any value other than 0 or 1 takes the default branch.
    */
   public final int kind;

   public ControlCollector(FormFieldState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

    @Override
    public Object emit(Object value, Continuation continuation) {
       FormFieldState state = this.state;
        switch (this.kind) {
            case 0: {
                FormSelection pair = (FormSelection) value;
                FormFieldState fieldState = state;
                Unit result = Unit.INSTANCE;

                // True when the field's configured value is in the selected set.
                boolean isSelected =
                        pair.selectedItems.contains(((SelectionInfo) fieldState.config).value);

                // Update target with selection status
                TargetButton target =
                        (TargetButton) fieldState.view;
                // A null view skips the checked update, and the enabled flag below is still
                // computed.
                if (target != null) {
                    target.setChecked(isSelected);
                }

                // A selected item stays enabled at the limit, while unselected ones are disabled.
                // With maxSelections 3 and three items selected, an unselected field gets false
                // and a selected one gets true. pair.enabled false disables every field.
                boolean enabled =
                        pair.enabled &&
                        (pair.selectedItems.size() < pair.maxSelections || isSelected);

                // Update target with enabled status
                FormControl button = (TargetButton) fieldState.view;
                if (button != null) {
                    button.setEnabled(enabled);
                }

                return result;
            }

            case 1: {
                boolean enabled = (Boolean) value;
                FormFieldState fieldState = state;
                Unit result = Unit.INSTANCE;

                fieldState.selectionState.update(
                        new StateUpdateAction(
                                enabled,
                                fieldState
                        )
                );

                return result;
            }

            default: {
                ((Boolean) value).getClass();
                LoggerEntryPoint logger = FormEventType.logger;
                FormFieldState fieldState = state;
                Unit result = Unit.INSTANCE;

                FormFieldHelper.handleEvent(fieldState);

                return result;}
        }
    }
}
