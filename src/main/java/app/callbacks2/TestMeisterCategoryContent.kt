/*
 * Renders one weighted button per test item inside a flow row. Each button is labelled for
 * accessibility as category_test_item_item. All buttons share one click callback that receives no
 * item.
 */
package app.callbacks2

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.map.incidents.IncidentCategory
import app.map.incidents.TestMeisterItem
import app.ui.buttons.fmButton

internal class TestMeisterCategoryContent(
  private val items: ArrayList<TestMeisterItem>,
  private val category: IncidentCategory,
  private val onClick: () -> Unit,
) {

  @Composable
  fun FlowRowScope.Content() {
    items.forEach {
      // Weight 1 on every button splits each row's free space evenly among that row's buttons.
      fmButton(
        modifier = Modifier
          .weight(1f)
          .semantics { contentDescription = "${category.name}_test_item_${it.name}" },
        text = it.name,
        onClick = { onClick() },
      )
    }
  }
}
