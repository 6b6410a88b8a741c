package landeto.cits.sdk.core.model.data

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class SessionCookieJar : CookieJar {

    /**
     * Keyed by the root HttpUrl of each origin, so cookies come back for any path on that host.
     */
    private val cookieStore = HashMap<HttpUrl, ArrayList<Cookie>>()

    private fun keyFor(url: HttpUrl): HttpUrl =
        url.newBuilder().encodedPath("/").query(null).fragment(null).build()

    private fun isExpired(cookie: Cookie) =
        cookie.expiresAt < System.currentTimeMillis()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore[keyFor(url)] ?: arrayListOf()
        // Expired cookies are pruned from the stored list on each load.
        cookies.removeAll { isExpired(it) }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A response's cookies replace the host's stored cookies of the same name; the others stay.
        val stored = cookieStore.getOrPut(keyFor(url)) { ArrayList() }
        stored.removeAll { old -> cookies.any { it.name == old.name } }
        stored.addAll(cookies)
    }
}
