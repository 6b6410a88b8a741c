package roads

import app.core.RoadNameParser

/**
 * Orders road names as a driver reads them (report.ordering.RoadNameComparator sorts the reports
 * list with it): by the road class that RoadNameParser gives the name's prefix (A, N, E, R, B, S,
 * M, I, L, D, K), then by its first number.
 */
open class RoadNames {
    companion object {
        @JvmStatic
        fun compareNames(name1: String?, name2: String?): Int {
            if (name1 == null || name2 == null) return compareValues(name1, name2)
            val byClass = RoadNameParser.roadClassOf(name1).compareTo(RoadNameParser.roadClassOf(name2))
            if (byClass != 0) return byClass
            return RoadNameParser.parseRoadNumber(name1).compareTo(RoadNameParser.parseRoadNumber(name2))
        }
    }
}
