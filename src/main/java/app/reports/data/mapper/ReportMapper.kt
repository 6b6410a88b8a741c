package app.reports.data.mapper

/**
 * Report mapping data that GalbeZoEvent reads.
 */
object ReportMapper {
    /**
     * Source ids of average speed checks that run beside a parallel track. The ids are not in the
     * sources, so the set is empty: no check counts as one with a parallel track.
     */
    val parallelTrackSourceIds: Set<String?> = emptySet()
}
