/*
 * Adapts column-scoped content into a composable that takes PaddingValues, so it can be passed
 * wherever such a content lambda is expected. The content is laid out in a Column from the
 * top-start, inset by the given padding and by the navigation bar.
 */
package bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding

class BottomSheetContent2(val content: @Composable ColumnScope.() -> Unit) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(paddingValues: PaddingValues) {
    // The supplied padding is applied first, then the navigation bar inset inside it, so the two
    // add up.
    Column(
      modifier = Modifier
        .padding(paddingValues)
        .navigationBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
      content = content
    )
  }
}
