package app.ui.clicks

import android.view.View
import kotlinx.coroutines.delay
import app.binding.DetailCardBinding

internal class OverlayHideRoutine(private val service: DetailCardBinding) {

    /**
     * Hides the secondary icon after 5 s. If the calling coroutine is cancelled during the delay,
     * the icon stays visible.
     */
    suspend fun run() {
        delay(5000L)
        service.secondaryIcon.visibility = View.GONE
    }
}
