package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The inner padding of a card's content. */
fun Modifier.contentPadding(): Modifier = padding(16.dp)
