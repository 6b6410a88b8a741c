/*
 * Builds Konfetti Party configurations. One builder places five emitters across the top edge in
 * one color, and the other makes a single emitter at a given horizontal position. Both use the
 * same rate, size and duration settings.
 */
package app.design.composables

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit

fun buildConfettiList(context: Context, @ColorRes colorRes: Int, @DrawableRes drawable: Int?, isSmall: Boolean): ArrayList<Party> {
    // Yields null when drawable is null or cannot be loaded, which falls back to plain shapes
    // below.
    val maybeDrawable = drawable?.let { ContextCompat.getDrawable(context, it) }
    val base = ContextCompat.getColor(context, colorRes)
    val confettiList = arrayListOf<Party>()

    // One emitter at every quarter of the width
    for (item in 0..100 step 25) {
        // item takes the values 0, 25, 50, 75 and 100, so this gives five emitters at relative x
        // positions 0.0 to 1.0, all at y 0.0.
        val variation = item / 100.0
        val shapes = maybeDrawable?.let { listOf(Shape.DrawableShape(it, true, true)) } ?: listOf(Shape.Square, Shape.Circle)
        val frequency = if (isSmall) 5 else 10
        val emitting = EmitterConfig()
        // One day is 86,400,000 ms.
        emitting.emittingTime = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)
        // Small confetti gives 1/5 = 0.2 pieces per ms, one every 5 ms. Otherwise it is 0.1, one
        // every 10 ms.
        emitting.amountPerMs = 1.0f / frequency

        // Small confetti uses a single size of 24. Otherwise pieces are mixed across the three
        // preset sizes.
        val items = if (isSmall) listOf(Size(24)) else listOf(Size.SMALL, Size.MEDIUM, Size.LARGE)
        confettiList.add(
            Party(
                items,
                listOf(base),
                shapes,
                Position.Relative(variation, 0.0),
                emitting
            )
        )
    }

    return confettiList
}

/**
 * Always builds the full-size variant.
 */
fun buildDefaultConfettiList(context: Context, @ColorRes colorRes: Int, @DrawableRes drawable: Int? = null): ArrayList<Party> {
    return buildConfettiList(context = context, colorRes = colorRes, drawable = drawable, isSmall = false)
}

/**
 * The caller supplies the colors and shapes, and xPcnt is the relative horizontal position, for
 * example 0.5 for the center.
 */
fun buildConfettiConfig(colors: ArrayList<Int>, isSmall: Boolean, xPcnt: Double, shapes: List<Shape>): Party {
    val frequency = if (isSmall) 5 else 10
    val emitting = EmitterConfig()
    emitting.emittingTime = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)
    emitting.amountPerMs = 1.0f / frequency
    val items = if (isSmall) listOf(Size(24)) else listOf(Size.SMALL, Size.MEDIUM, Size.LARGE)

    return Party(
        items,
        colors,
        shapes,
        Position.Relative(xPcnt, 0.0),
        emitting
    )
}
