/*
 * Click handler that toggles one int in a shared list of selected items. It adds the value when
 * absent and removes it when present, then passes the same mutated list to onChange.
 */
package app.ui.buttons;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleItemAction implements Function0 {
    public final ArrayList selectedItems;
    public final int item;
    public final Function1 onChange;

    public ToggleItemAction(int item, ArrayList selection, Function1 onChange) {
        this.selectedItems = selection;
        this.item = item;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        // The int is boxed for contains, which matches by equals. Because it is added only when
        // absent, this action never creates duplicates.
        if(!selectedItems.contains(item)) {
            selectedItems.add(Integer.valueOf(item));
            Function1 onChange = this.onChange;
            if (onChange != null) {onChange.invoke(selectedItems);}
        } else {
            // Remove by value, not by position
            selectedItems.remove(Integer.valueOf(item));
            Function1 onChange = this.onChange;
            if (onChange != null) {onChange.invoke(selectedItems);}
        }
        return Unit.INSTANCE;
    }
}
