/*
 * Retrofit service whose addMetric POSTs a MetricBody to the relative path add and returns the raw
 * response.
 */
package app.metrics

import nl.talririx.metrics.model.MetricBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MetricsApi {

    @POST("add")
    suspend fun addMetric(@Body metricBody: MetricBody): Response<ResponseBody>
}
