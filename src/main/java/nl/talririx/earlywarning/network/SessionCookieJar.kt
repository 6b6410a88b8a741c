package nl.talririx.earlywarning.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object SessionCookieJar : CookieJar
{
    // === Variables ===
    //
    // This map will maintain the cookies for each URL.
    private val cookieStore: MutableMap<HttpUrl, MutableList<Cookie>> = HashMap()

    // === Private Methods ===
    //
    private fun isExpired(cookie: Cookie): Boolean
    {
        return cookie.expiresAt < System.currentTimeMillis()
    }

    // === Overridden Methods ===
    //
    override fun loadForRequest(url: HttpUrl): MutableList<Cookie>
    {
        // An unknown URL gets a new empty list that is not stored. For a known URL, removing
        // expired cookies changes the stored list in place.
        val cookies = cookieStore[url] ?: mutableListOf()

        // Filter out expired cookies
        cookies.removeAll {
            isExpired(it)
        }

        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>)
    {
        // Entries are keyed by the full URL, so cookies return only to that exact URL, and each
        // response replaces the earlier list.
        cookieStore[url] = ArrayList(cookies)
    }
}
