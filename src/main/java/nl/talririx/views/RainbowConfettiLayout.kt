/*
 * Holds two confetti particle systems built from the same recipe, one for the left and one for the
 * right side of this layout. Each emits an AnimationDrawable that loops through the six confetti
 * colours. After the first global layout both systems are given positions at a quarter and three
 * quarters of the width, raised above the view's y, and the listener then removes itself so this
 * happens once.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.util.SharingStartedStrategy
import com.plattysoft.leonids.ParticleSystem
import logging.DebugLog
import nl.talririx.R
import types.flexible.TypeHelpers
import units.DpConverter

class RainbowConfettiLayout(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {
    /**
     * Field initializers run before init, so both systems exist when the layout listener is
     * registered.
     */
    private val leftConfetti : ParticleSystem = createConfetti()
    private val rightConfetti : ParticleSystem = createConfetti()

    init {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Example: with y 400, width 1080 and toPixels(25) returning 50, the points are
                // (270, 350) and (810, 350).
                val adjustedHeight = y - DpConverter.toPixels(25)
                leftConfetti.c(width / 4, adjustedHeight.toInt())
                rightConfetti.c(width * 3 / 4, adjustedHeight.toInt())
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun createConfetti(): ParticleSystem {
        val colors = listOf(
            ContextCompat.getDrawable(context, R.drawable.confetti_red),
            ContextCompat.getDrawable(context, R.drawable.confetti_orange),
            ContextCompat.getDrawable(context, R.drawable.confetti_yellow),
            ContextCompat.getDrawable(context, R.drawable.confetti_green),
            ContextCompat.getDrawable(context, R.drawable.confetti_blue),
            ContextCompat.getDrawable(context, R.drawable.confetti_purple),
        )

        val animationDrawable = AnimationDrawable()
        // Drawables that fail to load are skipped. At 100ms per frame, all six give a 600ms loop.
        colors.filterNotNull().forEach {
            animationDrawable.addFrame(it, 100)
        }
        animationDrawable.isOneShot = false
        animationDrawable.start()

        // Each call builds its own AnimationDrawable, so the two systems do not share one.
        return ParticleSystem(this, animationDrawable).apply {
            b()
            g.add(TypeHelpers())
            g.add(SharingStartedStrategy(2))
            g.add(DebugLog())
            a(1000)
        }
    }
}
