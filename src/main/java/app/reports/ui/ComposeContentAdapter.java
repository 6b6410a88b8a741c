/*
 * Recomposition lambda that replays one of two composables with the arguments captured at
 * creation. classId 0 calls CountryPickerButton with a Country and a Function0 click handler. Any
 * other id calls deviceWarningScreen with a WarningsViewModel and a Function1 action handler,
 * stored in the same generic fields. The fields are cast per branch, so a creator must pass types
 * that match the id or the cast throws ClassCastException.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ble.warnings.WarningsViewModel;
import features.bledevices.composables.DeviceWarningContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lang.FunctionDelegate6;
import kotlin.Unit;
import nl.talririx.fmx.models.data.country.Country;

public final class ComposeContentAdapter implements Function2 {
    public final int $changed;
    public final Object $country;
    public final Modifier $modifier;
    public final FunctionDelegate6 $onClick;
    public final int classId;

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (classId) {
            case 0:
                // OR-ing 1 sets bit 0 of the creation-time flags, which forces the replayed call
                // to recompose instead of being skipped; updateChangedFlags then rewrites the
                // per-parameter bits for a restarted call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Country country = (Country) this.$country;
                Function0 onClick = (Function0) this.$onClick;
                CountryPickerButtonKt.CountryPickerButton(this.$modifier, country, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                WarningsViewModel warningsViewModel = (WarningsViewModel) this.$country;
                Function1 onAction = (Function1) this.$onClick;
                // This branch requires $modifier to be exactly Modifier.Companion rather than any
                // Modifier, or the cast fails.
                DeviceWarningContent.deviceWarningScreen((Modifier.Companion) this.$modifier, warningsViewModel, onAction, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public ComposeContentAdapter(Modifier modifier, Object country, FunctionDelegate6 onClick, int changed, int classId) {
        this.classId = classId;
        this.$changed = changed;
        this.$modifier = modifier;
        this.$country = country;
        this.$onClick = onClick;
    }
}
