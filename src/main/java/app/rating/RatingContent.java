/*
 * A recomposition callback for the rating view: it calls RatingComposables.RatingContent again
 * with the captured modifier, content lambda and rate model, passing the Composer it receives.
 */
package app.rating;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import nl.talririx.fmx.activities.main.SignalViewModel;

import kotlin.jvm.functions.Function2;

public final class RatingContent implements Function2 {
    public final Function2 $content;
    public final Modifier.Companion $modifier;
    /**
     * The rate model is passed unchanged on every redraw.
     */
    public final SignalViewModel.RateModel $rateModel;
    public final int $updateScore;

    public RatingContent(Modifier.Companion modifier, Function2 content, SignalViewModel.RateModel rateModel, int updateScore) {
        this.$modifier = modifier;
        this.$content = content;
        this.$rateModel = rateModel;
        this.$updateScore = updateScore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        SignalViewModel.RateModel rateModel = this.$rateModel;
        // The captured flag int gets its lowest bit set and goes through updateChangedFlags, which
        // adjusts the changed flags for the restarted call.
        RatingComposables.RatingContent(this.$modifier, this.$content, rateModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateScore | 1));
        return Unit.INSTANCE;
    }
}
