/*
 * Restart callback that holds every argument of NavigationViewKt.navigationInstruction together
 * with the caller's change flags. On each re-run it passes them back in constructor order with the
 * new composer. The steps list lives in $style0, which is declared after the constructor but is
 * still set there once, like every other field.
 */
package app.flow.combine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.model.NavigationInstruction;

import nl.talririx.fmx.activities.main.MainViewModel;

public final class FloatWeightedContent implements Function2 {
    public final Function0 $index;
    /**
     * This float is the constructor argument named item, and it goes out third, between the two
     * functions and the instruction.
     */
    public final float $item;
    public final Function1 $items;
    public final NavigationInstruction $style;
    public final MainViewModel.OverlayMode $state;
    public final Integer $styletype;
    public final int $$changed;

    public FloatWeightedContent(Function0 index, Function1 items, float item, NavigationInstruction signal, Integer styletype, List steps, MainViewModel.OverlayMode overlayMode, int changed) {
        this.$index = index;
        this.$items = items;
        this.$item = item;
        this.$style = signal;
        this.$styletype = styletype;
        this.$style0 = steps;
        this.$state = overlayMode;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The steps list is declared here, but field order has no effect, since the constructor
     * assigns it along with the rest.
     */
    public final List $style0;

    public final void invoke(Composer applyTextStyle, int changed) {
        // The composer comes right after the overlay mode and just before the flags. Bit 0 in the
        // flags forces the replayed call.
        NavigationViewKt.navigationInstruction(this.$index, this.$items, this.$item, this.$style, this.$styletype, this.$style0, this.$state, applyTextStyle, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
