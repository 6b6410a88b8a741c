/*
 * Intercepts each OkHttp call after it completes. It estimates the request and response sizes from
 * header text and declared body lengths, and adds them to session totals and per-URL aggregates
 * held in the companion object. Each call is logged to the data-usage logger and to Crashlytics.
 * SummaryLogger.logSummary reads the same shared state to log the overall totals and the ten
 * largest URLs, and can reset everything. Updates to the totals and the set are made while holding
 * the dataUsageByUrl lock, and each number is formatted while holding the formatter's lock.
 */
package datausage

import logging2.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import alerts2.LoggerProvider
import logging.LogCategory
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.services.ServiceLocator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.HashSet
import java.util.Locale

/**
 * Interceptor that tracks the data usage of the app's HTTP calls, per request URL.
 */
class DataUsageInterceptor : Interceptor {
    /**
     * Sizes are measured only after proceed returns. The response body is never read here, so the
     * stream stays intact for the caller.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Proceed with the request and get the response
        val response = chain.proceed(request)

        // Get request and response sizes
        val requestSize = measureRequestSize(request)
        // This uses only the headers and the Content-Length. A chunked or otherwise unknown-length
        // body adds 0.
        val responseSize = measureResponseSize(response)

        // Update metadata
        val url = request.url.newBuilder().query(null).build().toString()
        synchronized(dataUsageByUrl) {
            totalUploadBytes += requestSize
            totalDownloadBytes += responseSize
            // The lookup scans the set linearly and matches on url, the only field
            // DataUsageMetadata compares in equals.
            val metadata = dataUsageByUrl.firstOrNull { it.url == url } ?: DataUsageMetadata(url = url)
            metadata.totalRequestSize += requestSize
            metadata.totalResponseSize += responseSize
            metadata.numberOfCalls += 1
            // If the entry already existed, this add changes nothing because an equal element is
            // present, and the counters were mutated in place. For a new URL, it inserts the
            // entry.
            dataUsageByUrl.add(metadata)
        }

        // Log the data usage
        ServiceLocator.getEventTracker()
        val logger = LoggerProvider.getLogger(LogCategory.DATA_USAGE)
        // DecimalFormat is not thread-safe, so each call locks the shared instance. For example,
        // 1234567 is formatted as "1.234.567".
        val formattedRequestSize = synchronized(numberFormat) { numberFormat.format(requestSize) }
        val formattedResponseSize = synchronized(numberFormat) { numberFormat.format(responseSize) }
        val formattedTotalSize = synchronized(numberFormat) { numberFormat.format(requestSize + responseSize) }
        val logMessage =
            "[Call] Request URL: ${request.url}, Request Size: $formattedRequestSize bytes, Response Size: $formattedResponseSize bytes, total: $formattedTotalSize bytes"
        logger?.info(logMessage)
        // getInstance throws IllegalStateException when Firebase is not initialised. That error is
        // logged and the response is still returned.
        try {
            FirebaseCrashlytics.getInstance().log(logMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }

        return response
    }

    /**
     * Logs the session totals, then a header line and one line per URL for up to ten URLs. With
     * clearAll set, it then zeroes the totals and empties the per-URL set.
     */
    object SummaryLogger {
        /** Summarizes the total data usage for both downloads and uploads. */
        @JvmStatic
        fun logSummary(clearAll: Boolean) {
            ServiceLocator.getEventTracker()
            val logger = LoggerProvider.getLogger(LogCategory.DATA_USAGE)
            val formattedDownloadSize = synchronized(numberFormat) { numberFormat.format(totalDownloadBytes) }
            val formattedUploadSize = synchronized(numberFormat) { numberFormat.format(totalUploadBytes) }
            val formattedTotalSize = synchronized(numberFormat) { numberFormat.format(totalDownloadBytes + totalUploadBytes) }

            val logMessage =
                "[Summary] \uD83D\uDCC8 Total data usage this session - Download: $formattedDownloadSize bytes, Upload: $formattedUploadSize bytes, Total: $formattedTotalSize bytes"
            logger?.info(logMessage)
            try {
                FirebaseCrashlytics.getInstance().log(logMessage)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            // Sort descending and log the top 10 by totalRequestSize + totalResponseSize
            val topRequests =
                synchronized(dataUsageByUrl) {
                    // Sorting ascending and then reversing gives descending combined size. The
                    // result is a new list taken under the lock, so the logging below runs without
                    // holding it.
                    dataUsageByUrl.sortedBy { it.totalRequestSize + it.totalResponseSize }.reversed()
                }

            ServiceLocator.getEventTracker()
            val secondLogger = LoggerProvider.getLogger(LogCategory.DATA_USAGE)
            val topRequestsLogMessage =
                "[Summary] \uD83D\uDCC8 Top 10 requests by total size:"
            secondLogger?.info(topRequestsLogMessage)
            try {
                FirebaseCrashlytics.getInstance().log(topRequestsLogMessage)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            // With fewer than ten URLs, every one is logged. With none, only the totals and header
            // lines appear.
            topRequests.take(10).forEach {
                ServiceLocator.getEventTracker()
                val logger = LoggerProvider.getLogger(LogCategory.DATA_USAGE)
                val formattedTotalRequestSize = synchronized(numberFormat) { numberFormat.format(it.totalRequestSize) }
                val formattedTotalResponseSize = synchronized(numberFormat) { numberFormat.format(it.totalResponseSize) }
                val formattedTotalSize =
                    synchronized(numberFormat) { numberFormat.format(it.totalRequestSize + it.totalResponseSize) }
                val formattedNrCalls = it.numberOfCalls
                val logMessage =
                    "[Summary] \uD83D\uDCC8 ${it.url}, Request Size: $formattedTotalRequestSize bytes, Response Size: $formattedTotalResponseSize bytes, total size: $formattedTotalSize bytes, number of calls: $formattedNrCalls"
                logger?.info(logMessage)
                try {
                    FirebaseCrashlytics.getInstance().log(logMessage)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }

            // The reset takes the same lock that intercept uses when adding, so a call cannot be
            // half-counted across the reset.
            if (clearAll) {
                synchronized(dataUsageByUrl) {
                    totalUploadBytes = 0
                    totalDownloadBytes = 0
                    dataUsageByUrl.clear()
                }
            }
        }
    }

    /** Calculates the approximate request size based on headers and body. */
    private fun measureRequestSize(request: Request): Long {
        // contentLength returns -1 when unknown, and that value is counted as 0.
        val bodySize = request.body?.contentLength()?.takeIf { it >= 0L } ?: 0L
        val headersSize =
            request.headers
                .flatMap { (name, value) -> listOf(name, value) }
                .map { it.length.toLong() + 2 }
                .fold(0L) { acc, size -> acc + size }
        return headersSize + bodySize
    }

    /** Calculates the approximate response size based on headers and body. */
    private fun measureResponseSize(response: Response): Long {
        val bodySize = response.body?.contentLength()?.takeIf { it >= 0L } ?: 0L
        val headersSize =
            response.headers
                .flatMap { (name, value) -> listOf(name, value) }
                .map { it.length.toLong() + 2 }
                .fold(0L) { acc, size -> acc + size }
        return headersSize + bodySize
    }

    companion object {
        // Data usage-related properties
        private val dataUsageByUrl: MutableSet<DataUsageMetadata> =
            Collections.synchronizedSet(HashSet<DataUsageMetadata>())

        // Data usage-related metrics
        private var totalUploadBytes: Long = 0
        private var totalDownloadBytes: Long = 0

        // Format numbers with a period as thousands separator
        private val numberFormat =
            DecimalFormat(
                "#,###",
                DecimalFormatSymbols(Locale.getDefault()).apply {
                    // The grouping separator is forced to a period whatever the default locale is.
                    // The pattern has no fractional digits, so the decimal separator never
                    // appears.
                    groupingSeparator = '.' // Use a period for thousands separator
                    decimalSeparator = ',' // Use a comma for the decimal separator
                },
            )
    }
}
