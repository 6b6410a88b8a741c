/*
 * Handles a negative rating choice. When the rating is still unset, it launches the negative
 * feedback flow in the given scope with the result callback, then dismisses the rating prompt for
 * the rated report with false.
 */
package rating.buttons;

import app.rating.RatingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.fmx.activities.main.SignalViewModel;

public final class HideRatingAction implements Function0<Unit> {
    public final RatingState rateState;
    public final CoroutineScope scope;
    public final Function2 onDismiss;
    public final SignalViewModel.RateModel rateModel;
    public final Function1 onResult;

    public HideRatingAction(RatingState ratingState, CoroutineScope coroutineScope, Function2 onDismiss, SignalViewModel.RateModel rateModel, Function1 onResult) {
        this.rateState = ratingState;
        this.scope = coroutineScope;
        this.onDismiss = onDismiss;
        this.rateModel = rateModel;
        this.onResult = onResult;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        RatingState ratingState = this.rateState;
        // Any state other than None makes the action a no-op: no feedback is launched and nothing
        // is dismissed.
        if (ratingState != RatingState.None) {
            return unit;
        }
        CoroutineScope coroutineScope = this.scope;
        Function1 onResult = this.onResult;
        Function2 function = (scope, continuation) -> NegativeRatingFeedbackKt.NegativeRatingFeedback(onResult, (Continuation) continuation);
        // launch returns without waiting, so the feedback coroutine may still be running, or not
        // yet started, when onDismiss is called on the next line.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, function);
        this.onDismiss.invoke(this.rateModel.reportToRate, Boolean.FALSE);
        return unit;
    }
}
