/*
 * Re-invokes DisabledSpeedCamsKt.MuteIcon with the captured Modifier.Companion and the isMuted
 * boolean whenever Compose calls this Function2 with a Composer, along with the stored change
 * flags.
 */
package draneza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignalToggleRenderer implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final boolean isMuted;

    public SignalToggleRenderer(Modifier.Companion companion, boolean z, int i) {
        this.$modifier = companion;
        this.isMuted = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is added to the stored word before updateChangedFlags. The Integer argument is
        // only null-checked through getClass.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DisabledSpeedCamsKt.MuteIcon(this.$modifier, this.isMuted, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
