/*
 * A RelativeLayout holding three identically configured particle emitters built from the blue
 * confetti drawable. Their positions are set only after the first global layout, because width and
 * y are still zero before then, and the listener removes itself so this happens once.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import logging.DebugLog
import types.flexible.TypeHelpers
import app.units.fromDp
import app.util.SharingStartedStrategy
import com.plattysoft.leonids.ParticleSystem
import nl.talririx.R

class ConfettiLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs) {

    private val leftEmitter = createEmitter()
    private val centerEmitter = createEmitter()
    private val rightEmitter = createEmitter()

    init {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Emitters sit at a quarter, half and three quarters of the width, 25 dp above y;
                // e.g. a 400 px wide layout at y 100 on a density-2 screen gives x 100, 200, 300
                // and y 50.
                val startY = (this@ConfettiLayout.y - 25.fromDp()).toInt()
                leftEmitter.c((this@ConfettiLayout.width * 0.25).toInt(), startY)
                centerEmitter.c((this@ConfettiLayout.width * 0.5).toInt(), startY)
                rightEmitter.c((this@ConfettiLayout.width * 0.75).toInt(), startY)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun createEmitter(): ParticleSystem {
        val drawable = ContextCompat.getDrawable(context, R.drawable.confetti_blue)
        val emitter = ParticleSystem(this, drawable)
        emitter.b()
        emitter.g.add(TypeHelpers())
        emitter.g.add(SharingStartedStrategy(2))
        emitter.g.add(DebugLog())
        emitter.a(800L)
        return emitter
    }
}
