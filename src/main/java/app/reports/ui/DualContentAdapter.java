/*
 * Restart lambda with two constructors that each fix classId. The Country constructor sets 0 and
 * replays CountryItem with a country, the selected country and a Function1 selection handler. The
 * Modifier.Companion constructor sets 1 and replays settingsDraneZa with the modifier, that
 * Function1 and a Function0. Both branches set bit 0 of the stored $changed to force
 * recomposition, and classId is what keeps each branch's casts of the shared fields valid.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import nl.talririx.fmx.models.data.country.Country;
import settings.warnings.SettingsWarningsKt;

public final class DualContentAdapter implements Function2 {
    public final int $changed;
    public final int classId;
    /**
     * Holds a Country for id 0 and Modifier.Companion for id 1.
     */
    public final Object $country;
    public final Function1 $countryHolder;
    /**
     * Holds the selected Country for id 0 and a Function0 for id 1.
     */
    public final Object $state;

    public DualContentAdapter(Country country, Country selectedCountry, Function1 countryHolder, int changed) {
        this.classId = 0;
        this.$country = country;
        this.$state = selectedCountry;
        this.$countryHolder = countryHolder;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                CountryPickerButtonKt.CountryItem((Country) this.$country, (Country) this.$state, this.$countryHolder, (Composer) composerArg, updateChangedFlags);
                return Unit.INSTANCE;
            // Only id 1 reaches this branch, since the two constructors set no other value.
            default:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Function0 function0 = (Function0) this.$state;
                SettingsWarningsKt.settingsDraneZa((Modifier.Companion) this.$country, this.$countryHolder, function0, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public DualContentAdapter(Modifier.Companion companion, Function1 countryHolder, Function0 state, int changed) {
        this.classId = 1;
        this.$country = companion;
        this.$countryHolder = countryHolder;
        this.$state = state;
        this.$changed = changed;
    }
}
