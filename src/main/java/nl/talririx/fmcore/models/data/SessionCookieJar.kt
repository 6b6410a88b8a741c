package nl.talririx.fmcore.models.data

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Cookies are kept in memory only and matched by exact URL.
 */
class SessionCookieJar : CookieJar {
    internal fun Cookie.isExpired(): Boolean {
        return expiresAt < System.currentTimeMillis()
    }

    private val cookieStore: HashMap<HttpUrl, ArrayList<Cookie>> = hashMapOf()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore[url] ?: arrayListOf()
        // Expired cookies are dropped from the stored list itself, not just from the returned
        // result.
        cookies.removeAll { it.isExpired() }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Each response replaces all cookies held for that URL.
        cookieStore[url] = ArrayList(cookies)
    }
}
