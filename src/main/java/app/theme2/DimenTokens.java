/*
 * Builds the one shared StyleSet of theme tokens once, when the class is initialized. The StyleSet
 * holds spacing, corner radius, size, stroke width and font size values. Each dp value is made
 * with Dp.constructor_impl, which yields the raw float that the Dp value class wraps. Each font
 * size is made with TextUnitKt.getSp, which yields a packed long. The five groups are built into
 * their holder objects, then combined into StyleSet and stored in a final static field, so every
 * reader sees the same instance.
 */
package app.theme2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

@StabilityInferred(parameters = 1)
public final class DimenTokens {
    /**
     * Assigned only in the static block below, and fixed after class initialization.
     */
    public static final StyleSet dimens;

    static {
        float padding64 = Dp.constructor_impl((float) 64);
        float padding48 = Dp.constructor_impl((float) 48);
        float padding40 = Dp.constructor_impl((float) 40);
        float padding32 = Dp.constructor_impl((float) 32);
        float padding24 = Dp.constructor_impl((float) 24);
        float padding16 = Dp.constructor_impl((float) 16);
        float padding12 = Dp.constructor_impl((float) 12);
        float padding8 = Dp.constructor_impl((float) 8);
        float padding4 = Dp.constructor_impl((float) 4);
        float padding2 = Dp.constructor_impl((float) 2);
        float padding1 = Dp.constructor_impl((float) 1);
        float padding0 = Dp.constructor_impl((float) 0);
        // Paddings takes its twelve values positionally, from 64 dp down to 0 dp. All of them are
        // floats, so swapping two arguments still compiles but changes which token gets which
        // value.
        Paddings padding = new Paddings(padding64, padding48, padding40, padding32, padding24, padding16, padding12, padding8, padding4, padding2, padding1, padding0);
        // The double 26.6 is narrowed to float before it becomes a dp value. It is passed first to
        // Corners, ahead of the ascending radii from 0 to 64 dp.
        float cornerLarge = Dp.constructor_impl((float) 26.6);
        float corner0 = Dp.constructor_impl((float) 0);
        float corner2 = Dp.constructor_impl((float) 2);
        float corner4 = Dp.constructor_impl((float) 4);
        float corner8 = Dp.constructor_impl((float) 8);
        float corner12 = Dp.constructor_impl((float) 12);
        float corner16 = Dp.constructor_impl((float) 16);
        float corner24 = Dp.constructor_impl((float) 24);
        float corner32 = Dp.constructor_impl((float) 32);
        float corner40 = Dp.constructor_impl((float) 40);
        float corner48 = Dp.constructor_impl((float) 48);
        float corner64 = Dp.constructor_impl((float) 64);
        Corners corners = new Corners(cornerLarge, corner0, corner2, corner4, corner8, corner12, corner16, corner24, corner32, corner40, corner48, corner64);
        float size8 = Dp.constructor_impl((float) 8);
        float size16 = Dp.constructor_impl((float) 16);
        float size20 = Dp.constructor_impl((float) 20);
        float size24 = Dp.constructor_impl((float) 24);
        float size32 = Dp.constructor_impl((float) 32);
        float size40 = Dp.constructor_impl((float) 40);
        float size48 = Dp.constructor_impl((float) 48);
        float size64 = Dp.constructor_impl((float) 64);
        float size80 = Dp.constructor_impl((float) 80);
        float size96 = Dp.constructor_impl((float) 96);
        Sizes sizes = new Sizes(size8, size16, size20, size24, size32, size48, size40, size64, size80, size96);
        float stroke0 = Dp.constructor_impl((float) 0);
        float stroke1 = Dp.constructor_impl((float) 1);
        float stroke2 = Dp.constructor_impl((float) 2);
        float stroke3 = Dp.constructor_impl((float) 3);
        float stroke8 = Dp.constructor_impl((float) 8);
        float stroke16 = Dp.constructor_impl((float) 16);
        Strokes strokes = new Strokes(stroke0, stroke1, stroke2, stroke3, stroke8, stroke16);
        // getSp returns a long-encoded TextUnit in sp, which is why these values are long rather
        // than float.
        long sp12 = TextUnitKt.getSp(12);
        long sp14 = TextUnitKt.getSp(14);
        long sp16 = TextUnitKt.getSp(16);
        long sp18 = TextUnitKt.getSp(18);
        long sp20 = TextUnitKt.getSp(20);
        long sp24 = TextUnitKt.getSp(24);
        long sp32 = TextUnitKt.getSp(32);
        long sp40 = TextUnitKt.getSp(40);
        long sp72 = TextUnitKt.getSp(72);
        long sp107 = TextUnitKt.getSp(107);
        FontSizes fontSizes = new FontSizes(sp12, sp14, sp16, sp18, sp20, sp24, sp32, sp40, sp72, sp107);
        dimens = new StyleSet(padding, corners, sizes, strokes, fontSizes);
    }
}
