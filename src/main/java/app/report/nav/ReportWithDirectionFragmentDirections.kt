/*
 * Navigation action (its actionId) that carries one ReportType, defaulting to OTHER, under the
 * bundle key "reportType".
 */
package app.report.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.talririx.R
import nl.talririx.fmcore.models.enums.ReportType

class ReportWithDirectionFragmentDirections(
  val reportType: ReportType = ReportType.OTHER
) : NavDirections {
  override val actionId: Int =
      R.id.action_reportWithDirectionFragment_to_reportGhostDriverCall112Fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The bundle is rebuilt on each read. The type is stored as Parcelable when its class
      // implements Parcelable, or else as Serializable, and the bundle stays empty if it is
      // neither.
      if (Parcelable::class.java.isAssignableFrom(ReportType::class.java)) {
        result.putParcelable("reportType", this.reportType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReportType::class.java)) {
        result.putSerializable("reportType", this.reportType as Serializable)
      }
      return result
    }

  /**
   * Equality and hash use only reportType, so two actions for the same type compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ReportWithDirectionFragmentDirections) {
      return false
    }
    return this.reportType == other.reportType
  }

  override fun hashCode(): Int {
    return reportType.hashCode()
  }

  override fun toString(): String =
      "ActionReportWithDirectionFragmentToReportGhostDriverCall112Fragment(" +
          "reportType=$reportType" + ")"
}
