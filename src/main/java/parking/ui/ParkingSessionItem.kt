/*
 * Draws one row of a paged parking-session list, in which entries whose type is "separator" act as
 * date headings that split the list into sections. Item fetches the entry at the index and shows
 * its formatted date if it is a separator. For any other entry, Item peeks at the neighbouring
 * entries to decide whether the row starts or ends a section, and that choice sets the clip shape.
 * A click on a row passes an id to onSessionClick. The untyped Function4 invoke casts its
 * arguments and reaches Item through content.
 */
package parking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation4.asRouteContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import java.text.SimpleDateFormat
import nl.talririx.parking.domain.model.Parking4411Session
import app.compose.wrappers2.AppTheme
import app.util.capitalize
import app.theme.itemPadding
import app.theme.largeSpacing
import app.theme.defaultSpacing

/**
 * Reading dateFormat.value during composition means that putting a new format into the state
 * recomposes the separator rows.
 */
internal class ParkingSessionItem(
    private val sessions: LazyPagingItems<Parking4411Session>,
    private val dateFormat: MutableState<SimpleDateFormat>,
    private val onSessionClick: (number: Int) -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = with(scope) { Item(index) }

    /** The compiled lambda form that the list's composableLambdaInstance runs: the item scope, the index, the composer and its change flags. */
    private val content: @Composable (LazyItemScope, Int) -> Unit = { scope, index -> this(scope, index) }

    /**
     * Each argument is cast to its expected type, so a wrong argument type fails with
     * ClassCastException before Item runs.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        content.asRouteContent<(LazyItemScope, Int, Composer, Int) -> Unit>().invoke(scope as LazyItemScope, index as Int, composer as Composer, changed as Int)

    @Suppress("CognitiveComplexMethod")
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Indexing through get tells the pager which position is shown, which can trigger a page
        // load. It returns null for a placeholder that is not loaded yet, and the row then draws
        // nothing.
        val session =
            sessions[index] ?: return

        // A separator row shows only its timeStart, formatted with the current dateFormat and
        // passed through capitalize.
        if (session.type == "separator") {
            val date =
                dateFormat.value.format(session.timeStart).capitalize()

            Text(
                text = date,
                style = AppTheme.typography().titleSmall,
                modifier =
                    Modifier
                        .padding(
                            top = itemPadding(),
                            bottom = largeSpacing(),
                        ),
            )
        } else {
            // peek reads neighbours without triggering loads, and an unloaded neighbour reads as
            // null, which does not count as a separator. For example, with [separator, A, B,
            // separator, C], A at index 1 is first in its section, and so is C at index 4.
            val isFirstItemInSection = index > 0 && sessions.peek(index - 1)?.type == "separator"
            // The final index, itemCount - 1, is never last in a section. In the example, C keeps
            // square bottom corners and still gets the divider, while B at index 2 is last because
            // index 3 is a separator.
            val isLastItemInSection = index < sessions.itemCount - 1 && sessions.peek(index + 1)?.type == "separator"
            // Start corners use the card radius and end corners use defaultSpacing. A row that is
            // both first and last in its section gets all four rounded corners, and a middle row
            // stays square.
            val shape = when {
                isFirstItemInSection && isLastItemInSection ->
                    RoundedCornerShape(
                        topStart = AppTheme.dimensions().cornerRadius.card,
                        topEnd = defaultSpacing(),
                        bottomEnd = defaultSpacing(),
                        bottomStart = AppTheme.dimensions().cornerRadius.card,
                    )

                isFirstItemInSection ->
                    RoundedCornerShape(
                        topStart = AppTheme.dimensions().cornerRadius.card,
                        topEnd = defaultSpacing(),
                    )

                isLastItemInSection ->
                    RoundedCornerShape(
                        bottomEnd = defaultSpacing(),
                        bottomStart = AppTheme.dimensions().cornerRadius.card,
                    )

                else ->
                    RoundedCornerShape(0.dp)
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.clip(shape = shape),
            ) {
                // onSessionClick receives the id of whatever value ParkingHistoryListItem hands to
                // onItemClicked.
                ParkingHistoryListItem(
                    modifier = Modifier,
                    onItemClicked = { onSessionClick(it.id) },
                    session = session,
                )
                // The transparent 1 dp divider leaves a gap after each row except the last row of
                // a section, where the rounded bottom ends the clipped column.
                if (!isLastItemInSection) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color.Transparent,
                    )
                }
            }
        }
    }
}
