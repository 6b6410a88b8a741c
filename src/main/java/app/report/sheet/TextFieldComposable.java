/*
 * Restart lambda that re-runs ReportDetailsTopBar with a captured modifier, text, enabled flag and
 * two callbacks. When Compose invokes it, the incoming int is ignored and changed is ORed with 1
 * and run through updateChangedFlags. flags is passed unchanged.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {

    public final Modifier modifier;
    public final String text;
    /**
     * A boxed Boolean, so it may be null, and it is handed to ReportDetailsTopBar as is.
     */
    public final Boolean enabled;
    public final Function1 onChange;
    public final Function0 onDone;
    public final int changed;
    public final int flags;

    public TextFieldComposable(Modifier modifier, String text, Boolean enabled, Function1 onChange, Function0 onDone, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onDone = onDone;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onDoneCopy = onDone;
        int updatedFlags = flags;
        // onDoneCopy and updatedFlags are plain copies of the fields; only updatedChanged differs
        // from what was captured.
        ReportDetailsTopBarKt.ReportDetailsTopBar(modifier, text, enabled, onChange, onDoneCopy, composer, updatedChanged, updatedFlags);
        return Unit.INSTANCE;
    }
}
