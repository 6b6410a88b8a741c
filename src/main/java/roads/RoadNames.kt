package roads

/**
 * Orders road names as a driver reads them (report.ordering.RoadNameComparator sorts the reports
 * list with it): by the road's letters, then by its number, so A2 comes before A10 and A10 before
 * N2; a name without a number is ordered by its text.
 */
open class RoadNames {
    companion object {
        private val ROAD = Regex("([^\\d]*?)\\s*(\\d+)(.*)")

        @JvmStatic
        fun compareNames(name1: String?, name2: String?): Int {
            if (name1 == null || name2 == null) return compareValues(name1, name2)
            val road1 = ROAD.matchEntire(name1.trim())
            val road2 = ROAD.matchEntire(name2.trim())
            if (road1 == null || road2 == null) return name1.compareTo(name2, ignoreCase = true)
            val letters = road1.groupValues[1].compareTo(road2.groupValues[1], ignoreCase = true)
            if (letters != 0) return letters
            val number1 = road1.groupValues[2].toLongOrNull() ?: Long.MAX_VALUE
            val number2 = road2.groupValues[2].toLongOrNull() ?: Long.MAX_VALUE
            if (number1 != number2) return number1.compareTo(number2)
            return road1.groupValues[3].compareTo(road2.groupValues[3], ignoreCase = true)
        }
    }
}
