package search

/**
 * SearchLayout's callback: receives the field's text on every change, the empty string included.
 */
fun interface SearchCallback {
    fun onSearch(text: String)
}
