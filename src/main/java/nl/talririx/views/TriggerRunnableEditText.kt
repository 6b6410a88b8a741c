package nl.talririx.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A search field that runs [triggerRunnable] once typing pauses for [triggerDelay] ms (a search
 * as you type, without a request per key).
 */
open class TriggerRunnableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    @JvmField
    var triggerRunnable: Runnable? = null

    @JvmField
    var triggerDelay: Long = 300L

    /** Whether the text turns white in night mode. */
    @JvmField
    var isNightModeAware: Boolean = true

    private val trigger = Runnable { triggerRunnable?.run() }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                removeCallbacks(trigger)
                if (triggerRunnable != null) postDelayed(trigger, triggerDelay)
            }
        })
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(trigger)
        super.onDetachedFromWindow()
    }

    companion object {
        /** Stability marker the compose compiler gives the class (0: stable). */
        @JvmField
        val stability: Int = 0
    }
}
