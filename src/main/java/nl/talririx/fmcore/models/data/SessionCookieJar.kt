package nl.talririx.fmcore.models.data

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Cookies are kept in memory only and keyed by the root HttpUrl of each origin, so they come back
 * for any path on that host.
 */
class SessionCookieJar : CookieJar {
    internal fun Cookie.isExpired(): Boolean {
        return expiresAt < System.currentTimeMillis()
    }

    private val cookieStore: HashMap<HttpUrl, ArrayList<Cookie>> = hashMapOf()

    private fun keyFor(url: HttpUrl): HttpUrl =
        url.newBuilder().encodedPath("/").query(null).fragment(null).build()

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore[keyFor(url)] ?: arrayListOf()
        // Expired cookies are dropped from the stored list itself, not just from the returned
        // result.
        cookies.removeAll { it.isExpired() }
        return ArrayList(cookies)
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A response's cookies replace the host's stored cookies of the same name; the others stay.
        val stored = cookieStore.getOrPut(keyFor(url)) { ArrayList() }
        stored.removeAll { old -> cookies.any { it.name == old.name } }
        stored.addAll(cookies)
    }
}
