/*
 * Stores the modifier, sound pack, select callback, changed flags and default mask of one
 * ElbeNiaBanner call. Each time it is invoked with a composer, it calls the banner again with
 * exactly these values.
 */
package app.elbenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.models.enums.SoundPacks;

/**
 * Restart entry for ElbeNiaBanner. The captured default flags are passed through so the same
 * parameters fall back to their defaults.
 */
public final class ElbeNiaSelectionLambda implements Function2 {
    public final Modifier modifier;
    public final SoundPacks elbeNia;
    /**
     * The same callback object captured at the first call. The banner gets it again on replay, not
     * a new one.
     */
    public final Function0 onSelect;
    public final int changedFlags;
    /**
     * Default mask from the first call. It is kept so that any parameter that used its default
     * before uses it again.
     */
    public final int defaultFlags;

    public ElbeNiaSelectionLambda(Modifier modifier, SoundPacks elbeNia, Function0 onSelect, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.elbeNia = elbeNia;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on so the restart counts as a forced call. The incoming changed argument
        // is only type-checked and otherwise ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onSelect = this.onSelect;
        int defaultFlags = this.defaultFlags;
        ElbeNiaBannerKt.ElbeNiaBanner(modifier, elbeNia, onSelect, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
