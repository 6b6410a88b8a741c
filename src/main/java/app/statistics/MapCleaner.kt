/*
 * Prunes a Gson-parsed map in place, recursing depth first into nested LinkedTreeMap values, so a
 * map emptied by pruning is itself removed from its parent.
 */
package app.statistics

import com.google.gson.internal.LinkedTreeMap
import java.util.AbstractMap

/**
 * Removes entries in the map whose values are empty nested maps, and top_100_sprint_ms entries that are zero or below 100
 */
object MapCleaner {

    fun removeEmptyEntries(map: AbstractMap<*, *>) {
        // Keys are collected from a copy and removed afterwards, so the map is never changed while
        // being iterated.
        map.entries.toList().mapNotNull {
            val value = it.value as? LinkedTreeMap<Any?, Any?>
            value?.let { treeMap ->
                removeEmptyEntries(treeMap)
                if (treeMap.isEmpty()) {
                    return@mapNotNull it.key
                }
            }
            // A Double is removed only when exactly 0.0 and a Long when below 100, so 50L is
            // removed and 150L is kept.
            if (it.key == "top_100_sprint_ms") {
                when (val value = it.value) {
                    is Double -> {
                       if (it.value == 0.0) {
                           return@mapNotNull it.key
                       }
                   }
                    is Long -> {
                        if (value < 100) {
                            return@mapNotNull it.key
                        }
                    }
                }
            }
            null
        }.forEach { (map as MutableMap<Any?, Any?>).remove(it) }
    }

}
