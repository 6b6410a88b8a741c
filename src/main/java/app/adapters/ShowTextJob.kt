package app.adapters

import android.view.View
import kotlinx.coroutines.delay
import nl.talririx.views.nightmode.NightmodeSpeechCommandsButton

// Fades the speech label in, keeps it visible for two seconds, then fades it out and hides it.
suspend fun ShowTextJob(button: NightmodeSpeechCommandsButton) {
    // Alpha is reset to 0 only when the label is hidden, so a label that is already shown does not
    // flicker. A null label counts as visible, since VISIBLE is 0.
    if (button.speechLabel?.visibility ?: 0 != View.VISIBLE) {
        button.speechLabel?.alpha = 0f
    }

    button.speechLabel?.visibility = View.VISIBLE
    button.speechLabel?.animate()
        ?.apply { alpha(1f) }

    delay(2000L)

    button.speechLabel?.animate()?.apply {
        alpha(0f)?.setListener(
            HideButtonListener(
                button = button,
                animator = this
            )
        )
    }
}
