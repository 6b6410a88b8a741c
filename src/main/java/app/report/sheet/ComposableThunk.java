/*
 * Restart lambda that Compose calls with a Composer and an int to re-run one of two composables.
 * Kind 0 re-renders ExtraReportDetails with payload as a Report, and every other kind re-renders
 * EditUsernameDialog with payload as an EditUsernameViewModel. Both branches use the same captured
 * modifier.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.EditUsernameDialogKt;
import app.dialogs5.EditUsernameViewModel;
import kotlin.Unit;
import nl.talririx.fmx.models.data.report.Report;
import kotlin.jvm.functions.Function2;

public final class ComposableThunk implements Function2 {

    public final int kind;
    public final Modifier.Companion modifier;
    public final Object payload;
    public final int changed;

    public ComposableThunk(Modifier.Companion modifier, Object arg, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.payload = arg;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Any kind other than 0 reaches the dialog branch, so payload must match the cast of the
        // chosen branch or a ClassCastException is thrown.
        switch (kind) {
            case 0: {
                Composer composer = (Composer)a;
                ((Number)b).intValue();
                // The int argument is unboxed and discarded; updateChangedFlags receives the
                // captured changed value with bit 1 set, so 6 becomes 7.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExtraReportDetailsViewsKt.ExtraReportDetails(modifier, (Report)payload, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)a;
                ((Number)b).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                EditUsernameDialogKt.EditUsernameDialog(modifier,  (EditUsernameViewModel)payload,composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
