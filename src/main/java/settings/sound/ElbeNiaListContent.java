/*
 * Replays a SettingsSpeechAndSoundPacks call with a later composer. It passes the captured
 * modifier, ElbeNiaDialogViewModel, SpeechAndSoundPacksViewModel and select callback through
 * unchanged, and adjusts only the change flags before the call.
 */
package settings.sound;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.elbenia.ElbeNiaDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ElbeNiaListContent implements Function2 {
    public final Modifier.Companion modifier;
    public final ElbeNiaDialogViewModel packsState;
    public final SpeechAndSoundPacksViewModel warnings;
    public final Function1 onSelect;
    public final int changedFlags;

    public ElbeNiaListContent(Modifier.Companion companion, ElbeNiaDialogViewModel elbeNiaDialogViewModel, SpeechAndSoundPacksViewModel speechAndSoundPacksViewModel, Function1 function1, int i) {
        this.modifier = companion;
        this.packsState = elbeNiaDialogViewModel;
        this.warnings = speechAndSoundPacksViewModel;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 of the stored mask forces the replayed composable to run rather than skip;
        // for example 2 becomes 3. The stored mask, not the Integer given to invoke, is what
        // reaches SettingsSpeechAndSoundPacks.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsSpeechAndSoundPacksKt.SettingsSpeechAndSoundPacks(this.modifier, this.packsState, this.warnings, this.onSelect, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
