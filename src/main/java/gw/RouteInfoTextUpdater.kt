package gw

import android.widget.TextView

/** Puts a loaded route text into [view]. */
class RouteInfoTextUpdater(private val view: TextView) : (String) -> Unit {
    override fun invoke(text: String) {
        view.post { view.text = text }
    }
}
