package shared.core.app

/** Shows a base URL the short way: without its scheme and trailing slash. */
object UrlFormatter {
    fun format(url: String): String = url.substringAfter("://").trimEnd('/')
}
