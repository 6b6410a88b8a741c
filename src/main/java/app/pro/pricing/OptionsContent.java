/*
 * Captures the arguments of one ProPricingScreen call and replays them when invoked with a
 * Composer, adding flags derived from $$changed and passing the $$default mask unchanged.
 */
package app.pro.pricing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.activities.pro.ProType;

public final class OptionsContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * Typed as Modifier.Companion, so only the bare Modifier can be captured here.
     */
    public final Modifier.Companion $modifier;
    public final Function1 $onClick;
    public final Function1 $onDismiss;
    /**
     * The NavController named $task goes to ProPricingScreen fourth, after the two Function1
     * callbacks.
     */
    public final NavController $task;
    public final ProType $uiState;
    public final boolean $showGraph;

    public OptionsContent(final Modifier.Companion $modifier, final Function1 $onClick, final Function1 $onDismiss, final NavController $task, final ProType $uiState, final boolean $showGraph, final int $$changed, final int $$default) {
        this.$modifier = $modifier;
        this.$onClick = $onClick;
        this.$onDismiss = $onDismiss;
        this.$task = $task;
        this.$uiState = $uiState;
        this.$showGraph = $showGraph;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The second argument is cast and unboxed, so it must be a non-null Integer; its value is
        // discarded, and the flags passed on are $$changed with bit 0 set, run through
        // updateChangedFlags.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final boolean $showGraph = this.$showGraph;
        final int $$default = this.$$default;
        // Order matches the constructor: modifier, $onClick, $onDismiss, controller, ProType,
        // $showGraph, then composer, flags and default mask.
        ProPricingScreensKt.ProPricingScreen((Modifier.Companion)this.$modifier, this.$onClick, this.$onDismiss, this.$task, this.$uiState, $showGraph, composer, updateChangedFlags, $$default);
        return Unit.INSTANCE;
    }
}
