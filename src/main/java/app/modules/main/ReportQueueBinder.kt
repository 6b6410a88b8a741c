package app.modules.main

import android.content.Context
import app.common.core.rx.disposables.Disposables
import app.common.data.streams.cache.BoundedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports
import rx.subscriptions.Subscriptions

/**
 * Keeps a report queue filled with the reports ahead of the driver (EventsAheadService, nearest
 * first) and hands the queue's content to [callback] on the main thread after each update. The
 * subscription joins [disposables], so clearing them ends it.
 */
object ReportQueueBinder {
    @JvmStatic
    fun bind(@Suppress("UNUSED_PARAMETER") context: Context, disposables: Disposables, queue: BoundedQueue<BaseReport>, callback: (List<BaseReport>) -> Unit) {
        val job = CoroutineScope(Dispatchers.Main).launch {
            EventsAheadService.reportsAhead.collect { events ->
                queue.replaceAll(events.asReports().sortedBy { it.metadata.distanceToStart }.map { it.report })
                callback(queue.toList())
            }
        }
        disposables.subscriptions.add(Subscriptions.create { job.cancel() })
    }
}
