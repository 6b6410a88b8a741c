package nl.talririx.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class TopNotificationTextView @JvmOverloads constructor(context: Context, set: AttributeSet?, defStyle: Int = 0) : AppCompatTextView(context, set, defStyle) {

    /**
     * Never consumes touches, so they pass to the views behind.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    init {
        // A handler on the main looper is created but not kept
        Handler(Looper.getMainLooper())
        // Starts hidden. A caller must make it visible.
        visibility = INVISIBLE
    }
}
