package landeto.cits.sdk.core.manager

import android.os.Handler
import android.os.Looper
import landeto.cits.sdk.core.extensions.getStringOrNull
import landeto.cits.sdk.core.extensions.runOnAsyncThread
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * CITS SDK Priority Manager
 */
object CITSPriorityManager {

    private const val TAG = "CitsPriorityManager"

    private const val RESPONSE_CODE_OK = 200
    private const val RESPONSE_CODE_NO_PRIORITY = 404
    private const val RETRY_INTERVAL = 5000L // ms

    /**
     * Default amount of times the notify priority request is tried
     */
    private const val DEFAULT_RETRY_COUNT = 2

    /**
     * Overrides the amount of times the notify priority request is tried
     */
    var overridePriorityRetryCount: Int? = null

    /**
     * The ok http client used for the requests
     */
    internal val okHttpClient by lazy { OkHttpClient() }

    /**
     * Handler for the retry of the requests
     */
    internal val retryHandler = Handler(Looper.getMainLooper())

    /**
     * Internal representation of a Notify Priority request result
     */
    internal data class PriorityResult(var shouldRetry: Boolean, var priority: Priority?)

    /**
     * Internal representation of a Notify Priority
     */
    data class Priority(
        var clientId: String?,
        var clientSecret: String?,
        var defaultType: String?,
        var defaultSubType: String?,
        var providerID: Long?,
    )

    /**
     * Job that represents the current priority task request
     */
    private var currentJob: Job? = null

    /**
     * Retrieve the request url based on the enviroment and priority id
     *
     * @param baseURL the enviroment
     * @param priorityId the priority id
     */
    internal fun getRequestUrl(baseURL: CITSBaseURL, priorityId: String): String {
        return "${when (baseURL) {
            CITSBaseURL.TEST,
            CITSBaseURL.TEST_ENCRYPTED,
            CITSBaseURL.TEST_DEBUG,
            CITSBaseURL.TEST_DEBUG_ENCRYPTED,
            CITSBaseURL.ACCEPTANCE,
            CITSBaseURL.ACCEPTANCE_ENCRYPTED,
            CITSBaseURL.ACCEPTANCE_A,
            CITSBaseURL.ACCEPTANCE_A_ENCRYPTED,
            CITSBaseURL.ACCEPTANCE_B,
            CITSBaseURL.ACCEPTANCE_B_ENCRYPTED,
            CITSBaseURL.OBU_PROXY_ACCEPTANCE,
            CITSBaseURL.OBU_PROXY_ACCEPTANCE_V2 ->
                "https://acceptance.api.example/v1/appInstance/"
            CITSBaseURL.STAGING,
            CITSBaseURL.STAGING_ENCRYPTED,
            CITSBaseURL.STAGING_DEBUG,
            CITSBaseURL.STAGING_DEBUG_ENCRYPTED,
            CITSBaseURL.OBU_PROXY_STAGING,
            CITSBaseURL.STAGING_API_ENCRYPTED,
            CITSBaseURL.TEST_STREET,
            CITSBaseURL.DEVELOPMENT_INTERCOR ->
                "https://staging.api.example/v1/appInstance/"
            CITSBaseURL.PRODUCTION,
            CITSBaseURL.PRODUCTION_ENCRYPTED,
            CITSBaseURL.PRODUCTION_A,
            CITSBaseURL.PRODUCTION_A_ENCRYPTED,
            CITSBaseURL.PRODUCTION_B,
            CITSBaseURL.PRODUCTION_B_ENCRYPTED,
            CITSBaseURL.OBU_PROXY_PRODUCTION,
            CITSBaseURL.OBU_PROXY_PRODUCTION_V2 ->
                "https://production.api.example/v1/appInstance/"
        }}$priorityId"
    }

    /**
     * Requests the priority information
     *
     * @param baseURL the enviroment
     * @param priorityId the priority id
     * @param callback the callback with the resulting priority
     */
    private fun requestPriorityAsync(baseURL: CITSBaseURL, priorityId: String, callback: (PriorityResult) -> Unit) {
        // Each call replaces the stored job, so stop() cancels only the most recent request.
        currentJob = runOnAsyncThread {
            // Request the notify priority
            val url = getRequestUrl(baseURL, priorityId)
            CITSLogger.logInfo(TAG, "Requesting priority from: $url")

            // The response
            val response = try {
                okHttpClient.newCall(Request.Builder().url(url).get().build()).execute()
            } catch (e: Exception) {
                CITSLogger.logInfo(TAG, "Exception getting priority: ${e.localizedMessage}")
                // A failed call becomes null so that it falls into the retry branch below.
                null
            }

            // Log all the possible response contents
            CITSLogger.logInfo(TAG,"Response: code = ${response?.code} message = ${response?.message}")

            // A 404 is a final answer meaning no priority exists, so it is not retried. Only a
            // thrown exception or any code other than 200 and 404 asks the caller to retry.
            try {
            if (response == null || (response.code != RESPONSE_CODE_NO_PRIORITY && response.code != RESPONSE_CODE_OK)) {
                // Something has happened, retry
                withContext(Dispatchers.Main) {
                    // Callbacks run on the main thread, the same looper that retryHandler posts
                    // retries to.
                    callback(PriorityResult(true, null))
                }
            }
            else {
                // Parse the response
                if (response.code == RESPONSE_CODE_NO_PRIORITY) {
                    withContext(Dispatchers.Main) {
                        callback(PriorityResult(false, null))
                    }
                }
                else {
                    // The body is parsed only on a 200 response. A 404 never reaches this point.
                    // A body that cannot be parsed is treated like a failed request and retried.
                    val priorityData = try {
                        JSONObject(response.body?.string())
                    } catch (e: Exception) {
                        CITSLogger.logInfo(TAG, "Exception parsing priority: ${e.localizedMessage}")
                        null
                    }

                    val clientId = priorityData?.getStringOrNull("oauthClientID")
                    val clientPassword = priorityData?.getStringOrNull("oauthSecret")
                    // An empty type string is stored as null, the same as a missing one.
                    val defaultType = priorityData?.getStringOrNull("defaultType").takeIf { !it.isNullOrEmpty() }
                    val defaultSubType = priorityData?.getStringOrNull("defaultSubType").takeIf { !it.isNullOrEmpty() }
                    // The provider id arrives as a string. A non-numeric value gives null rather
                    // than failing the parse.
                    val providerID = priorityData?.getStringOrNull("providerID")?.toLongOrNull()

                    // Create the notify priority object
                    withContext(Dispatchers.Main) {
                        callback(PriorityResult(
                            priorityData == null,
                            if (priorityData == null) null else Priority(
                                clientId,
                                clientPassword,
                                defaultType,
                                defaultSubType,
                                providerID
                            )
                        ))
                    }
                }
            }

            } finally {
                // Close the response
                response?.close()
            }
        }
    }

    /**
     * Requests the priority with retries
     *
     * @param baseURL the enviroment
     * @param priorityId the priority id
     * @param retryCount the retry count
     * @param callback the callback
     */
    fun requestPriority(
        baseURL: CITSBaseURL,
        priorityId: String,
        retryCount: Int = overridePriorityRetryCount ?: DEFAULT_RETRY_COUNT,
        callback: (Priority?) -> Unit,
    ) {
        // A retry is scheduled only when the result asks for one and retryCount is above zero.
        // Otherwise the callback receives the priority, which may be null.
        requestPriorityAsync(baseURL, priorityId) { priorityResult ->
            if (priorityResult.shouldRetry && retryCount > 0) {
                // Retry after an interval
                retryHandler.postDelayed(PriorityRequestTask(baseURL, priorityId, retryCount, callback), RETRY_INTERVAL)
            }
            else {
                callback(priorityResult.priority)
            }
        }
    }

    /**
     * Stops the currently running priority request
     */
    fun stop() {
        // Pending retries are removed before the job is cancelled. The null token clears every
        // callback and message on this handler, not just the retry tasks.
        retryHandler.removeCallbacksAndMessages(null)
        currentJob?.cancel()
    }
}
