package configapi

import android.content.Context
import app.devenv.DevEnvironment
import app.interceptor.ResponseBodyCopyInterceptor
import app.network.CarSessionHolder
import nl.talririx.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The config service on the shared HTTP client (with its body-copying interceptor), at the dev
 * config URL when DevEnvironment is on for this context, else at the config URL.
 */
fun Context.getConfigApi(): ConfigApi = Retrofit.Builder()
    .addConverterFactory(GsonConverterFactory.create())
    .client(CarSessionHolder.httpClient.newBuilder().addInterceptor(ResponseBodyCopyInterceptor()).build())
    .baseUrl(if (DevEnvironment.isEnabled(this)) getString(R.string.url_config_dev) else getString(R.string.url_config))
    .build()
    .create(ConfigApi::class.java)
