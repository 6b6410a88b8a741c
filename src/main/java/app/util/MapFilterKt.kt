/*
 * Removes every entry of a hash map whose key and value pass a predicate.
 */
package app.util

import java.util.HashMap

fun <K, V> HashMap<K, V>.removeEntriesMatching(predicate: (key: K, value: V) -> Boolean) {
    // Matches are collected first, so removal never changes the map during iteration.
    val matches = filter { (key, value) -> predicate(key, value) }
    for (entry in matches.entries) {
        remove(entry.key)
    }
}
