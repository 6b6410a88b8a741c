/*
 * Holds the arguments of one ButtonsKt.fmIconButton call and replays it with the Composer received
 * by invoke, discarding the unboxed second argument. The captured values include an icon resource
 * int, a Dp width, the checked flag and three colours.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconToggleContent implements Function2 {
    /**
     * $this_with is the Modifier handed to fmIconButton as its first argument.
     */
    public final Modifier $this_with;
    public final int $icon;
    public final Dp $width;
    public final boolean $checked;
    public final Color $lightOverlayColor;
    /**
     * The overlay and secondary colours are stored as raw longs, while lightOverlayColor is a
     * Color object. Each is passed on in the form it was stored.
     */
    public final long $overlayColor;
    public final long $secondaryColor;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public IconToggleContent(Modifier modifier, int icon, Dp width, boolean checked, Color lightOverlayColor, long overlayColor, long secondaryColor, Function0 onClick, int changed, int changed1, int defaults) {
        this.$this_with = modifier;
        this.$icon = icon;
        this.$width = width;
        this.$checked = checked;
        this.$lightOverlayColor = lightOverlayColor;
        this.$overlayColor = overlayColor;
        this.$secondaryColor = secondaryColor;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // changed gets its lowest bit set before updateChangedFlags, changed1 goes through
        // updateChangedFlags as it is, and defaults is passed untouched.
        ButtonsKt.fmIconButton(this.$this_with, this.$icon, this.$width, this.$checked, this.$lightOverlayColor, this.$overlayColor, this.$secondaryColor, this.$onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
