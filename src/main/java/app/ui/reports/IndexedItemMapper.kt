package app.ui.reports

import nl.talririx.fmx.models.data.report.Road

// Maps a list index to the key of the item at that index.
class IndexedItemMapper(
    val key: IncidentScreen,
    val items: ArrayList<Road>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items.
        val item = items[index]
        return key.invoke(item)
    }
}
