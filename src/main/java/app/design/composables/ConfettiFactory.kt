package app.design.composables

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit

fun buildConfettiList(context: Context, @ColorRes colorRes: Int, @DrawableRes drawable: Int?, isSmall: Boolean): ArrayList<ye.b> {
    // A null drawable id leads to the two default shapes.
    val maybeDrawable = drawable?.let { ContextCompat.getDrawable(context, it) }
    val base = ContextCompat.getColor(context, colorRes)
    val confettiList = arrayListOf<ye.b>()

    // One emitter at every quarter of the width
    for (item in 0..100 step 25) {
        // item takes 0, 25, 50, 75 and 100, giving five emitters at 0.0, 0.25, 0.5, 0.75 and 1.0.
        val variation = item / 100.0
        val shapes = maybeDrawable?.let { listOf(af.a.b(it, true, true)) } ?: listOf(af.a.d, af.a.a)
        val frequency = if (isSmall) 5 else 10
        val emitting = ze.b()
        // One day in milliseconds: 86,400,000.
        emitting.a = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)
        // Small gives 1/5 = 0.2, otherwise 1/10 = 0.1.
        emitting.b = 1.0f / frequency

        val items = if (isSmall) listOf(af.b(0.0f, 24, 6)) else listOf(af.b.c, af.b.d, af.b.e)
        confettiList.add(
            ye.b(
                items,
                listOf(base),
                shapes,
                ye.e.b(variation, 0.0),
                emitting
            )
        )
    }

    return confettiList
}

fun buildDefaultConfettiList(context: Context, @ColorRes colorRes: Int, @DrawableRes drawable: Int? = null): ArrayList<ye.b> {
    return buildConfettiList(context = context, colorRes = colorRes, drawable = drawable, isSmall = false)
}

/**
 * Same setup as one emitter of buildConfettiList, but with colours, x position and shapes from the
 * caller.
 */
fun buildConfettiConfig(colors: ArrayList<Int>, isSmall: Boolean, xPcnt: Double, shapes: List<af.a>): ye.b {
    val frequency = if (isSmall) 5 else 10
    val emitting = ze.b()
    emitting.a = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)
    emitting.b = 1.0f / frequency
    val items = if (isSmall) listOf(af.b(0.0f, 24, 6)) else listOf(af.b.c, af.b.d, af.b.e)

    return ye.b(
        items,
        colors,
        shapes,
        ye.e.b(xPcnt, 0.0),
        emitting
    )
}
