/*
 * Shows one 26dp icon button at the start of a row. When useCloseIcon is true it is a close icon
 * that runs the given onClick. Otherwise it is a back arrow that calls navigateUp on the
 * navigation controller.
 */
package bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

class BottomSheetNavigationIcon(
    val useCloseIcon: Boolean,
    val onClick: () -> Unit,
    val navController: NavHostController
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // onClick is used only in this branch. The back branch ignores it and always goes
            // through navController.
            if (useCloseIcon) {
                IconButton(
                    onClick = onClick,
                    modifier = Modifier
                        .size(26.dp)
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
                }
            } else {
                IconButton(
                    onClick = navController::navigateUp,
                    modifier = Modifier
                        .size(26.dp)
                ) {
                    // The auto-mirrored arrow flips direction in right-to-left layouts, so "back"
                    // keeps pointing toward the start edge.
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            }
        }
    }
}
