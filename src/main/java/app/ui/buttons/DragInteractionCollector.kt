/*
 * Mirrors an interaction stream into an observable snapshot list: each drag start is appended, and
 * a stop or cancel removes the start it carries.
 */
package app.ui.buttons

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

// keeps the list of drag interactions that are currently in progress

class DragInteractionCollector(private val listState: SnapshotStateList<Interaction>): FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Other interaction kinds match no branch and leave the list unchanged.
        when (value) {
            is DragInteraction.Start -> {
                listState.add(value)
            }

            is DragInteraction.Stop -> {
                listState.remove(value.start)
            }

            is DragInteraction.Cancel -> {
                listState.remove(value.start)
            }
        }
    }
}
