/*
 * Provides a sharing strategy that starts at once, a colour blend and a confetti emitter.
 * interpolateColor takes each RGB channel through srgbToLinear, mixes it by fraction, and converts
 * back with linearToSrgb. Alpha is mixed directly. The emitter decodes one bitmap per confetti
 * type and draws each piece from that set at random.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewGroup
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import kotlin.math.pow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import nl.talririx.fmcore.models.enums.ConfettiTypes

/** Sharing strategy that always starts sharing immediately. */
class EagerStartStrategy(@JvmField val kind: Int) : SharingStarted {
    /**
     * The command flow emits a single START and never STOP, whatever the subscriber count.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flowOf(SharingCommand.START)

    /**
     * Only kind 3 gets the Eagerly label; other values use the default Object text.
     */
    override fun toString(): String = when (kind) {
        3 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// ConfettiUtils
// ═══════════════════════════════════════════════════════════════════════════

/**
 * Helper function to interpolate between colors directly
 */
internal fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
    // Equal colours return unchanged, skipping the conversion round trip.
    if (startColor == endColor) return startColor

    val startA = (startColor shr 24 and 0xff) / 255f
    val startR = srgbToLinear((startColor shr 16 and 0xff) / 255f)
    val startG = srgbToLinear((startColor shr 8 and 0xff) / 255f)
    val startB = srgbToLinear((startColor and 0xff) / 255f)

    val endA = (endColor shr 24 and 0xff) / 255f
    val endR = srgbToLinear((endColor shr 16 and 0xff) / 255f)
    val endG = srgbToLinear((endColor shr 8 and 0xff) / 255f)
    val endB = srgbToLinear((endColor and 0xff) / 255f)

    // Interpolate in linear RGB space
    val a = startA + (endA - startA) * fraction
    val r = startR + (endR - startR) * fraction
    val g = startG + (endG - startG) * fraction
    val b = startB + (endB - startB) * fraction

    // Convert back to sRGB with gamma correction
    val sR = linearToSrgb(r)
    val sG = linearToSrgb(g)
    val sB = linearToSrgb(b)

    // For black to white at fraction 0.5, linear 0.5 maps back to about 0.7354 in sRGB. That gives
    // 188 per channel, 0xFFBCBCBC rather than 0xFF808080.
    return Math.round(a * 255.0f) shl 24 or
            (Math.round(sR * 255.0f) shl 16) or
            (Math.round(sG * 255.0f) shl 8) or
            Math.round(sB * 255.0f)
}

/**
 * This is the sRGB transfer curve: linear below 0.04045, otherwise a 2.4 power. linearToSrgb
 * applies its inverse.
 */
internal fun srgbToLinear(value: Float): Float {
    return if (value <= 0.04045f) {
        value / 12.92f
    } else {
        ((value + 0.055f) / 1.055f).pow(2.4f)
    }
}

internal fun linearToSrgb(value: Float): Float {
    return if (value <= 0.0031308f) {
        value * 12.92f
    } else {
        (1.055f * value.toDouble().pow((1.0f / 2.4f).toDouble()) - 0.055f).toFloat()
    }
}

@JvmOverloads
internal fun ViewGroup.createConfettiEmitter(sources: Array<ConfettiTypes> = arrayOf(ConfettiTypes.BLUE)): ConfettiManager {

    val marginX = dpToPxInt(20)
    val bounds = ConfettiSource(-marginX, -marginX, width, -marginX)

    val bitmaps = ArrayList<Bitmap>()
    // Resources that fail to decode are dropped. At least one must remain, because pieces are
    // picked with nextInt(bitmaps.size).
    bitmaps.addAll(sources.mapNotNull { BitmapFactory.decodeResource(context.resources, it.drawableId) })

    // Each confetto is one of the decoded bitmaps, picked at random.
    return ConfettiManager(context, { random -> BitmapConfetto(bitmaps[random.nextInt(bitmaps.size)]) }, bounds, this).apply {
        // With Long.MAX_VALUE the emission does not end on its own.
        setEmissionDuration(Long.MAX_VALUE)
        setEmissionRate(5f)
        enableFadeOut(ReverseInterpolator())
        setVelocityX(0f, dpToPxInt(50).toFloat())
        setVelocityY(dpToPxInt(100).toFloat(), dpToPxInt(50).toFloat())
        setAccelerationY(360f, 180f)
        setRotationalVelocity(360f, 0f)
    }
}
