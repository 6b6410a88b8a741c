package app.ui.modifiers

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Clips a ticket cell to the default ticket shape: a rectangle with its corners cut off. */
fun Modifier.ticketCutCornerDefault(): Modifier = clip(CutCornerShape(8.dp))
