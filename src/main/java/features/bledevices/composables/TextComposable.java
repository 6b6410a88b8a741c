/*
 * Re-invokes DeviceSettingsContentKt.VersionNumber with the captured modifier and text when called
 * with a Composer.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {

    public final Modifier modifier;
    public final String text;
    public final int changed;

    public TextComposable(Modifier modifier, String text, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Int argument is unused. The change bits come from the captured value with the lowest
        // bit set and are normalised by updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        DeviceSettingsContentKt.VersionNumber(modifier, this.text, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
