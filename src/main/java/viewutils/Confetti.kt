package viewutils

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import com.plattysoft.leonids.ParticleSystem
import nl.talririx.R

/** Runs [action] once [view] has been laid out (at once when it already is). */
fun runAfterLayout(view: View, action: () -> Unit) = view.doOnLayout { action() }

/** A burst of coloured confetti from the top middle of a layout. */
class Confetti(private val layout: ViewGroup, private val particles: ParticleSystem) {
    fun start() = particles.c(layout.width / 2, 0)
}

fun createConfetti(layout: ViewGroup): Confetti {
    val frames = AnimationDrawable().apply {
        listOf(
            R.drawable.confetti_red, R.drawable.confetti_orange, R.drawable.confetti_yellow,
            R.drawable.confetti_green, R.drawable.confetti_blue, R.drawable.confetti_purple,
        ).mapNotNull { ContextCompat.getDrawable(layout.context, it) }.forEach { addFrame(it, 100) }
        isOneShot = false
        start()
    }
    return Confetti(layout, ParticleSystem(layout, frames).b().a(1000))
}
