/*
 * Re-enters ElbeNiaSelectLayout with a given composer, carrying two change masks because that
 * composable takes two.
 */
package settings.sound;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.models.enums.SoundPacks;

/**
 * Captures one ElbeNiaSelectLayout call for replay: the current pack, the full and selected
 * lists, and the select callback.
 */
public final class ElbeNiaListSection implements Function2 {
    public final Modifier.Companion modifier;
    public final SoundPacks elbeNia;
    /**
     * Both lists are stored by reference, so the layout reads whatever they hold at the time of
     * the replay.
     */
    public final List packs;
    public final List selectedPacks;
    public final Function1 onSelect;
    public final int changedFlags;
    /**
     * The second change mask is passed through untouched; only the first mask gets the force bit.
     */
    public final int changedFlags2;

    public ElbeNiaListSection(Modifier.Companion companion, SoundPacks soundPacks, List list, List list2, Function1 function1, int i, int i2) {
        this.modifier = companion;
        this.elbeNia = soundPacks;
        this.packs = list;
        this.selectedPacks = list2;
        this.onSelect = function1;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Adding bit 0 to the first mask forces the layout to recompose on replay, so mask 8
        // becomes 9; updateChangedFlags is applied to the first mask only, and the second keeps
        // its stored value.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsSpeechAndSoundPacksKt.ElbeNiaSelectLayout(this.modifier, this.elbeNia, this.packs, this.selectedPacks, this.onSelect, composer, iUpdateChangedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
