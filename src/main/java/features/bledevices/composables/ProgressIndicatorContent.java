/*
 * Calls DeviceReportComposables.DeviceReportButtonItem again with the captured modifier, count,
 * index, style and content callback, taking the Composer from its first argument.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContent implements Function2 {
    public final Modifier modifier;
    public final int count;
    public final int index;
    public final int style;
    public final Function0 content;
    public final int changedFlags;

    public ProgressIndicatorContent(Modifier modifier, int count, int index, int style, Function0 content, int changedFlags) {
        this.modifier = modifier;
        this.count = count;
        this.index = index;
        this.style = style;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException at getClass; a non-null value is
        // ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored flags before updateChangedFlags, and the result goes
        // in as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The style value fills the fourth parameter, which the local name calls color.
        int color = this.style;
        Function0 content = this.content;
        DeviceReportComposables.DeviceReportButtonItem(this.modifier, this.count, this.index, color, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
