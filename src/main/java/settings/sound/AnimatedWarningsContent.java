/*
 * Shows the speech-command description inside a column with an animated enter and exit. It is
 * visible exactly when the captured UI state's speechCommandsState has a non-null description. The
 * column scope and the state are captured at construction and read on each invocation. The text
 * itself comes from a DescriptionTextContent built from the same state.
 */
package settings.sound;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import settings.sound.SoundViewModel.SoundUIState;

public final class AnimatedWarningsContent implements Function2 {
    public final ColumnScopeInstance columnScope;
    public final SoundUIState state;

    public AnimatedWarningsContent(ColumnScopeInstance columnScopeInstance, SoundUIState soundUIState) {
        this.columnScope = columnScopeInstance;
        this.state = soundUIState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The whole group is skipped only when the low two bits of the changed mask equal 2 (for
        // example mask 6, since 6 & 3 = 2) and the composer allows skipping; any other mask runs
        // the body again.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1454819435, iIntValue, -1, "nl.roadapp.fmx.composables.settings.sound.SettingsWarnings.<anonymous>.<anonymous>.<anonymous> (SettingsSound.kt:470)");
            }
            SoundUIState soundUIState = this.state;
            AnimatedVisibilityKt.AnimatedVisibility(this.columnScope, soundUIState.speechCommandsState.getDescription() != null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-638867347, true, new DescriptionTextContent(soundUIState), composer, 54), composer, 1572864, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
