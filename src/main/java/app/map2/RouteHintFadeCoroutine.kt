/*
 * Shows the map overlay text label and fades it to 0.9 alpha. After 3 seconds it fades the label
 * out and sets it GONE in the fade's end action.
 */
package app.map2

import android.view.View
import kotlinx.coroutines.delay
import app.binding.MapScreenBinding
import animation.AnimationUtils

class RouteHintFadeCoroutine(private val binding: MapScreenBinding) {


    suspend fun run() {
        binding.mapOverlayBinding.apply {
            textLabel.visibility = View.VISIBLE
            AnimationUtils.fadeTo(target = textLabel, alpha = .9f, action = null)

            // If the coroutine is cancelled during this delay, the fade-out never runs and the
            // label stays visible.
            delay(3000)

            AnimationUtils.fadeTo(textLabel, alpha = 0f, action = { binding.mapOverlayBinding.textLabel.visibility = View.GONE })
        }
    }
}
