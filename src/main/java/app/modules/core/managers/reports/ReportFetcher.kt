package app.modules.core.managers.reports

import android.content.Context
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports

/**
 * Counts the reports ahead of the driver (EventsAheadService) for the overlay's count texts: after
 * each update it hands on the TOTAL count (coloured as an alert while there is any) and the NEXT
 * count, the reports after the one on show (null when there are none).
 */
class ReportFetcher {

    enum class FetchResultMode { TOTAL, NEXT }

    class FetchResult(val mode: FetchResultMode, val count: Int?, val color: Int?)

    /** The running count; disposing it stops the updates, and [start] begins a new one. */
    var subscriptions = CompositeDisposable()

    fun start(callback: (FetchResult) -> Unit, context: Context) {
        if (subscriptions.isDisposed) {
            subscriptions = CompositeDisposable()
        }
        val alertColor = ContextCompat.getColor(context, R.color.overlays_default_alert_text_color)
        val job = CoroutineScope(Dispatchers.Main).launch {
            EventsAheadService.reportsAhead.collect { events ->
                val count = events.asReports().size
                callback(FetchResult(FetchResultMode.TOTAL, count, if (count > 0) alertColor else null))
                callback(FetchResult(FetchResultMode.NEXT, (count - 1).takeIf { it > 0 }, null))
            }
        }
        subscriptions.add(Disposables.fromAction { job.cancel() })
    }
}
