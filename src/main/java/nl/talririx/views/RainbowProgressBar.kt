/*
 * Makes the bar's background a looping animation of left-to-right rainbow gradients that appear to
 * slide one step per frame. Each of the six colours is repeated three times, giving 18 gradient
 * stops. Each frame rotates the stops of the previous one by one position, and each frame lasts
 * 30ms.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import nl.talririx.R
import java.util.Collections

class RainbowProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    init {
        val colorResource = listOf(
            R.color.rainbowPurple,
            R.color.rainbowBlue,
            R.color.rainbowGreen,
            R.color.rainbowYellow,
            R.color.rainbowOrange,
            R.color.rainbowRed,
        )

        // Six colours times three gives 18 entries, in the order listed.
        var colors = buildList {
            colorResource.forEach {
                val color = ContextCompat.getColor(context, it)
                repeat(3) {
                    add(color)
                }
            }
        }.toIntArray()

        val progressDrawable = AnimationDrawable()
        val frames = mutableListOf<GradientDrawable>()
        // Each frame shifts the colors of the previous frame by one position.
        (0..colors.size).forEach {
            // Rotating by one moves the last stop to the front, so the final red entry becomes the
            // first.
            val rotatedArray = colors.toMutableList().apply { Collections.rotate(this, 1) }.toTypedArray().toIntArray()
            colors = rotatedArray
            frames.add(
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    rotatedArray,
                ),
            )
        }

        frames.forEach {
            progressDrawable.addFrame(it, 30)
        }
        progressDrawable.isOneShot = false
        // Set as the background, not as the progress drawable.
        background = progressDrawable
    }
}
