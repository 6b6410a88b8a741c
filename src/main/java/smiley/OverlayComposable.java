/*
 * Captures the arguments of one Smiley call, including its timeout in milliseconds, so the call
 * can be replayed with whatever Composer is passed to invoke.
 */
package smiley;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayComposable implements Function2 {
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function1 onValueChange;
    public final SmileyState state;
    public final long timeoutMillis;
    public final int changedFlags;

    public OverlayComposable(Modifier modifier, Function0 onAction, Function1 onValueChange,
                             SmileyState state, long timeoutMillis, int changedFlags) {
        this.modifier = modifier;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.state = state;
        this.timeoutMillis = timeoutMillis;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // The stored flags get their lowest bit set and pass through updateChangedFlags, so Smiley
        // receives adjusted flags rather than the captured value; the second invoke argument is
        // cast and null-checked but never read.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        SmileyViewKt.Smiley(modifier, onAction, onValueChange, state, timeoutMillis, composer, updatedChangedFlags);

        return Unit.INSTANCE;
    }
}
