/*
 * Sends one named metric to the metrics backend and logs the outcome. execute builds a new
 * Retrofit client on each call, using the configured metric environment's base URL and a copy of
 * the shared car-session HTTP client with encrypt and decrypt interceptors added. It then turns
 * the options into a name-to-value map, stamps it with the current time and posts it through
 * safeApiCall. A Success result is logged with the option values; any other result is logged as an
 * error with the option names and the result's debug message.
 */
package metrics

import android.content.Context
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.metrics.MetricsApi
import app.network.CarSessionHolder
import app.network.safeApiCall
import logging2.AppLogger
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.metrics.model.MetricBody
import nl.talririx.metrics.model.MetricOption
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SendMetricsJob(
    private val context: Context,
    private val options: Array<MetricOption<*>>,
    private val metricName: String
) {
    suspend fun execute() {
        val baseUrl = MetricsConfig.metricEnvironment.baseUrl
        val retrofit = Retrofit.Builder().also { builder ->
            builder.baseUrl(baseUrl)
            builder.addConverterFactory(
                GsonConverterFactory.create()
            )
            builder.client(
                CarSessionHolder.httpClient.newBuilder().also { client ->
                    client.addInterceptor(EncryptInterceptor(context))
                    client.addInterceptor(DecryptInterceptor(context))
                }.build()
            )
        }.build()
        val metricsApi: MetricsApi = retrofit.create(MetricsApi::class.java)
        // Options with the same name overwrite each other, so the last one in the array wins; an
        // empty array sends an empty map.
        val optionsMap = HashMap<String, Any?>()
        // Taken once so that the request body and both log lines carry the same timestamp.
        val timestamp = System.currentTimeMillis()
        options.forEach { option ->
            optionsMap[option.name] = option.value
        }
        val httpResponse =
            safeApiCall(0) { metricsApi.addMetric(MetricBody(metricName, timestamp, optionsMap)) }
        when (httpResponse) {
            is ResultWrapper.Success -> {
                AppLogger.logMessage(
                    "[MetricsManager] [$timestamp] Successfully added metric " +
                            "[$metricName] with options ${
                                options.joinToString {
                                    it.value.toString()
                                }
                            }"
                )
            }

            else -> {
                AppLogger.logError(
                    "[MetricsManager] [$timestamp] Could not add metric [$metricName] with " +
                            "options ${
                                options.joinToString {
                                    it.name
                                }
                            }, because of: ${httpResponse.debugMessage()}"
                )
            }
        }
    }
}
