/*
 * Restart lambda for CountryPickerPopup: when Compose recomposes that scope it calls invoke with
 * the composer, and invoke replays the popup with the alignment, popup offset, selected country
 * and two callbacks stored at creation. The changed argument Compose passes in is unboxed and
 * ignored; the flags come from $changed instead.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import nl.talririx.fmx.models.data.country.Country;

public final class CountryContentAdapter implements Function2 {
    public final int $changed;
    public final Country $country;
    public final Function0 $onChange;
    public final Function1 $onSelect;
    public final Alignment $position;
    /**
     * Packed offset passed through to the popup as one long; the adapter never reads its parts.
     */
    public final long $popupOffset;

    public CountryContentAdapter(Alignment alignment, long popupOffset, Country country, Function0 onChange, Function1 onSelect, int changed) {
        this.$position = alignment;
        this.$popupOffset = popupOffset;
        this.$country = country;
        this.$onChange = onChange;
        this.$onSelect = onSelect;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 forces the replayed popup to run its body rather than skip it as unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function1 function1 = this.$onSelect;
        Function0 function0 = this.$onChange;
        CountryPickerButtonKt.CountryPickerPopup(this.$position, this.$popupOffset, this.$country, function0, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
