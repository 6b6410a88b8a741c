/*
 * Stores the arguments of ExpandedCountryDropDownItem, including its boolean, so the item can be
 * recomposed with the same modifier, Country2 and flag when its scope restarts.
 */
package countrydropdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.countries.Country2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EnabledContentRecomposer implements Function2 {
    public final Modifier modifier;
    public final Country2 content;
    public final boolean flag;
    public final int changedFlags;

    public EnabledContentRecomposer(Modifier modifier, Country2 content, boolean flag, int changedFlags) {
        this.modifier = modifier;
        this.content = content;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // The incoming value must be an Integer; otherwise the cast throws.
        invoke((Composer) composer, ((Integer) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is forced on in the stored mask, and the result passes through updateChangedFlags;
        // the int argument goes unused.
        CountryDropDownMenuKt.ExpandedCountryDropDownItem(this.modifier, this.content, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
    }
}
