/*
 * Restart lambda that re-invokes PlaySoundText with the captured modifier and tts flag, so Compose
 * can recompose it on its own.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierToggleContent implements Function2 {
    /**
     * Holds the changed flags from the first call; the int the composer passes in is ignored.
     */
    public final int invoke;
    public final Modifier modifier;
    public final boolean tts;

    public ModifierToggleContent(Modifier modifier, int i, boolean z) {
        this.invoke = i;
        this.modifier = modifier;
        this.tts = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit forces the restarted call to recompose instead of skipping.
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.invoke | 1);
        PlaySoundTextKt.PlaySoundText(this.modifier, this.tts, composer, IntsToLong);
        return Unit.INSTANCE;
    }
}
