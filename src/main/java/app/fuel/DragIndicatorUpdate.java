/*
 * Restart callback that DragIndicator registers: when the Compose runtime invokes it with a
 * Composer, it calls DragIndicator again with the captured modifier. ORing 1 into the stored flags
 * sets the low bit, and updateChangedFlags converts the flags for the new call.
 */
package app.fuel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class DragIndicatorUpdate implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public DragIndicatorUpdate(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changedValue = (Integer) obj2;
        // The Integer argument is not otherwise used; getClass only makes a null value throw.
        changedValue.getClass();
        DragIndicatorKt.DragIndicator(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
