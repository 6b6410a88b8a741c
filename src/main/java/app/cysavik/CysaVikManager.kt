/*
 * Fetches report traces from a Retrofit service and keeps the results in an in-memory set.
 * retrieveReportTracesFromBackend starts one IO coroutine per report id and skips ids that already
 * have a request in flight. On a data response, the coroutine replaces that report's cache entry.
 * getCachedReportTraces only reads the set and never starts a fetch, so a caller must trigger a
 * fetch before a later read can hit. Two separate locks are used: retrieveLock guards the
 * in-flight ids and cacheLock guards the cache.
 */
package app.cysavik

import android.content.Context
import android.os.SystemClock
import app.coroutines.CoroutineLauncher
import app.incident.IncidentTraceService
import app.network.CarSessionHolder
import app.network.safeApiCall
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.mapping.CysaVikMapper
import com.google.gson.GsonBuilder
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import logging2.logError
import logging2.logStub
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.data.traces.CysaVik
import nl.talririx.fmcore.models.data.traces.CysaVikCacheItem
import nl.talririx.fmcore.models.data.traces.CysaVikParameters
import nl.talririx.fmcore.models.deserializers.CysaVikDeserializer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrieves report traces from the backend and caches them.
 *
 * A report is never fetched twice at the same time.
 */
class CysaVikManager(
    val context: Context,
) {

    /**
     * Shared access goes through SingletonHolder, which is built with
     * CysaVikManagerFactory.factory.
     */
    companion object CysaVikManagerHolder :
        SingletonHolder<CysaVikManager>(CysaVikManagerFactory.factory)

    // MEMBERS
    val cacheLock = Object()
    /**
     * Held around the contains-then-add on activeReportIds so that two concurrent callers cannot
     * both see an id as absent and both launch a request.
     */
    private val retrieveLock = Object()

    /**
     * The synchronized wrapper does not make iteration atomic, and firstOrNull and the predicate
     * form of removeAll both iterate, so every access in this class also takes cacheLock.
     */
    val cysaVikCache: MutableSet<CysaVikCacheItem> =
        Collections.synchronizedSet(HashSet())

    /**
     * Ids are added before the coroutine launches and removed at its end, whether the call
     * succeeded or failed.
     */
    private val activeReportIds: MutableSet<String> =
        Collections.synchronizedSet(HashSet())

    /**
     * Built once when the manager is constructed. The base URL comes from a string resource,
     * CysaVik bodies are parsed by CysaVikDeserializer, and the HTTP client is a new builder copy
     * of CarSessionHolder.httpClient.
     */
    private val api: IncidentTraceService =
        run {
            val builder = Retrofit.Builder()
            builder
                .baseUrl(context.getString(R.string.url_report_traces_base))
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .registerTypeAdapter(
                                CysaVik::class.java,
                                CysaVikDeserializer(),
                            )
                            .create(),
                    ),
                )
                .client(CarSessionHolder.httpClient.newBuilder().build())

            builder.build().create(IncidentTraceService::class.java)
        }

    fun getCachedReportTraces(report: BaseReport): List<CysaVik> {
        val cysaVikParameters =
            CysaVikMapper.toCysaVikParameters(context, report) ?: return emptyList()

        // The lookup matches parameterHash against this hash, not against the report id.
        val hash = cysaVikParameters.hashCode()
        val cachedItem: CysaVikCacheItem? =
            synchronized(cacheLock) {
                cysaVikCache.firstOrNull { it.parameterHash == hash }
            }

        // The hit is kept as a local reference, so its traces are still returned even if the
        // expiry sweep below removes it from the set.
        cachedItem?.timestamp = SystemClock.elapsedRealtime()

        // Drop expired entries
        synchronized(cacheLock) {
            cysaVikCache.removeAll { it.isExpired }
        }

        return cachedItem?.reportTraces ?: emptyList()
    }

    /**
     * Returns at once. The fetch runs in the background, and its result only becomes visible
     * through a later getCachedReportTraces call.
     */
    fun retrieveReportTracesFromBackend(
        reportId: String,
        cysaVikParameters: CysaVikParameters,
        reportHashCode: Int,
    ) {
        synchronized(retrieveLock) {
            if (activeReportIds.contains(reportId)) {
                logStub(
                    "[CysaVikManager] The manager is already retrieving traces for report " +
                        reportId,
                )
                return
            } else {
                activeReportIds.add(reportId)
            }
        }

        CoroutineLauncher.launch(Dispatchers.IO) {
            val result =
                safeApiCall {
                    api.getIncidentTrace(
                        typeId = cysaVikParameters.type,
                        latitude = cysaVikParameters.latitude,
                        longitude = cysaVikParameters.longitude,
                        bearing = cysaVikParameters.bearing,
                        signalSeconds = cysaVikParameters.signalSeconds,
                        bothDirections = cysaVikParameters.bothDirections,
                    )
                }

            // Only a success that carries data is cached; every other outcome is logged and leaves
            // the cache as it was.
            if (result is ResultWrapper.Success.ResponseWithData) {
                synchronized(cacheLock) {
                    // Replace any older entry for this report
                    cysaVikCache.removeAll { it.reportId == reportId }
                    cysaVikCache.add(
                        CysaVikCacheItem(
                            reportId,
                            reportHashCode,
                            result.data,
                            SystemClock.elapsedRealtime(),
                        ),
                    )
                }

                logStub(
                    "[CysaVikManager] Successfully obtained trace for report $reportId",
                )
            } else {
                logError(
                    "[CysaVikManager] Error obtaining traces: ${result.debugMessage()}",
                )
            }

            // Releasing the id here, after either branch, lets a later call for the same report
            // start a new fetch.
            synchronized(retrieveLock) {
                activeReportIds.remove(reportId)
            }
        }
    }
}
