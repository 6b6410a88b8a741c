/*
 * Builds a Retrofit vehicle API when the repository is constructed, picking the base URL from the
 * debug check and deriving its HTTP client from the shared session client with extra interceptors.
 */
package app.rdw

import android.content.Context
import app.devenv.AppUrlProvider
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.network.CarSessionHolder
import app.network2.SessionHeaderInterceptor
import app.rdw.api.RdwVehicleApi
import app.services.ServiceLocator as AppSetup
import app.singleton.SingletonHolder
import nl.talririx.R
import retrofit2.Retrofit

class RdwRepository(context: Context) {

    companion object : SingletonHolder<RdwRepository>(::RdwRepository)

    /**
     * Assigned once in init and used by callers such as getRdwData.
     */
    val api: RdwVehicleApi

    init {
        api = Retrofit.Builder().apply {
            AppSetup.ensureInitialized()

            baseUrl(
                context.getString(
                    if (AppUrlProvider.isDebug(context)) R.string.url_talririx_rdw_dev
                    else R.string.url_talririx_rdw
                )
            )

            addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())

            client(
                CarSessionHolder.httpClient.newBuilder().apply {
                    // Order matters: requests pass through these interceptors in the order added,
                    // and responses come back through them in reverse, so DecryptInterceptor sees
                    // the response before the other two.
                    addInterceptor(SessionHeaderInterceptor(context))
                    addInterceptor(EncryptInterceptor(context))
                    addInterceptor(DecryptInterceptor(context))
                }.build()
            )
        }.build().create(RdwVehicleApi::class.java)
    }
}
