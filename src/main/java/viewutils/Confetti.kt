package viewutils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import app.util.createConfettiEmitter
import com.github.jinatonic.confetti.ConfettiManager

/** Runs [action] once [view] has been laid out (at once when it already is). */
fun runAfterLayout(view: View, action: () -> Unit) = view.doOnLayout { action() }

/** A one-second burst of confetti over the top of a layout (the app's confetti emitter). */
class Confetti(private val layout: ViewGroup, private val particles: ConfettiManager) {
    fun start() { particles.animate() }
}

fun createConfetti(layout: ViewGroup): Confetti =
    Confetti(layout, layout.createConfettiEmitter().setEmissionDuration(1000))
