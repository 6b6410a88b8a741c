/*
 * Decides which parts of a compact report row are shown, as eleven independent Boolean flags fixed
 * at construction. Callers normally get an instance from createFromReport. It picks a branch by
 * the report's runtime type, then sets each flag from the target screen and, on the traffic
 * screen, from whether the row is expanded. On the dashboard the expanded argument has no effect
 * in any branch. On the traffic screen it mostly trades the road in the title for the icon.
 * Constructor defaults fill any flag a branch leaves out, which in practice only ever affects
 * hasTitle.
 */
package nl.talririx.models.data.configuration

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.models.enums.CompactReportScreens

/**
 * This class determines what view parts are visible or invisible on the compact layouts
 *
 * [CompactReportScreens.DASHBOARD] is used in the dashboard
 *
 * [CompactReportScreens.TRAFFIC] is used in the traffic screen. Some view parts are invisible if the report is not expanded
 */
class CompactReportConfiguration(
  val hasHmpInTitle: Boolean = false,
  val hasRoadInTitle: Boolean = false,
  val hasDistanceInTitle: Boolean = false,
  val hasIcon: Boolean = true,
  val hasTitle: Boolean = true,
  val hasActiveProgress: Boolean = false,
  val hasProgressText: Boolean = false,
  val hasBody: Boolean = false,
  val hasTwoLines: Boolean = false,
  val hasHmpInBody: Boolean = false,
  val hasReason: Boolean = false
) {

  // XOR of the Boolean hash codes of all flags
  override fun hashCode(): Int =
    (if (hasHmpInTitle) 1231 else 1237) xor (if (hasRoadInTitle) 1231 else 1237) xor
      (if (hasDistanceInTitle) 1231 else 1237) xor (if (hasIcon) 1231 else 1237) xor
      (if (hasTitle) 1231 else 1237) xor (if (hasActiveProgress) 1231 else 1237) xor
      (if (hasProgressText) 1231 else 1237) xor (if (hasBody) 1231 else 1237) xor
      (if (hasTwoLines) 1231 else 1237) xor (if (hasHmpInBody) 1231 else 1237) xor
      (if (hasReason) 1231 else 1237)

  /**
   * Lists every flag by name in declaration order, so it must be kept in step with the constructor
   * when a flag is added or renamed.
   */
  override fun toString(): String =
    "CompactReportConfiguration(hasHmpInTitle=$hasHmpInTitle, hasRoadInTitle=$hasRoadInTitle, " +
      "hasDistanceInTitle=$hasDistanceInTitle, hasIcon=$hasIcon, hasTitle=$hasTitle, " +
      "hasActiveProgress=$hasActiveProgress, hasProgressText=$hasProgressText, hasBody=$hasBody, " +
      "hasTwoLines=$hasTwoLines, hasHmpInBody=$hasHmpInBody, hasReason=$hasReason)"

  companion object {
    /**
     * Branches are tried top to bottom and the first matching type check wins, so a report that is
     * an instance of several listed types takes the earliest branch, and any unlisted type reaches
     * the fallback. The screen enum has exactly DASHBOARD and TRAFFIC, as the exhaustive when
     * expressions in the speed-trap branch require; the if-else tests elsewhere treat every
     * non-dashboard value as the traffic screen.
     */
    fun createFromReport(report: BaseReport,
                         screen: CompactReportScreens,
                         expanded: Boolean = false): CompactReportConfiguration {
      // A when without subject using is checks, so smart casts let the speed-trap and incident
      // branches read hectometer and incidentType directly.
      return when {
        /*
         Traffic jam
         */
        report is TrafficJam -> {
          // Example on TRAFFIC: collapsed gives road in title, no icon and two body lines;
          // expanded drops the road and shows the icon. On DASHBOARD, unlike the other typed
          // branches, the body is a single line, with distance, active progress without progress
          // text, and the reason.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = screen == CompactReportScreens.DASHBOARD,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = screen == CompactReportScreens.DASHBOARD,
            hasProgressText = false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) false else true,
            hasHmpInBody = false,

            // Other
            hasReason = screen == CompactReportScreens.DASHBOARD
          )
        }

        /*
         Speed trap
         */
        report is GalbeZo -> {
          // The only branch that sets hasTitle, so on TRAFFIC the title follows expanded just like
          // the icon, while every other branch keeps the default visible title.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = if (report.hectometer != null) when (screen) {
              // This when is an expression without else, so it must name both screens; adding a
              // screen value stops compilation here rather than silently falling into a default.
              CompactReportScreens.DASHBOARD -> false
              CompactReportScreens.TRAFFIC -> true
            } else {
              // A null hectometer is shown neither in the title nor in the body, on either screen.
              false
            },
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = screen == CompactReportScreens.DASHBOARD,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasTitle = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = false,
            hasProgressText = false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasHmpInBody = if (report.hectometer != null) when (screen) {
              // Mirror of the title rule, so a known hectometer appears exactly once: in the body
              // on DASHBOARD, in the title on TRAFFIC.
              CompactReportScreens.DASHBOARD -> true
              CompactReportScreens.TRAFFIC -> false
            } else {
              false
            },

            // Other
            hasReason = false
          )
        }

        /*
         Traffic incident
         */
        report is Incident -> {
          // On DASHBOARD the incident shows distance, active progress without text, two body lines
          // and the reason; on TRAFFIC all of these are off and the body is one line.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = screen == CompactReportScreens.DASHBOARD,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else when {
              // Only roadworks tie the icon to expansion; any other incident type keeps its icon
              // on TRAFFIC even when collapsed, so a collapsed row can show both road and icon.
              report.incidentType == IncidentType.ROADWORKS -> expanded
              else -> true
            },
            hasActiveProgress = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasProgressText = false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasHmpInBody = false,

            // Other
            hasReason = if (screen == CompactReportScreens.DASHBOARD) true else false
          )
        }

        /*
         Speed camera
         */
        report is SpeedCam -> {
          // Distance and two body lines on DASHBOARD, with no progress and no reason; the police
          // branch below sets exactly the same flags.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = screen == CompactReportScreens.DASHBOARD,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = false,
            hasProgressText = false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasHmpInBody = false,

            // Other
            hasReason = false
          )
        }

        /*
         Average speed check
         */
        report is AvgSpeedCheck -> {
          // Compared with the speed camera, this adds active progress and its progress text on
          // DASHBOARD; both CITS branches below set exactly these same flags.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = if (screen == CompactReportScreens.DASHBOARD) true else false,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasProgressText = if (screen == CompactReportScreens.DASHBOARD) true else false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasHmpInBody = false,

            // Other
            hasReason = false
          )
        }

        /*
         Police section
         */
        report is PoliceHotspot -> {
          // Same flags as the speed camera branch.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = if (screen == CompactReportScreens.DASHBOARD) true else false,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = false,
            hasProgressText = false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasHmpInBody = false,

            // Other
            hasReason = false
          )
        }

        /*
         CITS Bridge section
         */
        report is CitsBridgeClosed -> {
          // Same flags as the average speed check, including progress and progress text on the
          // dashboard.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = if (screen == CompactReportScreens.DASHBOARD) true else false,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasProgressText = if (screen == CompactReportScreens.DASHBOARD) true else false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasHmpInBody = false,

            // Other
            hasReason = false
          )
        }

        /*
         CITS Lane section
         */
        report is CitsLaneClosed -> {
          // Identical to the bridge-closed branch.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = if (screen == CompactReportScreens.DASHBOARD) true else false,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasProgressText = if (screen == CompactReportScreens.DASHBOARD) true else false,

            // Body
            hasBody = true,
            hasTwoLines = if (screen == CompactReportScreens.DASHBOARD) true else false,
            hasHmpInBody = false,

            // Other
            hasReason = false
          )
        }

        // Fallback
        else -> {
          // Any other report type gets no body at all, so only the title row remains: distance on
          // DASHBOARD, and on TRAFFIC the road when collapsed or the icon when expanded.
          CompactReportConfiguration(
            // Info in title
            hasHmpInTitle = false,
            hasRoadInTitle = if (screen == CompactReportScreens.DASHBOARD) false else !expanded,
            hasDistanceInTitle = screen == CompactReportScreens.DASHBOARD,

            // Left space
            hasIcon = if (screen == CompactReportScreens.DASHBOARD) true else expanded,
            hasActiveProgress = false,
            hasProgressText = false,

            // Body
            hasBody = false,
            hasTwoLines = false,
            hasHmpInBody = false,

            // Other
            hasReason = false
          )
        }
      }

    }
  }
}
