/*
 * Composes an edit-birth-date dialog that animates in while the view model's collected UI state
 * holds an ErrorState. It wraps the body in a restart group so the call can be skipped or
 * replayed.
 */
package app.dialogs5;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui.reports.SwitchComposableWrapper;
import kotlin.jvm.functions.Function3;

public final class EditBirthDateDialogKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EditBirthDateDialog(Modifier.Companion companion, final EditBirthDateViewModel editBirthDateViewModel, Composer composer, final int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(2000888141);
        int i2 = i | 6;
        if ((i & 48) == 0) {
            // Unless the caller already set bits 4–5 for the view model, an instance check sets 32
            // if it changed and 16 if not.
            i2 |= composerStartRestartGroup.changedInstance(editBirthDateViewModel) ? 32 : 16;
        }
        // Runs the body unless skipping is allowed and the masked bits read 18. With i = 0, an
        // unchanged view model gives 22 & 19 = 18, and a changed one gives 38 & 19 = 2.
        if ((i2 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            // The incoming modifier is replaced by Modifier.Companion before use; only the skip
            // path keeps it.
            companion = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2000888141, i2, -1, "nl.talririx.fmx.composables.dialogs.EditBirthDateDialog (EditBirthDateDialog.kt:25)");
            }
            AnimatedVisibilityKt.AnimatedVisibility(((EditBirthDateViewModel.EditBirthDateDialogState) SnapshotStateKt.collectAsState(editBirthDateViewModel.uiState, null, composerStartRestartGroup, 0, 1).getValue()).state instanceof EditBirthDateViewModel.EditBirthDateUiState.ErrorState, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-649728139, true, new DialogContentLambda2(0, editBirthDateViewModel, companion), composerStartRestartGroup, 54), composerStartRestartGroup, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Registers a replay that calls this function again with the original i, not i2.
            scopeUpdateScopeEndRestartGroup.updateScope(new SwitchComposableWrapper(i, 3, companion, editBirthDateViewModel));
        }
    }
}
