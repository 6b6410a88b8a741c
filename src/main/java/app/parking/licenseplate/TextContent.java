/*
 * A recomposition callback for the license plate: when Compose invokes it with a Composer, it
 * calls LicensePlate again with the captured modifier, text and two flag ints.
 */
package app.parking.licenseplate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final Modifier $modifier;
    public final String $text;
    public final int $updateColor;
    public final int $updateText;

    public TextContent(Modifier modifier, String text, int updateColor, int updateText) {
        this.$modifier = modifier;
        this.$text = text;
        this.$updateColor = updateColor;
        this.$updateText = updateText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first flag int gets its lowest bit set and is adjusted by updateChangedFlags for the
        // restarted call; the second is passed through as captured.
        LicensePlateKt.LicensePlate(this.$modifier, this.$text, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateColor | 1), this.$updateText);
        return Unit.INSTANCE;
    }
}
