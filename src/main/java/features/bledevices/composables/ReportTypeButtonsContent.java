/*
 * Calls DeviceReportComposables.DeviceReportButtonRow again with the captured modifier, two report
 * types and two actions, taking the Composer from its first argument. The first type and first
 * action stay in the first position and the second pair stays in the second, so swapping
 * constructor arguments swaps the buttons.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.features.bledevices.models.enums.DeviceReportTypes;

public final class ReportTypeButtonsContent implements Function2 {
    public final Modifier.Companion modifier;
    public final DeviceReportTypes firstType;
    public final DeviceReportTypes secondType;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changedFlags;

    public ReportTypeButtonsContent(Modifier.Companion modifier, DeviceReportTypes deviceReportTypes, DeviceReportTypes deviceReportTypes2, Function0 firstAction, Function0 secondAction, int changedFlags) {
        this.modifier = modifier;
        this.firstType = deviceReportTypes;
        this.secondType = deviceReportTypes2;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or getClass throws NullPointerException;
        // its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit on the stored flags and runs them through updateChangedFlags to get
        // the mask passed last.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 firstAction = this.firstAction;
        Function0 secondAction = this.secondAction;
        DeviceReportComposables.DeviceReportButtonRow(this.modifier, this.firstType, this.secondType, firstAction, secondAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
