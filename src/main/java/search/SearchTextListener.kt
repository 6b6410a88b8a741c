package search

/**
 * Told each time the text of a search field changes (screens with a search bar implement it).
 */
interface SearchTextListener {
    fun onSearchTextChanged(text: String)
}
