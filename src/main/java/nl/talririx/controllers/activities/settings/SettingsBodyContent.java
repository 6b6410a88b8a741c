/*
 * Outermost of the settings content lambdas. It shows the custom route bottom sheet and nests
 * SettingsSheetContent inside it, which in turn nests the map style sheet, the speed picker and
 * finally the settings screen.
 */
package nl.talririx.controllers.activities.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.bottomsheet2.CustomRouteBottomSheetKt;
import app.bottomsheet2.CustomRouteBottomSheetViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsBodyContent implements Function2 {
    public final SettingsActivity activity;

    public SettingsBodyContent(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // As in the nested lambdas, the body is skipped only when the low two flag bits are 2 and
        // the composer permits skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-136564348, intValue, -1, "nl.talririx.controllers.activities.settings.SettingsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsActivity.kt:136)");
            }
            // Going by the cast, the activity's preferencesViewModel field supplies the
            // CustomRouteBottomSheetViewModel. The child lambda is remembered under the same key
            // that SettingsSheetContent uses for its trace start.
            CustomRouteBottomSheetKt.CustomRouteBottomSheet(androidx.compose.ui.Modifier.Companion, (CustomRouteBottomSheetViewModel) this.activity.preferencesViewModel.getValue(), (Function2) ComposableLambdaKt.rememberComposableLambda(722315417, true, new SettingsSheetContent(this.activity), composer, 54), composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
