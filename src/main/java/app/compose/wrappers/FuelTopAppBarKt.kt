/*
 * Draws the fuel page's top bar. It shows the fuel title in the centre, a close button as the
 * navigation icon that calls onClose, and a blue container with white title and icons. The
 * file-level JvmName keeps the generated class named FuelTopAppBarKt for Java callers.
 */
@file:JvmName("FuelTopAppBarKt")
package app.compose.wrappers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import nl.talririx.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FuelCenterAlignedTopAppBar(onClose: () -> Unit) {

    // A centre-aligned bar keeps the title in the middle of the bar whatever the width of the
    // navigation icon at its start edge.
    CenterAlignedTopAppBar(

        title = {
            Text(
                text = stringResource(R.string.fuel_page_title_room),
            )
        },

        navigationIcon = {

            IconButton(
                onClick = onClose
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close"
                )
            }
        },

        colors = TopAppBarDefaults.topAppBarColors(

            containerColor = colorResource(R.color.fm_blue),

            navigationIconContentColor =
                colorResource(R.color.fm_white),

            titleContentColor =
                colorResource(R.color.fm_white),

            actionIconContentColor =
                colorResource(R.color.fm_white)
        )
    )
}
