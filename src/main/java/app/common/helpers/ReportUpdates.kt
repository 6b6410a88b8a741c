package app.common.helpers

import android.content.Context
import app.common.data.streams.cache.BoundedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/** Report updates for a screen (the dashboard; the overlay window through ReportQueueBinder). */
object ReportUpdates {
    /**
     * Each update of the reports ahead of the driver (EventsAheadService.reportsAhead, nearest
     * first) replaces what [cache] holds, then [onUpdate] runs (on the main thread). Clearing or
     * unsubscribing [subscriptions] ends it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun observeReports(context: Context, subscriptions: CompositeSubscription, cache: BoundedQueue<BaseReport>, onUpdate: () -> Unit) {
        val job = CoroutineScope(Dispatchers.Main).launch {
            EventsAheadService.reportsAhead.collect { events ->
                cache.replaceAll(events.asReports().sortedBy { it.metadata.distanceToStart }.map { it.report })
                onUpdate()
            }
        }
        subscriptions.add(Subscriptions.create { job.cancel() })
    }
}
