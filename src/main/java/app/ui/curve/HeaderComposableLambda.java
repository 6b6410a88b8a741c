/*
 * Re-invokes PopEffect with the captured modifier, PopEffectConfig, seed, flags and content lambda
 * each time it is called with a Composer. The untyped invoke unboxes its arguments and delegates.
 */
package app.ui.curve;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class HeaderComposableLambda implements Function2 {
    public final ComposableLambda content;
    public final int flags;
    public final Modifier modifier;
    public final long seed;
    public final PopEffectConfig stateHolder;
    public final int changedBits;

    public HeaderComposableLambda(Modifier modifier, PopEffectConfig stateHolder, long seed, int flags, ComposableLambda content, int changedBits) {
        this.modifier = modifier;
        this.stateHolder = stateHolder;
        this.seed = seed;
        this.flags = flags;
        this.content = content;
        this.changedBits = changedBits;
    }

    public final void invoke(Composer composer, int changed) {
        // Only the captured changedBits, with bit 0 forced on, feed updateChangedFlags, and the
        // caller's changed argument is dropped. flags reaches PopEffect as a plain argument ahead
        // of the content.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Modifier modifier = this.modifier;
        PopEffectKt.PopEffect(modifier, this.stateHolder, this.seed, this.flags, this.content, composer, updateChangedFlags);
    }

    /**
     * Casts composer and unboxes changed, so a null changed argument throws NullPointerException.
     * Returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }
}
