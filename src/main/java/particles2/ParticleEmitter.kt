/*
 * Turns rotation and size specifications into concrete values, drawing randomness from one Random
 * shared by the instance. It also holds a style, a base scale and two mutable timing fields.
 */
package particles2

import android.graphics.Rect
import com.useinsider.insider.v0_2
import java.util.Random
import rotation.RotationSettings
import rotation.SizeSpec

class ParticleEmitter(val emitterConfig: ItemStyle, val baseScale: Float) :
    v0_2() {

    var accumulator = 0f
    var lastTime = 0f

    val random = Random()

    fun randomizeValue(settings: RotationSettings): Float {
        // Returns speed plus a uniform offset in [-variance*speed, variance*speed). For example,
        // speed 10 and variance 0.5 give a value from 5 up to but not including 15.
        if (!settings.enabled) return 0f
        val fluctuation = settings.variance * settings.speed * (random.nextFloat() * 2f - 1f)
        return fluctuation + settings.speed
    }

    /**
     * Fraction scales the rect's pixel size, so 0.5 of a 200-wide rect gives 100. Range resolves
     * both bounds recursively, so either bound may itself be a fraction or a range.
     */
    fun resolveSize(size: SizeSpec, rect: Rect): SizeSpec.Fixed {
        return when (size) {
            is SizeSpec.Fixed -> SizeSpec.Fixed(
                size.width,
                size.height,
            )

            is SizeSpec.Fraction -> SizeSpec.Fixed(
                rect.width().toFloat() * size.widthFraction.toFloat(),
                rect.height().toFloat() * size.heightFraction.toFloat(),
            )

            // Picks a random size between the two resolved bounds.
            is SizeSpec.Range -> {
                val rangeWidth = resolveSize(size.min, rect)
                val rangeHeight = resolveSize(size.max, rect)
                // Width and height each draw their own random factor, so the resulting aspect
                // ratio can differ from both bounds.
                SizeSpec.Fixed(
                    width = rangeWidth.width + (rangeHeight.width - rangeWidth.width) * random.nextFloat(),
                    height = rangeWidth.height + (rangeHeight.height - rangeWidth.height) * random.nextFloat(),
                )
            }
        }
    }
}
