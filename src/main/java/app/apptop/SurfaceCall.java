/*
 * Re-enters AppTopMessageKt.message with the modifier, shape, colour and content lambda captured
 * at construction. This draws a shaped, coloured surface around the content again.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceCall implements Function2 {
    public final Modifier.Companion modifier;
    public final Shape shape;
    /**
     * Colour as a raw long, passed on unchanged.
     */
    public final long color;
    public final ComposableLambda content;
    public final int changedFlags;
    public final int defaultFlags;

    public SurfaceCall(Modifier.Companion modifier, Shape shape, long color, ComposableLambda content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier.Companion modifier = this.modifier;
        Shape shape = this.shape;
        long color = this.color;
        ComposableLambda composableLambda = this.content;
        // Forces the call by setting the lowest change bit; the default mask goes last, as stored.
        AppTopMessageKt.message(modifier, shape, color, composableLambda, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
