/*
 * Composes the fuel screen's centre-aligned top app bar and hands it a click action built on the
 * activity.
 */
package nl.talririx.controllers.activities.fuel;

import actions.ActivityAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.wrappers.FuelTopAppBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FuelScreenContent implements Function2 {
    public final FuelActivity activity;

    public FuelScreenContent(FuelActivity fuelActivity) {
        this.activity = fuelActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body runs unless the low two flag bits are 2 and the composer can skip; a skipped
        // run keeps the bar from the last composition.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(774715748, intValue, -1, "nl.talririx.controllers.activities.fuel.FuelActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FuelActivity.kt:185)");
            }
            // The replace group brackets the remembered value so that its slot keeps the same
            // position across recompositions.
            composer.startReplaceGroup(402567164);
            FuelActivity activity = this.activity;
            boolean changed = composer.changed(activity);
            Object remembered = composer.rememberedValue();
            // A new ActivityAction is built only when the activity instance changed or nothing is
            // remembered yet, so the bar receives the same callback object across ordinary
            // recompositions.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActivityAction(activity, 3);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBack = (Function0) remembered;
            composer.endReplaceGroup();
            FuelTopAppBarKt.FuelCenterAlignedTopAppBar(onBack, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
