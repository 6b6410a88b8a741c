package landeto.cits.sdk.core.model.data

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class SessionCookieJar : CookieJar {

    /**
     * Keyed by the exact HttpUrl, so cookies come back only for an identical URL.
     */
    private val cookieStore = HashMap<HttpUrl, ArrayList<Cookie>>()

    private fun isExpired(cookie: Cookie) =
        cookie.expiresAt < System.currentTimeMillis()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore[url] ?: arrayListOf()
        // Expired cookies are pruned from the stored list on each load.
        cookies.removeAll { isExpired(it) }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Each response replaces that URL's cookies; an empty list clears them.
        cookieStore[url] = ArrayList(cookies)
    }
}
