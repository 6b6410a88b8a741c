package nl.talririx.features.hud.views.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import nl.talririx.R

/** Hint that tells the user to tap for focus mode. */
class HUDHintView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Private handler to post or hide
     */
    private val hideHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    init {
        inflate(context, R.layout.view_hud_hint, this)

        val hintTextView = findViewById<TextView>(R.id.hintTextView)
        hintTextView.text = context.getString(
            R.string.tap_here_for_focus_mode,
            context.getString(R.string.focus_mode)
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            // Each VISIBLE call clears earlier pending runnables and posts a fresh 10 s one, so
            // the timeout counts from the latest show.
            hideHandler.removeCallbacksAndMessages(null)
            hideHandler.postDelayed(
                { this.visibility = View.GONE },
                10 * 1000L // 10 seconds
            )
        } else {
            // A null token removes every pending post on this handler, so hiding cancels the
            // timeout.
            hideHandler.removeCallbacksAndMessages(null)
        }
    }
}
