/*
 * Restart lambda that replays ReportEmptyState with the stored country, report category and item
 * list whenever Compose recomposes that scope. It has no logic of its own, and the flags it passes
 * are the creation-time $changed with bit 0 set, not the value Compose hands to invoke.
 */
package app.reports.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.dispatch2.ReportCategory;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import nl.talririx.fmx.models.data.country.Country;

public final class CountryListContentAdapter implements Function2 {
    public final int $changed;
    public final Country $country;
    /**
     * Kept by reference, so if the creator later changes the list, the replay sees the new
     * contents.
     */
    public final List $items;
    public final ReportCategory $stateHolder;

    public CountryListContentAdapter(Country country, ReportCategory reportCategory, List items, int changed) {
        this.$country = country;
        this.$stateHolder = reportCategory;
        this.$items = items;
        this.$changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Country country = this.$country;
        ReportEmptyStateKt.ReportEmptyState(country, this.$stateHolder, this.$items, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
