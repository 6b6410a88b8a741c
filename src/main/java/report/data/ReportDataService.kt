/*
 * Keeps report data fresh. startUpdating launches one IO loop that processes the current country
 * every round and the other countries periodically. It also subscribes to country events, so each
 * new country is processed at once. Subclasses supply processReport, the delay and the retry
 * count, and can react in onUpdateStarted.
 */
package report.data

import android.content.Context
import androidx.annotation.WorkerThread
import app.country.LazyServices
import app.eventbus.EventBus
import app.coroutines.CoroutineLauncher
import app.eventbus.SubscriptionGroup
import app.location.cache.CountrySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class ReportDataService(context: Context) {
    init {
        ReportDataManager.getInstance(context)
    }

    private val disposables = SubscriptionGroup()
    private var isUpdating = false
    private var updateJob: Job? = null
    private var retryCount: Int = 0

    protected abstract val delayMillis: Long
    protected abstract val maxRetries: Int

    @WorkerThread
    abstract suspend fun processReport(country: Int)
    protected open fun onUpdateStarted() {}

    fun startUpdating() {
        // isUpdating stops repeat calls from starting a second loop and a second subscription.
        if (isUpdating) return

        isUpdating = true
        updateJob?.cancel()

        updateJob = CoroutineLauncher.launch(Dispatchers.IO) {
            while (isUpdating) {
                processReport(CountrySettings.country)

                // The other countries are only refreshed once every maxRetries + 1 rounds
                if (retryCount <= 0) {
                    // Example with maxRetries 2: the counter runs 0, 2, 1, 0, so the other
                    // countries are processed in rounds 1, 4 and 7.
                    retryCount = maxRetries

                    CountrySettings.countries
                        .filter { c -> c != CountrySettings.country }
                        .forEach { c -> processReport(c) }
                } else {
                    retryCount--
                }

                delay(delayMillis)
            }
        }

        var isFirstCountry = true
        // The first country the subscription delivers is skipped; each later one is processed in
        // its own coroutine.
        disposables.addSubscription((LazyServices.getService() as EventBus<Int>).subscribe { country: Int ->
            if (isFirstCountry) {
                isFirstCountry = false
            } else {
                CoroutineLauncher.launch(Dispatchers.IO) {
                    processReport(country)
                }
            }
        })

        onUpdateStarted()
    }
}
