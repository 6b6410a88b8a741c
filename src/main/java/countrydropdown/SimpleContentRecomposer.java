/*
 * Stores the modifier, Country2 and changed mask for CountryDropDownItem so that item can be
 * called again with them when its scope restarts.
 */
package countrydropdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.countries.Country2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleContentRecomposer implements Function2 {
    public final Modifier modifier;
    public final Country2 content;
    public final int changedFlags;

    public SimpleContentRecomposer(Modifier modifier, Country2 content, int changedFlags) {
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // Needs an Integer; other boxed types throw ClassCastException.
        invoke((Composer) composer, ((Integer) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 of the stored mask is set and updateChangedFlags is applied; the incoming int is
        // not used.
        CountryDropDownMenuKt.CountryDropDownItem(this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
    }
}
