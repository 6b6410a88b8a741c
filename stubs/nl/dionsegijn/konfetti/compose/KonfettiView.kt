// Stand-in for Konfetti's compose view (nl.dionsegijn.konfetti, not served): each party emits a
// particle every amountPerMs seconds (one per frame when that is 0) from its relative position for
// emittingTime ms; particles start with a random upward or sideways speed, fall under gravity, spin
// and fade out after two seconds.
package nl.dionsegijn.konfetti.compose

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.models.Shape
import kotlin.random.Random

private class Particle(
    var x: Float, var y: Float, var vx: Float, var vy: Float,
    val sizePx: Float, val color: Int, val circle: Boolean, var angle: Float, val spin: Float, val born: Long,
    val position: Position,
)

/**
 * Every particle lives and fades over a fixed two seconds here, where Konfetti takes the lifetime
 * from the party's timeToLive (2000 ms by default) and fades only when fadeOutEnabled is set.
 */
private const val LIFE_MS = 2000L

@Composable
fun KonfettiView(modifier: Modifier = Modifier, parties: List<Party>) {
    val particles = remember(parties) { ArrayList<Particle>() }
    val frame = remember(parties) { mutableLongStateOf(0L) }
    val emitted = remember(parties) { LongArray(parties.size) }
    LaunchedEffect(parties) {
        val start = withFrameMillis { it }
        var last = start
        while (true) {
            val now = withFrameMillis { it }
            val dt = (now - last).coerceAtLeast(1L) / 1000f
            last = now
            val iterator = particles.iterator()
            while (iterator.hasNext()) {
                val p = iterator.next()
                if (now - p.born > LIFE_MS) { iterator.remove(); continue }
                p.vy += 1500f * dt
                p.x += p.vx * dt
                p.y += p.vy * dt
                p.angle += p.spin * dt
            }
            frame.longValue = now
            parties.forEachIndexed { index, party ->
                val elapsed = now - start
                if (elapsed <= party.emitter.emittingTime) {
                    val intervalMs = party.emitter.amountPerMs * 1000f
                    val due = if (intervalMs > 0f) (elapsed / intervalMs).toLong() + 1 else emitted[index] + 1
                    while (emitted[index] < due) {
                        emitted[index]++
                        if (party.size.isEmpty() || party.colors.isEmpty()) break
                        particles += Particle(
                            x = Float.NaN, y = Float.NaN,
                            vx = Random.nextFloat() * 800f - 400f, vy = -Random.nextFloat() * 900f,
                            sizePx = party.size.random().sizeInDp * 2.5f, color = party.colors.random(),
                            circle = party.shapes.randomOrNull() is Shape.Circle, angle = Random.nextFloat() * 360f,
                            spin = Random.nextFloat() * 360f - 180f, born = now, position = party.position,
                        )
                    }
                }
            }
        }
    }
    Canvas(modifier) {
        frame.longValue
        for (p in particles) {
            if (p.x.isNaN()) {
                val position = p.position as? Position.Relative
                p.x = size.width * (position?.x ?: 0.5).toFloat()
                p.y = size.height * (position?.y ?: 0.0).toFloat()
            }
            val alpha = 1f - ((frame.longValue - p.born).toFloat() / LIFE_MS).coerceIn(0f, 1f)
            val color = Color(p.color).copy(alpha = alpha)
            // A DrawableShape is drawn here as a plain square in the particle's colour, where
            // Konfetti draws the drawable itself, tinted when tint is set.
            if (p.circle) {
                drawCircle(color, p.sizePx / 2f, Offset(p.x, p.y))
            } else {
                rotate(p.angle, Offset(p.x, p.y)) {
                    drawRect(color, Offset(p.x - p.sizePx / 2f, p.y - p.sizePx / 2f), Size(p.sizePx, p.sizePx))
                }
            }
        }
    }
}
