/*
 * Builds one StyleSet from fixed dp and sp literals and keeps it in a single field of the
 * DimenTokens object. The run block executes once, when the object is first initialized, and
 * groups the literals into paddings, corners, sizes, strokes and font sizes. It then passes those
 * five groups to StyleSet.
 */
package app.theme2

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The one set of dimensions the theme provides (the Kotlin form of DimenTokens.java, whose calls of
 * Dp's constructor and of these classes' constructors Java cannot make).
 */
object DimenTokens {
    @JvmField
    val dimens: StyleSet = run {

        // The twelve paddings run from 64 down to 0 dp, which is the order Paddings receives them
        // in below.
        val padding64 = 64.dp
        val padding48 = 48.dp
        val padding40 = 40.dp
        val padding32 = 32.dp
        val padding24 = 24.dp
        val padding16 = 16.dp
        val padding12 = 12.dp
        val padding8 = 8.dp
        val padding4 = 4.dp
        val padding2 = 2.dp
        val padding1 = 1.dp
        val padding0 = 0.dp
        // The arguments are positional and all of type Dp, so swapping two of them still compiles
        // but puts a value in the wrong slot.
        val padding = Paddings(padding64, padding48, padding40, padding32, padding24, padding16, padding12, padding8, padding4, padding2, padding1, padding0)
        // cornerLarge goes first to Corners, ahead of the corners listed from 0 up to 64 dp.
        val cornerLarge = 26.6.dp
        val corner0 = 0.dp
        val corner2 = 2.dp
        val corner4 = 4.dp
        val corner8 = 8.dp
        val corner12 = 12.dp
        val corner16 = 16.dp
        val corner24 = 24.dp
        val corner32 = 32.dp
        val corner40 = 40.dp
        val corner48 = 48.dp
        val corner64 = 64.dp
        val corners = Corners(cornerLarge, corner0, corner2, corner4, corner8, corner12, corner16, corner24, corner32, corner40, corner48, corner64)
        val size8 = 8.dp
        val size16 = 16.dp
        val size20 = 20.dp
        val size24 = 24.dp
        val size32 = 32.dp
        val size40 = 40.dp
        val size48 = 48.dp
        val size64 = 64.dp
        val size80 = 80.dp
        val size96 = 96.dp
        val sizes = Sizes(size8, size16, size20, size24, size32, size48, size40, size64, size80, size96)
        val stroke0 = 0.dp
        val stroke1 = 1.dp
        val stroke2 = 2.dp
        val stroke3 = 3.dp
        val stroke8 = 8.dp
        val stroke16 = 16.dp
        val strokes = Strokes(stroke0, stroke1, stroke2, stroke3, stroke8, stroke16)
        // The sp values scale with the user's font-size setting, unlike the dp values above.
        val sp12 = 12.sp
        val sp14 = 14.sp
        val sp16 = 16.sp
        val sp18 = 18.sp
        val sp20 = 20.sp
        val sp24 = 24.sp
        val sp32 = 32.sp
        val sp40 = 40.sp
        val sp72 = 72.sp
        val sp107 = 107.sp
        val fontSizes = FontSizes(sp12, sp14, sp16, sp18, sp20, sp24, sp32, sp40, sp72, sp107)
        // As the run block's last expression, this StyleSet becomes the value of dimens.
        StyleSet(padding, corners, sizes, strokes, fontSizes)
    }
}
