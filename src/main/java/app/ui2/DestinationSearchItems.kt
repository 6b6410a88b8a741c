package app.ui2

import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.listitems.destination.DestinationSearchItem

/**
 * An empty list gives an empty ArrayList.
 */
object DestinationSearchItems {

    /**
     * Convert a list of [Destination] into a list of [DestinationSearchItem], giving each item
     * its [DestinationSearchItem.Position] in the list.
     *
     * @param rightIcon The icon shown on the right side of each item.
     * @param padBottom Passed to each item.
     * @param onItemClick Callback passed to each item, or null.
     */
    @JvmStatic
    fun List<Destination>.toSearchItems(
        rightIcon: DestinationSearchItem.RightIcon = DestinationSearchItem.RightIcon.AUTO_COMPLETE,
        padBottom: Boolean = false,
        onItemClick: ((Destination) -> Unit)? = null,
    ): ArrayList<DestinationSearchItem> =
        mapIndexedTo(ArrayList()) { i, dest ->
            DestinationSearchItem(
                destination = dest,
                rightIcon = rightIcon,
                position = positionOf(i, size),
            ).also {
                it.padBottom = padBottom
                it.onItemClick = onItemClick
            }
        }

    /** The row's place among [size] destination rows, which sets its corners and divider. */
    @JvmStatic
    fun positionOf(i: Int, size: Int): DestinationSearchItem.Position = when (i) {
                    // Index 0 is checked first, so a one-item list is SINGULAR and never LAST.
                    0 -> if (size == 1) DestinationSearchItem.Position.SINGULAR else DestinationSearchItem.Position.FIRST
                    // Only reached for lists of two or more, where the final index is LAST.
                    size - 1 -> DestinationSearchItem.Position.LAST
                    else -> DestinationSearchItem.Position.BETWEEN
                }
}
