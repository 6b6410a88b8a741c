/*
 * Posts a camera correction for one report as JSON to a URL built from the report id. create
 * chooses one of three base URL resources from the app settings and builds a client with two added
 * interceptors. rate returns the raw Response, so callers must check the status themselves, and
 * any body is ignored.
 */
package nl.talririx.services.report

import android.content.Context
import app.devenv.isDebugCoroutine
import app.interceptor.PlainTextEncryptInterceptor
import app.network.CarSessionHolder
import app.network2.AuthorizationInterceptor
import app.notification.PreferenceKeys
import app.services.ServiceLocator
import app.util.isAcceptanceUrl
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CameraCorrectionAPI {

    /**
     * reportId is resolved relative to the base URL, which Retrofit requires to end with "/".
     */
    @POST("{reportId}")
    suspend fun rate(
        @Path("reportId") reportId: String,
        @Body cameraCorrectionBody: CameraCorrectionBody,
    ): Response<Unit>

    companion object {

        // The checks run in order, and the first match wins. Dev mode takes the test URL.
        // Otherwise a debug build also takes test, an acceptance base URL takes acc, and anything
        // else takes prod.
        fun create(context: Context): CameraCorrectionAPI {
            // newBuilder shares the connection pool of CarSessionHolder.httpClient. Interceptors
            // run in the order added, so authorization runs before PlainTextEncryptInterceptor.
            val retrofit = Retrofit.Builder()
                .baseUrl(
                    context.getString(
                        if (PreferenceKeys.appURLDevMode.read(context)) {
                            R.string.url_camera_correction_test
                        } else {
                            when {
                                // runBlocking blocks the calling thread until the debug check
                                // finishes.
                                runBlocking { context.isDebugCoroutine() } -> R.string.url_camera_correction_test
                                ServiceLocator.getStorage(context).baseUrl.isAcceptanceUrl -> R.string.url_camera_correction_acc
                                else -> R.string.url_camera_correction_prod
                            }
                        }
                    )
                )
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    CarSessionHolder.httpClient.newBuilder()
                        .addInterceptor(AuthorizationInterceptor(context))
                        .addInterceptor(PlainTextEncryptInterceptor())
                        .build()
                )
                .build()
            return retrofit.create(CameraCorrectionAPI::class.java)
        }
    }
}
