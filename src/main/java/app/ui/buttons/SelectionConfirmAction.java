/*
 * Confirm action that, when enabled, writes the label into the text field state and then hands the
 * selection flag and the text field value to the handler. When it is disabled, it does nothing.
 */
package app.ui.buttons;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionConfirmAction implements Function0 {
    public final boolean $enabled;
    public final String $label;
    public final Function2 $selectionHandler;
    public final MutableState $textfieldContentState;
    public final MutableState $selectedContentState;

    public SelectionConfirmAction(boolean enabled, String label, Function2 selectionHandler, MutableState textfieldContentState, MutableState selectedContentState) {
        this.$enabled = enabled;
        this.$label = label;
        this.$selectionHandler = selectionHandler;
        this.$textfieldContentState = textfieldContentState;
        this.$selectedContentState = selectedContentState;
    }

    @Override
    public final Object invoke() {
        if (this.$enabled) {
            // The write comes first so that the value read just after it is the label itself. For
            // example, with the label Red and the flag true, the handler receives (true, "Red").
            this.$textfieldContentState.setValue(this.$label);
            Function2 selectionHandler = this.$selectionHandler;
            Boolean selected = (Boolean) this.$selectedContentState.getValue();
            String value = (String) this.$textfieldContentState.getValue();
            selectionHandler.invoke(selected, value);
        }
        return Unit.INSTANCE;
    }
}
