/*
 * Restart lambda for SpeedContainerKt.LiveSpeed. It keeps every argument of an earlier call,
 * including both int masks, and makes that call again with the composer it receives. The incoming
 * int is only unboxed and has no effect on the call.
 */
package app.zalrevel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import di.ColorScheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableWrapper implements Function2 {
    public final Modifier modifier;
    public final ColorScheme colors;
    public final int changedFlags;
    public final int extraFlags;
    public final Function0 onClick;
    /**
     * Boxed types, so these three may hold null, unlike the three primitive flags below.
     */
    public final Integer first;
    public final Integer second;
    public final Boolean selected;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public SwitchComposableWrapper(Modifier modifier, Function0 onClick, Integer num, Integer num2, Boolean bool, boolean flagOne, boolean flagTwo, boolean flagThree, ColorScheme colorScheme, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.first = num;
        this.second = num2;
        this.selected = bool;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.colors = colorScheme;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changedFlags gets bit 0 set through updateChangedFlags. extraFlags is passed on
        // exactly as stored, so it matches the earlier call.
        SpeedContainerKt.LiveSpeed(this.modifier, this.onClick, this.first, this.second, this.selected, this.flagOne, this.flagTwo, this.flagThree, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
