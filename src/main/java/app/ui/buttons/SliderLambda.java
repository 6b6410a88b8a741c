/*
 * Keeps every argument of one SliderComposables.Slider call. When the scope is invalidated, it
 * calls Slider again with them and the supplied Composer. Only changedFlags is adjusted for the
 * rerun; the defaults mask goes through as captured.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SliderLambda implements Function2 {
    public final Modifier modifier;
    public final float value;
    public final ClosedFloatingPointRange valueRange;
    public final ComposableLambda label;
    public final float step;
    public final Function1 onValueChange;
    public final Function1 onValueChangeFinished;
    /**
     * Step count passed as Slider's int argument, separate from the float step field.
     */
    public final int steps;
    public final int changedFlags;
    /**
     * Bit mask of which Slider parameters were left at their defaults in the original call.
     */
    public final int defaultFlags;

    public SliderLambda(Modifier modifier, float value, ClosedFloatingPointRange valueRange, ComposableLambda label, float step, Function1 onValueChange, Function1 onValueChangeFinished, int steps, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.value = value;
        this.valueRange = valueRange;
        this.label = label;
        this.step = step;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.steps = steps;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        ((Integer)object1).getClass();
        // The force bit keeps the rerun from being skipped. defaultFlags is left untouched because
        // the set of defaulted arguments does not change between runs.
        int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int v2 = this.steps;
        int v3 = this.defaultFlags;
        SliderComposables.Slider(this.modifier, this.value, this.valueRange, this.label, this.step, this.onValueChange, this.onValueChangeFinished, v2, composer0, v, v3);
        return Unit.INSTANCE;
    }
}
