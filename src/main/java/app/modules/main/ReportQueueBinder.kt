package app.modules.main

import android.content.Context
import app.common.core.rx.disposables.Disposables
import app.common.data.streams.cache.BoundedQueue
import app.common.helpers.ReportUpdates
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * Keeps a report queue filled with the reports ahead of the driver (ReportUpdates' feed) and hands
 * the queue's content to [callback] on the main thread after each update. The subscription joins
 * [disposables], so clearing them ends it.
 */
object ReportQueueBinder {
    @JvmStatic
    fun bind(context: Context, disposables: Disposables, queue: BoundedQueue<BaseReport>, callback: (List<BaseReport>) -> Unit) {
        ReportUpdates.observeReports(context, disposables.subscriptions, queue) { callback(queue.toList()) }
    }
}
