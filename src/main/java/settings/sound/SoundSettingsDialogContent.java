/*
 * Replays volumeSection with a supplied composer, forwarding two no-argument callbacks, three
 * single-argument callbacks and the SoundUIState in the order the constructor received them.
 */
package settings.sound;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.sound.SoundViewModel.SoundUIState;

public final class SoundSettingsDialogContent implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function1 onVolume;
    public final Function1 onPack;
    public final Function1 onToggle;
    public final SoundUIState state;
    public final int changedFlags;

    /**
     * Order matters here: function0 and function02 become onConfirm and onDismiss, and function1,
     * function12 and function13 become onVolume, onPack and onToggle. volumeSection receives them
     * in that same positional order, so two same-typed arguments swapped at a call site would
     * compile but wire the wrong callback.
     */
    public SoundSettingsDialogContent(Modifier.Companion companion, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function1 function13, SoundUIState soundUIState, int i) {
        this.modifier = companion;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.onVolume = function1;
        this.onPack = function12;
        this.onToggle = function13;
        this.state = soundUIState;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The force bit is set before the call; for example 16 becomes 17.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsSoundKt.volumeSection(this.modifier, this.onConfirm, this.onDismiss, this.onVolume, this.onPack, this.onToggle, this.state, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
