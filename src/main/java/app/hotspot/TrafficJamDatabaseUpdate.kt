/*
 * Reloads the task's current jam from the local database by id. If a row is found, it becomes the
 * current jam and is edited; otherwise the jam is archived and cleared.
 */
package app.hotspot

import nl.talririx.fmcore.data.api.util.toTrafficJam
import nl.talririx.fmcore.data.model.reports.TrafficJam

internal class TrafficJamDatabaseUpdate(
    private val task: TrafficJamTask,
    private val jam: TrafficJam,
) {
    suspend fun run() {
        val found = task.trafficJamDatabase.trafficJamDao().findById(jam.id ?: "")?.toTrafficJam()
        if (found != null) {
            task.currentJam = found
            task.reportActions.editReport(task.context, found)
        } else {
            task.reportActions.archiveReport(task.context, jam)
            task.currentJam = null
        }
    }
}
