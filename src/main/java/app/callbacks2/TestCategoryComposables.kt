/*
 * Draws one collapsible incident category: a header row with the category text and an arrow and,
 * when expanded, a flow of that category's test items at most two per row. Clicking the header
 * flips a remembered expanded flag, and the recomposition swaps the arrow and adds or drops the
 * item row. Every item shares a single removal callback that only calls onClose. The two private
 * helpers put content descriptions built from the category name on the header and on the item row,
 * so tests can find them.
 */
package app.callbacks2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.map.incidents.IncidentCategory
import app.map.incidents.TestMeisterItem
import app.theme.itemPadding
import app.theme.onSurfaceColor
import app.theme.screenPadding

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategoryView(category: IncidentCategory, items: List<TestMeisterItem>, onClose: () -> Unit) {
    // The flag starts collapsed on first composition and is held by remember only, so it resets
    // whenever this composable leaves composition.
    var expanded by remember {
        mutableStateOf(false)
    }

    Column(
        // Thin light gray border above and below the category
        modifier = Modifier.drawBehind {
            // Lines are drawn at the top edge (y 0) and bottom edge (y size.height), each 1 dp
            // thick; at density 2, toPx gives a 2 px stroke.
            drawLine(
                color = Color.LightGray,
                Offset(0f, 0f),
                Offset(size.width, 0f),
                1.dp.toPx()
            )
            drawLine(
                color = Color.LightGray,
                Offset(0f, size.height),
                Offset(size.width, size.height),
                1.dp.toPx()
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole header box is the click target; indication null turns off the press
            // ripple, and the remembered interaction source keeps one source across
            // recompositions.
            Box(
                modifier = Modifier
                    .semantics {
                        // BoxContent gets the semantics receiver as semanticScope, so the header's
                        // description comes from the category name.
                        BoxContent(category = category, semanticScope = this)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { expanded = !expanded },
                contentAlignment = Alignment.TopStart
            ) {
                Row (
                    modifier = Modifier.fillMaxWidth().padding(vertical = itemPadding()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the text all width left over after the icon, which pushes
                    // the arrow to the row's end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = category.getText(),
                        color = onSurfaceColor(),
                        style = AppTheme.typography.labelLarge
                    )
                    // The arrow points up while expanded and down while collapsed, with a
                    // description that matches.
                    Icon(
                        modifier = Modifier,
                        imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = if (expanded) "Arrow up" else "Arrow down"
                    )
                }
            }


            // The item row is composed only while expanded, so its items and their semantics are
            // absent while collapsed.
            if (expanded) {
                // At most two items sit in each row, 5 dp apart horizontally; further items wrap
                // to new rows.
                FlowRow(
                    modifier = Modifier
                        .semantics {
                            FlowCollector(category = category, semanticScope = this)
                        }
                        .padding(bottom = screenPadding()),
                    horizontalArrangement = Arrangement
                        .spacedBy(5.dp),
                    maxItemsInEachRow = 2
                ) {
                    // The list is passed whole, and removing any item calls onClose without saying
                    // which item it was.
                    TestMeisterCategoryContent(
                        item = items,
                        category = category,
                        onRemoveItem = {
                            onClose()
                        }
                    )
                }
            }
        }
    }
}

/** The test list's item buttons of [category], in the call form of [CategoryView]: one shared [onRemoveItem]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.TestMeisterCategoryContent(item: List<TestMeisterItem>, category: IncidentCategory, onRemoveItem: () -> Unit) =
    with(TestMeisterCategoryContent(items = ArrayList(item), category = category, onClick = onRemoveItem)) { Content() }

/** Names the category's header for UI tests, as its items are named "<category>_test_item_<item>". */
private fun BoxContent(category: IncidentCategory, semanticScope: SemanticsPropertyReceiver) {
    // The header's description is the category name itself, with no suffix, which keeps it
    // distinct from the item row's.
    semanticScope.contentDescription = category.name
}

/** Names the category's item row for UI tests. */
private fun FlowCollector(category: IncidentCategory, semanticScope: SemanticsPropertyReceiver) {
    // For a category named N, the item row's description is N_test_items.
    semanticScope.contentDescription = category.name + "_test_items"
}
