/*
 * Restarts the rating buttons composable for recomposition. It captures the shared transition
 * scope, modifier factory, content lambda, action callback, rating state, rate model, coroutine
 * scope and animated content scope from the earlier call. invoke then replays that call with these
 * values and updated change flags.
 */
package rating.buttons;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.rating.RatingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.fmx.activities.main.SignalViewModel;

/**
 * Holding both animation scopes keeps the replayed call inside the same shared transition and
 * animated content as before. The rating state is captured as a value, so a restart through this
 * instance sees the state it was built with.
 */
public final class RatingSharedTransitionContent implements Function2 {
    public final SharedTransitionScope sharedTransitionScope;
    public final Modifier.Companion modifierFactory;
    public final Function2<Composer, Integer, Unit> content;
    public final Function1<String, Unit> onAction;
    public final RatingState rateState;
    public final SignalViewModel.RateModel rateModel;
    public final CoroutineScope scope;
    public final AnimatedContentScope animatedContentScope;
    public final int changedFlags;

    public RatingSharedTransitionContent(SharedTransitionScope sharedTransitionScope, Modifier.Companion companion, Function2<Composer, Integer, Unit> function2, Function1<String, Unit> function1, RatingState ratingState, SignalViewModel.RateModel rateModel, CoroutineScope coroutineScope, AnimatedContentScope animatedContentScope, int i) {
        this.sharedTransitionScope = sharedTransitionScope;
        this.modifierFactory = companion;
        this.content = function2;
        this.onAction = function1;
        this.rateState = ratingState;
        this.rateModel = rateModel;
        this.scope = coroutineScope;
        this.animatedContentScope = animatedContentScope;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The boxed second argument is not used; bit 1 is set on the captured flags before
        // updateChangedFlags adjusts them.
        ButtonsKt.RatingButtons(this.sharedTransitionScope, this.modifierFactory, this.content, this.onAction, this.rateState, this.rateModel, this.scope, this.animatedContentScope, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
