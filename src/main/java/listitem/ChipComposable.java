/*
 * Holds the arguments of one CheckableItemStyled call so the call can be replayed with a new
 * Composer. Three int fields reach the callee in different forms. flags gets its lowest bit set
 * and goes through updateChangedFlags, changedFlags goes through updateChangedFlags without that
 * bit, and changedFlags2 is passed exactly as stored.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.theme.AppColorScheme;

public final class ChipComposable implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final long startMillis;
    public final ComposableLambda actions;
    public final Integer badgeCount;
    public final ComposableLambda content;
    public final int flags;
    public final ComposableLambda footer;
    public final boolean enabled;
    public final AppColorScheme.BorderColors style;
    public final long endMillis;
    public final Function1 onValueChange;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The parameter order differs from the field declaration order, but each value lands in the
     * field of the same name. invoke passes them in the order CheckableItemStyled expects.
     */
    public ChipComposable(Modifier modifier, String title, long startMillis, ComposableLambda content, ComposableLambda actions, ComposableLambda footer, boolean enabled, Integer badgeCount, AppColorScheme.BorderColors style, long endMillis, Function1 onValueChange, int flags, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.title = title;
        this.startMillis = startMillis;
        this.content = content;
        this.actions = actions;
        this.footer = footer;
        this.enabled = enabled;
        this.badgeCount = badgeCount;
        this.style = style;
        this.endMillis = endMillis;
        this.onValueChange = onValueChange;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the Integer type check run first. The Integer's value is not used,
        // because the stored flags stand in for it.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        CheckableItemKt.CheckableItemStyled(this.modifier, this.title, this.startMillis, this.content, this.actions, this.footer, this.enabled, this.badgeCount, this.style, this.endMillis, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
