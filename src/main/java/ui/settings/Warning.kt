package ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.items.TextAndDescriptionItem

/** A row of the alerts settings that opens one of its screens: the screen's name and an arrow. */
@Composable
fun Warning(text: String, onClick: () -> Unit) {
    TextAndDescriptionItem(modifier = Modifier, text = text, description = null, onClick = onClick)
}
