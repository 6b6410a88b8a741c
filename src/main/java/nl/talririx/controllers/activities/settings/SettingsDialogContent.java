/*
 * Third of the nested settings lambdas. It shows the map style bottom sheet and composes
 * SettingsScaffoldContent inside it.
 */
package nl.talririx.controllers.activities.settings;

import settings.advanced.ExtraSettingsViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.bottomsheet2.SettingsMapStyleBottomSheetKt;
import app.bottomsheet2.SettingsMapStyleViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsDialogContent implements Function2 {
    public final SettingsActivity activity;

    public SettingsDialogContent(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The low two flag bits equal to 2 together with a skipping composer keep the previous
        // sheet; any other flag value, such as 0 or 1, composes it again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(762868557, intValue, -1, "nl.talririx.controllers.activities.settings.SettingsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsActivity.kt:142)");
            }
            // The sheet gets two view models: dialogViewModel, cast to SettingsMapStyleViewModel,
            // and sharingViewModel, cast to ExtraSettingsViewModel. Its content is
            // SettingsScaffoldContent, remembered under the same key that class starts its trace
            // with, so the child keeps its slot across recompositions of this sheet.
            SettingsMapStyleBottomSheetKt.SettingsMapStyleBottomSheet(androidx.compose.ui.Modifier.Companion, (SettingsMapStyleViewModel) this.activity.dialogViewModel.getValue(), (ExtraSettingsViewModel) this.activity.sharingViewModel.getValue(), (Function2) ComposableLambdaKt.rememberComposableLambda(1044604799, true, new SettingsScaffoldContent(this.activity), composer, 54), composer, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
