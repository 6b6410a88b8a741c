/*
 * Lays out a top-start column holding one animated element that fades in while the header title is
 * non-empty and fades out when it becomes empty.
 */
package parking.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MainHeaderContent(
    headerTitle: String,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title only drives visibility; the content shown is a shared lambda that never
        // receives it.
        AnimatedVisibility(
            visible = headerTitle.isNotEmpty(),
            enter = fadeIn(),
            exit = fadeOut(),
            content = ParkingBottomSheetLambdas.animatedClearInputIcon,
        )
    }
}
