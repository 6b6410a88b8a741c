/*
 * Click handler for one item of a list: it stores the item's index in the shared selection state,
 * then reports the item and its index through onSelect.
 */
package app.ui.buttons;

import androidx.compose.runtime.MutableIntState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectIndexAction implements Function0 {
    public final MutableIntState selectedState;
    public final int index;
    public final Function2 onSelect;
    public final ArrayList items;

    public SelectIndexAction(int index, Function2 onSelect, ArrayList items, MutableIntState selectedState) {
        this.index = index;
        this.onSelect = onSelect;
        this.items = items;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // Clicking the index that is already selected does nothing, not even a callback. The state
        // is written first, so onSelect already sees the new selection.
        if(selectedState.getIntValue() != index) {
            selectedState.setIntValue(index);
            Function2 onSelect = this.onSelect;
            if (onSelect != null) {
                onSelect.invoke(items.get(index), index);
            }
        }
        return Unit.INSTANCE;
    }
}
