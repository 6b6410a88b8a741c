/*
 * Holds the arguments of one LicensePlate call, including the text, index and plate size, so
 * Compose can rerun it on the composer passed in.
 */
package app.galbezo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ModifierStringLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final int index;
    public final PlateSize content;
    public final int changed;
    public final int defaultFlags;

    public ModifierStringLambda(Modifier modifier, String text, int index, PlateSize content, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.index = index;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit is forced on, so 4 becomes 5. The default flags are passed through as
        // saved.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlateSize content = this.content;
        int defaultFlags = this.defaultFlags;
        LicensePlateKt.LicensePlate(modifier, text, index, content, composer, updatedChanged, defaultFlags);
        return Unit.INSTANCE;
    }
}
