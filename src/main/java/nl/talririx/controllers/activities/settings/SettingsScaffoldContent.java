/*
 * Fourth of the nested settings lambdas. It shows the speed picker bottom sheet, backed by the
 * CustomRouteViewModel held in the activity's subscriptionViewModel field, with SettingsContent as
 * its content.
 */
package nl.talririx.controllers.activities.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.bottomsheet2.CustomRouteViewModel;
import app.bottomsheet2.SpeedPickerBottomSheetKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsScaffoldContent implements Function2 {
    public final SettingsActivity activity;

    public SettingsScaffoldContent(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skipped only when the low two changed-flag bits are 2 and the composer allows skipping;
        // then the speed picker and the screen inside it are left as they are.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1044604799, intValue, -1, "nl.talririx.controllers.activities.settings.SettingsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsActivity.kt:146)");
            }
            // The content lambda is remembered under the key that SettingsContent traces with, so
            // the inner settings screen stays attached to this sheet's composition.
            SpeedPickerBottomSheetKt.SpeedPickerBottomSheet(null, (CustomRouteViewModel) this.activity.subscriptionViewModel.getValue(), (Function2) ComposableLambdaKt.rememberComposableLambda(-57624563, true, new SettingsContent(this.activity), composer, 54), composer, 384, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
