/*
 * Turns a list of Hmp entries into at most three road names. Entries are grouped by road code and
 * split into A and N roads by prefix. Each name is ranked by how many distinct entries carry that
 * code, and the result keeps the order in which the codes first appeared.
 */
package app.notification

import app.core.RoadNameParser
import nl.talririx.fmcore.service.roadinfo.model.Hmp

object HmpGrouper {

    /**
     * Picks up to three road names: the most frequent A roads first, topped up with N roads.
     */
    fun selectHmpNames(hmps: List<Hmp>): List<String> {
        // Dropping duplicate ids first means a repeated entry counts once. groupBy keeps the codes
        // in first-seen order, and that order is what the index below records.
        val grouped = hmps.asSequence()
            .distinctBy { it.id }
            .groupBy { it.code }

        val aOccurrences = mutableListOf<RoadNameOccurrence>()
        val nOccurrences = mutableListOf<RoadNameOccurrence>()

        // The index counts every group, including codes that are neither A nor N roads. Those
        // other codes are dropped, but they still take up an index position.
        grouped.entries.forEachIndexed { index, (code, list) ->
            when {
                RoadNameParser.hasRoadPrefix(code, 'A') -> {
                    aOccurrences.add(RoadNameOccurrence(code, list.size, index))
                }
                RoadNameParser.hasRoadPrefix(code, 'N') -> {
                    nOccurrences.add(RoadNameOccurrence(code, list.size, index))
                }
            }
        }

        val filteredA = aOccurrences.asSequence().filter { it.roadName.isNotBlank() }.toMutableList()

        val filteredN = nOccurrences.asSequence().filter { it.roadName.isNotBlank() }.toMutableList()

        val selected = mutableListOf<RoadNameOccurrence>()

        when {
            filteredA.size == 3 -> selected.addAll(filteredA)
            // Removes the least frequent A road until three remain. On a tie, minByOrNull picks
            // the earliest-seen one. For example, with A1×5, A2×1, A4×3 and A12×1, A2 goes and A1,
            // A4 and A12 stay.
            filteredA.size > 3 -> {
                val working = filteredA.toMutableList()
                while (working.size > 3) {
                    working.minByOrNull { it.occurrences }?.let {
                        working.remove(it)
                    }
                }
                selected.addAll(working)
            }
            filteredA.size <= 2 -> selected.addAll(filteredA)
        }

        // The A roads were added in index order, so an early return here needs no extra sort.
        if (selected.size == 3) {
            return selected.map { it.roadName }
        }

        // The sort is stable, so N roads with equal counts keep their first-seen order.
        filteredN.sortByDescending { it.occurrences }

        while (selected.size < 3 && filteredN.isNotEmpty()) {
            selected.add(filteredN.removeAt(0))
        }

        // Sorting by index lets an N road come before an A road. For example, N3 (index 0) and A2
        // (index 1) give [N3, A2].
        return selected
            .sortedBy { it.index }
            .map { it.roadName }
    }
}
