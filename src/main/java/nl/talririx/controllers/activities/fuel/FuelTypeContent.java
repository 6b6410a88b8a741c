/*
 * Shows a badge for the selected fuel type held in a Compose State.
 */
package nl.talririx.controllers.activities.fuel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.compose.wrappers.FuelSelectionComponentsKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.model.levels.FuelType;

public final class FuelTypeContent implements Function2 {
    public final State<FuelType> fuelType;

    public FuelTypeContent(State<? extends FuelType> state) {
        this.fuelType = (State<FuelType>) state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two flag bits are 2 and the composer can skip, the previous badge is kept
        // without reading the State.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(392477763, intValue, -1, "nl.talririx.controllers.activities.fuel.FuelActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FuelActivity.kt:324)");
            }
            // Reading the State here, during composition, subscribes this lambda to it, so the
            // badge recomposes when the fuel type changes.
            FuelSelectionComponentsKt.FuelCodeBadge(fuelType.getValue(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
