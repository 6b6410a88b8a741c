/*
 * Repeats a DragToExpandBox call. The constructor stores the modifier, Density,
 * AnchoredDraggableState, three composable slots and changed flags. invoke reads them back and
 * passes them on with the received Composer, the flags with their lowest bit set via
 * updateChangedFlags, and a default mask of 0. Because the same state object is handed over on
 * every call, whatever it holds carries across these repeats.
 */
package app.compose.wrappers3;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class DraggableSheetLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Density density;
    /**
     * Kept by reference and passed to DragToExpandBox as is, so each repeat works on the same
     * state instance rather than a new one.
     */
    public final AnchoredDraggableState draggableState;
    public final ComposableLambda firstContent;
    public final ComposableLambda secondContent;
    public final ComposableLambda thirdContent;
    public final int changed;

    public DraggableSheetLambda(
            Modifier.Companion modifier,
            Density density,
            AnchoredDraggableState anchoredDraggableState,
            ComposableLambda firstContent,
            ComposableLambda secondContent,
            ComposableLambda thirdContent,
            int $changed
    ) {
        this.modifier = modifier;
        this.density = density;
        this.draggableState = anchoredDraggableState;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier.Companion modifier = this.modifier;
        Density density = this.density;
        AnchoredDraggableState anchoredDraggableState = this.draggableState;
        ComposableLambda firstContent = this.firstContent;
        ComposableLambda secondContent = this.secondContent;
        ComposableLambda thirdContent = this.thirdContent;
        // All three slots are passed as two-argument composable functions. The 0 mask marks no
        // parameter as defaulted, so the modifier and the other values are taken exactly as
        // captured.
        DragToExpandBoxKt.DragToExpandBox(modifier, density, anchoredDraggableState, (Function2) firstContent, (Function2) secondContent, (Function2) thirdContent, $composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
