package app.common.helpers

import android.content.Context
import app.common.data.streams.cache.BoundedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/** Report updates for a screen. */
object ReportUpdates {
    /**
     * Each new list of the reports on the road ahead (EventsAheadService) goes into [cache], then
     * [onUpdate] runs (on the main thread). Clearing or unsubscribing [subscriptions] ends it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun observeReports(context: Context, subscriptions: CompositeSubscription, cache: BoundedQueue<BaseReport>, onUpdate: () -> Unit) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            EventsAheadService.reportsOnTFPLineAhead.collect {
                cache.add(it)
                onUpdate()
            }
        }
        subscriptions.add(Subscriptions.create { scope.cancel() })
    }
}
