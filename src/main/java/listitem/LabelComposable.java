/*
 * Holds the arguments of one CheckableItem call so the call can be replayed with a new Composer.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabelComposable implements Function2 {
    public final Function1 callback;
    public final ComposableLambda content;
    public final boolean enabled;
    /**
     * This is an ordinary argument of CheckableItem, passed between enabled and callback. It is
     * not changed bits.
     */
    public final int flags;
    public final Modifier modifier;
    public final String text;
    public final int changedFlags;

    public LabelComposable(Modifier modifier, String text, ComposableLambda content, boolean enabled, int flags, Function1 callback, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer argument is only type-checked. changedFlags gets its lowest bit set and goes
     * through updateChangedFlags, and that result becomes the only changed-bits value passed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        CheckableItemKt.CheckableItem(this.modifier, this.text, this.content, this.enabled, this.flags, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
