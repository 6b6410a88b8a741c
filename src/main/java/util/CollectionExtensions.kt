package util

/** A new ArrayList holding this collection's elements in order. */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/** True when [collection] holds at least one element. */
fun hasItems(collection: Collection<*>): Boolean = !collection.isEmpty()
