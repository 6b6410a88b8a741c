/*
 * Holds a modifier, two callbacks, a RoadUsageState and two int values. On invoke it passes them,
 * with the given Composer, to ActivateCompleteScreen and returns Unit.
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
 * Replays NorsavexScreens.ActivateCompleteScreen with the stored arguments. changed gets bit 0 set,
 * while defaultFlags passes through unchanged.
 */
public final class ModifierContentComposable implements Function2 {
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function1 onResult;
    public final RoadUsageState roadUsageState;
    public final int changed;
    public final int defaultFlags;

    public ModifierContentComposable(Modifier _modifier, Function0 function0, Function1 function1, RoadUsageState roadUsageState, int i1, int i2) {
        this.modifier = _modifier;
        this.onAction = function0;
        this.onResult = function1;
        this.roadUsageState = roadUsageState;
        // A changed value of 6 reaches updateChangedFlags as 7, while a value that is already odd,
        // such as 5, is unchanged by the OR.
        this.changed = i1;
        this.defaultFlags = i2;
    }

    /**
     * o1 must be a Composer; o2 must be a non-null Integer because it is unboxed even though its
     * value is not used.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer $composer = (Composer) o1;
        ((Integer) o2).intValue();

        NorsavexScreens.ActivateCompleteScreen(
                this.modifier,
                this.onAction,
                this.onResult,
                this.roadUsageState,
                $composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaultFlags
        );

        return Unit.INSTANCE;
    }
}
