/*
 * Callback that writes the Boolean captured at construction into the given Compose MutableState
 * each time it runs, so repeated invokes set the same value rather than toggling it.
 */
package settings.general;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SetStateAction implements Function0 {
    public final MutableState $isProState$delegate;
    public final boolean $isSelected;

    public SetStateAction(MutableState state, boolean isSelected) {
        this.$isSelected = isSelected;
        this.$isProState$delegate = state;
    }

    @Override
    public final Object invoke() {
        Boolean value = this.$isSelected;
        this.$isProState$delegate.setValue(value);
        return Unit.INSTANCE;
    }
}
