/*
 * Data for a trajectory progress row, passed as reportState to ProgressReportHeaderItem; progress
 * defaults to 50f, maxSpeed to 101.
 */
package settings.warnings

import androidx.compose.ui.graphics.Color
import nl.talririx.fmcore.data.model.reports.BaseReport

data class SettingsTrajectoryItem(
    val titleText: String,
    val description: String?,
    val progress: Float = 50f,
    val maxSpeed: Int = 101,
    val progressColor: Color,
    val report: BaseReport,
    val driveTooFast: Boolean
)
