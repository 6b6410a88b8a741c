package nl.talririx.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class TopNotificationTextView @JvmOverloads constructor(context: Context, set: AttributeSet?, defStyle: Int = 0) : AppCompatTextView(context, set, defStyle) {

    /** Runs the delayed show and hide steps of a notification on the main looper. */
    val animationHandler = Handler(Looper.getMainLooper())
    var isShowingNotification = false

    /**
     * Never consumes touches, so they pass to the views behind.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    init {
        // Starts hidden. A caller must make it visible.
        visibility = INVISIBLE
    }
}
