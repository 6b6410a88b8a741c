/*
 * Holds a modifier, two callbacks, four ints, a boxed Integer and two flag values. On each invoke
 * it hands them, with the given Composer, to CompleteScreenContent and returns Unit.
 */
package norsavex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays NorsavexScreens.CompleteScreenContent with the stored arguments in constructor order.
 * Only changed is altered; for example, 4 becomes 5 before updateChangedFlags.
 */
public final class ParameterizedComposable implements Function2 {
    public final Modifier modifier;
    public final Function1 onResult;
    public final int first, second, third;
    /**
     * Kept boxed and passed on as is, so a null here reaches CompleteScreenContent unchanged.
     */
    public final Integer boxedValue;
    public final int fourth;
    public final Function0 onAction;
    public final int changed;
    /**
     * Passed through untouched, unlike changed.
     */
    public final int defaultFlags;

    /**
     * Constructor parameters map to fields in order, so i2 to i5 fill first, second, third and
     * fourth around the boxed value.
     */
    public ParameterizedComposable(Modifier modifier, Function1 function1, int i2, int i3, int i4, Integer _boxedValue, int i5, Function0 function0, int i6, int i7) {
        this.modifier = modifier;
        this.onResult = function1;
        this.first = i2;
        this.second = i3;
        this.third = i4;
        this.boxedValue = _boxedValue;
        this.fourth = i5;
        this.onAction = function0;
        this.changed = i6;
        this.defaultFlags = i7;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // o1 must be a Composer; o2 is unboxed, so it must be a non-null Integer.
        Composer $composer = (Composer) o1;
        ((Integer) o2).intValue();

        NorsavexScreens.CompleteScreenContent(
                this.modifier,
                this.onResult,
                this.first,
                this.second,
                this.third,
                this.boxedValue,
                this.fourth,
                this.onAction,
                $composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaultFlags
        );

        return Unit.INSTANCE;
    }
}
