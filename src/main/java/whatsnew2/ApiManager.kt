package whatsnew2

import retrofit2.Retrofit
import whatsnew.api.WHATSNEW_BASE_URL

/** Retrofit apis on the what's-new host; an api taking whole urls (FullUrlApi) fetches anywhere. */
internal object ApiManager {
    val retrofit: Retrofit by lazy { Retrofit.Builder().baseUrl(WHATSNEW_BASE_URL).build() }

    inline fun <reified T> getApiInstance(): T = retrofit.create(T::class.java)
}
