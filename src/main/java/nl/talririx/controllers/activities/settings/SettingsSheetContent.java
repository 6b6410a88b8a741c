/*
 * Second of the nested settings lambdas. It shows the traffic sign settings sheet, backed by the
 * TrafficSignSettingsViewModel in the activity's vehicleViewModel field, and composes
 * SettingsDialogContent inside it.
 */
package nl.talririx.controllers.activities.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.bottomsheet2.SettingsTrafficSignBottomSheetKt;
import app.bottomsheet2.TrafficSignSettingsViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsSheetContent implements Function2 {
    public final SettingsActivity activity;

    public SettingsSheetContent(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // With changed bits whose low two equal 2 and a composer that can skip, the sheet and
        // everything nested in it are left unchanged.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(722315417, intValue, -1, "nl.talririx.controllers.activities.settings.SettingsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsActivity.kt:139)");
            }
            // SettingsDialogContent is wrapped by rememberComposableLambda under the key it traces
            // with, so its slot survives recompositions of the traffic sign sheet.
            SettingsTrafficSignBottomSheetKt.SettingsTrafficSignBottomSheet(androidx.compose.ui.Modifier.Companion, (TrafficSignSettingsViewModel) this.activity.vehicleViewModel.getValue(), (Function2) ComposableLambdaKt.rememberComposableLambda(762868557, true, new SettingsDialogContent(this.activity), composer, 54), composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
