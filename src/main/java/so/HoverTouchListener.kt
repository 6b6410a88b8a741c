package so

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives [target] a pressed look while a finger is on it: dimmed on down, back to full on up or
 * cancel. It never consumes the event, so the view's click still fires.
 */
class HoverTouchListener(private val target: View) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> target.animate().alpha(PRESSED_ALPHA).setDuration(DURATION_MS).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> target.animate().alpha(1f).setDuration(DURATION_MS).start()
        }
        return false
    }

    private companion object {
        const val PRESSED_ALPHA = 0.5f
        const val DURATION_MS = 100L
    }
}
