package sorting

import roads.RoadNames

/** The road-name order the reports list hands to its RoadNameComparator. */
class RoadNameSorter : RoadNames()
