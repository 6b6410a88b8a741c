/*
 * Returns a header composable whose delete-input icon fades in while the captured query has text
 * and fades out when it is empty.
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

fun SearchHeaderLambda(query: String): @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // visible is read from the query captured at build time, so a new query needs a new
        // lambda.
        AnimatedVisibility(
            visible = query.isNotEmpty(),
            enter = fadeIn(),
            exit = fadeOut(),
            content = ParkingBottomSheetLambdas.animatedDeleteInputIcon
        )
    }
}
