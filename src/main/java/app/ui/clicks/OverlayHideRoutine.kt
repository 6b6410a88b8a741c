package app.ui.clicks

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import app.binding.DetailCardBinding

internal class OverlayHideRoutine(private val service: DetailCardBinding) : suspend (CoroutineScope) -> Unit {

    /** The form the overlay's alert callback (MultiEventHandler kind 8) launches; the continuation is not used. */
    constructor(service: DetailCardBinding, continuation: Continuation<*>?) : this(service)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Hides the secondary icon after 5 s. If the calling coroutine is cancelled during the delay,
     * the icon stays visible.
     */
    suspend fun run() {
        delay(5000L)
        service.secondaryIcon.visibility = View.GONE
    }
}
