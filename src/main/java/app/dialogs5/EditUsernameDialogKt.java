/*
 * Composes an edit-username dialog that animates in while the collected state's kind is Closed,
 * handing the state snapshot and the view model to EditUsernameDialogLambda. A restart group lets
 * Compose skip or replay the call.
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

import app.report.sheet.ComposableThunk;
import kotlin.jvm.functions.Function3;

public final class EditUsernameDialogKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EditUsernameDialog(Modifier.Companion companion, final EditUsernameViewModel editUsernameViewModel, Composer composer, final int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1268302340);
        int i2 = i | 6;
        if ((i & 48) == 0) {
            // Checked only when bits 4–5 of i are clear; then 32 means a new view model instance
            // and 16 the same one.
            i2 |= composerStartRestartGroup.changedInstance(editUsernameViewModel) ? 32 : 16;
        }
        // Example: i = 16 skips the instance check, giving i2 = 22 and 22 & 19 = 18, so a skipping
        // composer jumps to the group end.
        if ((i2 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            companion = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1268302340, i2, -1, "nl.talririx.fmx.composables.dialogs.EditUsernameDialog (EditUsernameDialog.kt:42)");
            }
            // collectAsState ties this function to uiState, so each emission can recompose it with
            // a fresh snapshot.
            EditUsernameViewModel.EditUsernameDialogState value = (EditUsernameViewModel.EditUsernameDialogState) SnapshotStateKt.collectAsState(editUsernameViewModel.uiState, null, composerStartRestartGroup, 0, 1).getValue();
            AnimatedVisibilityKt.AnimatedVisibility(value.state instanceof EditUsernameViewModel.EditUsernameStateKind.Closed, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(149742812, true, new EditUsernameDialogLambda(companion, value, editUsernameViewModel), composerStartRestartGroup, 54), composerStartRestartGroup, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Nothing is registered when endRestartGroup returns null. Otherwise the replay gets
            // the original i and the modifier as it stands after the branch.
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableThunk(companion, editUsernameViewModel, i, 1));
        }
    }
}
