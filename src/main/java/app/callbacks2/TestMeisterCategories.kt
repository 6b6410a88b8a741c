/*
 * Lays out the given test items in a full-size column, with one CategoryView for each incident
 * category that has items and the same close callback passed to each.
 */
package app.callbacks2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.map.incidents.IncidentCategory
import app.map.incidents.TestMeisterItem

/** Shows [testMeisterItems] grouped by category; categories without items are skipped. */
@Composable
fun TestMeisterCategories(
    testMeisterItems: List<TestMeisterItem>,
    onClose: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Groups follow the declaration order of IncidentCategory, not the order of the input
        // list, and the list is filtered once per category.
        IncidentCategory.entries.forEach { category ->
            val grouped = testMeisterItems.filter { it.category == category }
            // An empty input list, or a category with no matching item, produces no CategoryView.
            if (grouped.isNotEmpty()) {
                CategoryView(category, grouped, onClose)
            }
        }
    }
}
