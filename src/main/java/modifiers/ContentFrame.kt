package modifiers

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Keeps a block of content at a readable width on wide screens. */
fun Modifier.contentFrame(): Modifier = this.widthIn(max = 600.dp)
