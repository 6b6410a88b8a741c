/*
 * Lays out a full-width, vertically centred row with a back-arrow button followed by a title the
 * caller draws. Both take the ambient content colour of the surrounding surface.
 */
package app.design.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.talririx.R

/**
 * The scaffold's top bar: a back button (onBackPressed) and the title, which gets the bar's content
 * colour to draw with.
 */
@Composable
fun DefaultFMXTopBar(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    title: @Composable (color: () -> Color) -> Unit
) {
    // Read once here, so the icon tint and the title share the same colour.
    val color = LocalContentColor.current
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackPressed) {
            Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = stringResource(R.string.back), tint = color)
        }
        // The title gets the colour as a lambda and calls it when it needs the value.
        title { color }
    }
}
