/*
 * Stores the full argument set of one ModalBottomSheetCenteredHorizontally call, including its
 * drag-handle and content lambdas, so that the call can be run again. invoke checks that the
 * incoming flag object is not null, forces the captured change flags and passes everything on with
 * the Composer it is given. Unlike the BriviNoBottomSheet wrapper, it carries no defaults mask.
 */
package app.brivino;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetLambda implements Function2 {
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final SheetState sheetState;
    public final Shape shape;
    /**
     * Colours are stored as packed long values, and tonalElevation as a plain float.
     */
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final long scrimColor;
    /**
     * Composable slots handed on unchanged, so the sheet draws whatever these wrappers contain.
     */
    public final ComposableLambda dragHandle;
    public final ComposableLambda content;
    public final int changed;

    public SheetLambda(Function0 onDismissRequest, Modifier modifier, SheetState sheetState, Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, ComposableLambda dragHandle, ComposableLambda content, int changed) {
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.scrimColor = scrimColor;
        this.dragHandle = dragHandle;
        this.content = content;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws NullPointerException on a null flag object and otherwise ignores it.
        changedArg.getClass();
        Composer composer = (Composer) composerArg;
        // The OR with 1 forces the sheet to run. For example, a captured 8 becomes 9 before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambda dragHandle = this.dragHandle;
        ComposableLambda content = this.content;
        // Twelve values go out, and all of them except the composer come from fields set at
        // construction.
        BriviNoBottomSheetKt.ModalBottomSheetCenteredHorizontally(this.onDismissRequest, this.modifier, this.sheetState, this.shape, this.containerColor, this.contentColor, this.tonalElevation, this.scrimColor, dragHandle, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
