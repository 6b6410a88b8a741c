/*
 * Restart callback that re-runs SettingsContentSound with the modifier, a flag, a Function1, two
 * Function0 callbacks, the selected sound pack and the changed flags it captured.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import nl.talririx.models.enums.SoundPacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ElbeNiaContent implements Function2 {
    /**
     * Flags from the first call. Each restart passes them with the low bit set, so the call is
     * forced to recompose.
     */
    public final int changedFlags;
    public final Function0 enabled;
    public final boolean model;
    public final Function1 modifier;
    public final Modifier.Companion onChange;
    public final Function0 onClick;
    public final SoundPacks state;

    public ElbeNiaContent(Modifier.Companion companion, boolean flag, Function1 function1, Function0 function0, Function0 function02, SoundPacks soundPacks, int i) {
        this.onChange = companion;
        this.model = flag;
        this.modifier = function1;
        this.onClick = function0;
        this.enabled = function02;
        this.state = soundPacks;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments follow SettingsContentSound's order: onChange holds the modifier, model the
        // flag, modifier the Function1, onClick and enabled the two Function0 values, and state
        // the sound pack.
        SettingsContentKt.SettingsContentSound(this.onChange, this.model, this.modifier, this.onClick, this.enabled, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
