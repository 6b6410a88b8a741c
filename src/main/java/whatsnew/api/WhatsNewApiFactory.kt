package whatsnew.api

import android.content.Context
import app.devenv.AppUrlProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Where the what's-new configuration and its images are fetched. */
internal const val WHATSNEW_BASE_URL = "https://whatsnew.app.example/"

/** The preference that, when set, replaces the what's-new server's address. */
const val WHATSNEW_BASE_URL_SETTING = "whatsnew_base_url"

/** The configuration api; every request says which kind of user asks ([userType]). */
internal fun WhatsNewApi(context: Context, userType: String): WhatsNewApi =
    Retrofit.Builder()
        .baseUrl(AppUrlProvider.getBaseUrlSetting(context, WHATSNEW_BASE_URL_SETTING) ?: WHATSNEW_BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .cache(okhttp3.Cache(context.cacheDir.resolve("whatsnew-http"), 1L shl 20))
                .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("X-User-Type", userType).build()) }
                .build()
        )
        .build()
        .create(WhatsNewApi::class.java)
