/*
 * Replays soundChannel with a later composer, forwarding the captured modifier, SoundUIState and
 * SoundViewModel together with the stored change mask.
 */
package settings.sound;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import settings.sound.SoundViewModel.SoundUIState;

public final class SoundSettingsSection implements Function2 {
    public final Modifier.Companion modifier;
    public final SoundUIState state;
    public final SoundViewModel settings;
    public final int changedFlags;

    public SoundSettingsSection(Modifier.Companion companion, SoundUIState soundUIState, SoundViewModel soundViewModel, int i) {
        this.modifier = companion;
        this.state = soundUIState;
        this.settings = soundViewModel;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into the mask sets the force bit, so soundChannel runs in full on replay even
        // if its inputs look unchanged; for example a captured 12 is passed as 13.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsSoundKt.soundChannel(this.modifier, this.state, this.settings, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
