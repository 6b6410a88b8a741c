/*
 * Renders an optional one-line sheet title. When title is null, nothing is composed. Otherwise
 * ScalingText shows it in a start-aligned row.
 */
package bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import composables.texts.ScalingText

class BottomSheetTitle(
    val title: String?
) {

    @Composable
    operator fun invoke() {
        if (title != null) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The 26dp height matches the navigation icon button size in
                // BottomSheetNavigationIcon. wrapContentHeight then lets the text take its own
                // height, centered vertically within that fixed box.
                ScalingText(
                    modifier = Modifier
                        .height(26.dp)
                        .wrapContentHeight(),
                    text = title,
                    minFontSize = 18.sp,
                    maxLines = 1,
                    style = AppTheme.typography.titleMedium
                )
            }
        }
    }
}
