package settings.sound;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.models.enums.SoundPacks;

/**
 * Captures one ElbeNiaItem call for replay with a later composer: the pack, the selected,
 * enabled and playing flags, and the select callback.
 */
public final class ElbeNiaItemContent implements Function2 {
    public final Modifier.Companion modifier;
    public final SoundPacks elbeNia;
    public final boolean selected;
    public final boolean enabled;
    public final boolean playing;
    public final Function1 onSelect;
    public final int changedFlags;

    public ElbeNiaItemContent(Modifier.Companion companion, SoundPacks soundPacks, boolean z, boolean z2, boolean z3, Function1 function1, int i) {
        this.modifier = companion;
        this.elbeNia = soundPacks;
        this.selected = z;
        this.enabled = z2;
        this.playing = z3;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces ElbeNiaItem to recompose rather than skip. The Integer argument
        // is cast but not used.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsSpeechAndSoundPacksKt.ElbeNiaItem(this.modifier, this.elbeNia, this.selected, this.enabled, this.playing, this.onSelect, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
