/*
 * Replays additionalOptions with a later composer, forwarding four single-argument callbacks, one
 * dismiss callback, the SoundUIState and an enabled flag along with two integers.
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

public final class SoundSettingsSectionContent implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final Function1 onToggle;
    public final Function1 onPlay;
    public final Function0 onDismiss;
    public final SoundUIState state;
    public final boolean isEnabled;
    public final int changedFlags;
    /**
     * Passed last to additionalOptions without going through updateChangedFlags, unlike
     * changedFlags.
     */
    public final int defaultFlags;

    /**
     * Callbacks are stored by position: function1, function12, function13 and function14 become
     * onSelect, onDelete, onToggle and onPlay, in the order additionalOptions receives them.
     */
    public SoundSettingsSectionContent(Modifier.Companion companion, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, SoundUIState soundUIState, boolean z, int i, int i2) {
        this.modifier = companion;
        this.onSelect = function1;
        this.onDelete = function12;
        this.onToggle = function13;
        this.onPlay = function14;
        this.onDismiss = function0;
        this.state = soundUIState;
        this.isEnabled = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set only on the first mask, forcing additionalOptions to recompose; for example
        // 2 becomes 3.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsSoundKt.additionalOptions(this.modifier, this.onSelect, this.onDelete, this.onToggle, this.onPlay, this.onDismiss, this.state, this.isEnabled, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
