/*
 * Handles a click on a menu entry: it hands the entry at index to the callback, then collapses the
 * menu by setting expandedState to false.
 */
package countrydropdown;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectItemAction implements Function0 {
    public final Function1 onItemSelected;
    public final List items;
    public final int index;
    public final MutableState expandedState;

    public SelectItemAction(Function1 onItemSelected, List items, int index, MutableState expandedState) {
        this.onItemSelected = onItemSelected;
        this.items = items;
        this.index = index;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        // If index is out of range, get throws before the state changes, so the menu stays open.
        this.onItemSelected.invoke(this.items.get(this.index));
        this.expandedState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
