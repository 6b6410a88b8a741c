/*
 * Lays out caller content in a Column aligned to the top and start, padded by the PaddingValues
 * passed to invoke. One such source is the Scaffold padding supplied by
 * BottomSheetScaffoldContent2.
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

class PaddedColumnContent(
    val content: @Composable ColumnScope.() -> Unit
) {

    @Composable
    operator fun invoke(
        values: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .padding(
                    paddingValues = values
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // content runs with this Column's ColumnScope as its receiver, so it can use
            // column-only modifiers such as weight.
            content()
        }
    }

}
