/*
 * Holds the arguments of one SmileyView call so the whole call can be run again later with a fresh
 * Composer. invoke unpacks the Composer, works out new change flags from the stored ones and calls
 * SmileyView with the stored modifier, visibility, callbacks, state and bitmap.
 */
package smiley;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BitmapOverlayContent implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final Function0 onDismiss;
    public final Function1 onValueChange;
    public final SmileyState state;
    public final Bitmap bitmap;
    public final int changedFlags;

    public BitmapOverlayContent(Modifier modifier, boolean visible, Function0 onDismiss,
                                Function1 onValueChange, SmileyState state, Bitmap bitmap, int changedFlags) {
        this.modifier = modifier;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.state = state;
        this.bitmap = bitmap;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument must be a non-null Integer, or the cast or getClass call throws; its
        // value is never read.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        SmileyViewKt.SmileyView(modifier, visible, onDismiss, onValueChange, state, bitmap, composer, updatedChangedFlags);

        return Unit.INSTANCE;
    }
}
