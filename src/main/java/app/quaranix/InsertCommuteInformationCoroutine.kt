package app.quaranix

import location.LocationUtil
import nl.talririx.fmcore.data.databases.DestinationDatabase

class InsertCommuteInformationCoroutine(
    val useCase: StartNavigationAutomaticallyUseCase,
    val groupDatabaseEnum: Int,
) {
    /**
     * Inserts only when the last known location is under 1000 m from the group's latest
     * destination. Otherwise the pending commute stays untouched.
     */
    suspend fun run() {
        val context = useCase.context
        // Look up the latest destination of the given group
        val destination =
            DestinationDatabase.getInstance(context).destinationDao()
                .getLatestByGroup(groupDatabaseEnum)
        // If close to that destination, store the pending commute
        if (useCase.isWithinRadius(
                location = LocationUtil.getLastKnownLocation(useCase.context),
                destination = destination
            )
        ) {
            val info = useCase.pendingCommute
            // Cleared only after the insert, so the same commute is inserted at most once.
            if (info != null) {
                // Insert commute
                useCase.repository.galbeZoDao.dao.insert(info)
                // Reset pending commute
                useCase.pendingCommute = null
            }
        }
    }
}
