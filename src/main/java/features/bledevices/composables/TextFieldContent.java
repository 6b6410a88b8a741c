/*
 * Calls EditDevicesContentKt.EditDeviceItem again with the captured modifier, title, subtitle and
 * click callback, taking the Composer from its first argument.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final Function1 onClick;
    /**
     * Only this value becomes the composer mask, after its lowest bit is set and it passes through
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as EditDeviceItem's final argument, after the mask.
     */
    public final int flags;

    public TextFieldContent(Modifier modifier, String title, String subtitle, Function1 onClick, int changedFlags, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException at getClass; any Integer value is
        // ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onClick = this.onClick;
        int flags = this.flags;
        EditDevicesContentKt.EditDeviceItem(this.modifier, this.title, this.subtitle, onClick, composer, updateChangedFlags, flags);
        return Unit.INSTANCE;
    }
}
