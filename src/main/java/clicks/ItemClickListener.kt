package clicks

/**
 * Told when an item of a list is clicked (the route search screen hands itself to its list).
 */
fun interface ItemClickListener<T> {
    fun onItemClick(listItem: T)
}
