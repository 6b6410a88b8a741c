package app.ui.buttons

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

/*
collects the interactions of the source into the given list of active drags
 */

suspend fun SliderInteractionEffect(interactionSource: MutableInteractionSource, interaction: SnapshotStateList<Interaction>) {
    // Suspends until the calling coroutine is cancelled, so launch it in its own effect.
    interactionSource.interactions.collect(DragInteractionCollector(interaction))
}
