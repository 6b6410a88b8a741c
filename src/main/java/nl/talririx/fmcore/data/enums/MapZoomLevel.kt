/*
 * Sorts map zoom levels into bands and, for each band, decides how a report's pin and line are
 * drawn. invoke picks a band from an integer zoom. The bands form a chain through previousPinType:
 * Six, then International, Intercity, City and Default. A band decides the cases it knows and
 * hands the rest on, so with few exceptions a report shows more detail as zoom rises. Street
 * stands outside the chain and draws every report in detail.
 */
package nl.talririx.fmcore.data.enums

import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam

/**
 * zoomLevelRange bounds are inclusive, and neighbouring bands share their end values; invoke
 * settles which band owns each boundary.
 */
sealed class MapZoomLevel(val zoomLevelRange: IntRange) {

    /**
     * Chooses the pin style for a report at this band; unhandled cases may go on to
     * previousPinType.
     */
    abstract fun pinType(report: BaseReport): PinType

    /**
     * Returns the pin choice of the next band in. Followed link by link, the chain stops at
     * Default's DEFAULT or at Street's own DETAILS.
     */
    abstract fun previousPinType(report: BaseReport): PinType

    /**
     * Chooses how thick a report's line is drawn at this band.
     */
    abstract fun lineSize(report: BaseReport): LineSize


    companion object {
        @Deprecated("Draws like International; only zoom below 5 reaches this band")
        object Six : MapZoomLevel(0..5) {
            override fun pinType(report: BaseReport): PinType = previousPinType(report)

            override fun previousPinType(report: BaseReport): PinType = International.pinType(report)

            override fun lineSize(report: BaseReport): LineSize =
                if (report.isTrafficJam()) LineSize.SMALL else LineSize.HIDDEN
        }

        object International : MapZoomLevel(5..6) {
            /**
             * Only GalbeZo reports appear, as dots; this band never calls previousPinType, so the
             * chain stops here for Six too.
             */
            override fun pinType(report: BaseReport): PinType = when (report) {
                is GalbeZo -> PinType.DOT
                else -> PinType.HIDDEN
            }

            override fun previousPinType(report: BaseReport): PinType = Intercity.pinType(report)

            override fun lineSize(report: BaseReport): LineSize =
                if (report.isTrafficJam()) LineSize.SMALL else LineSize.HIDDEN
        }

        object Intercity : MapZoomLevel(6..10) {
            /**
             * GalbeZo and TrafficJam get full pins and everything else is hidden; the chain is not
             * consulted.
             */
            override fun pinType(report: BaseReport): PinType = when (report) {
                is GalbeZo -> PinType.DEFAULT
                is TrafficJam -> PinType.DEFAULT
                else -> PinType.HIDDEN
            }

            override fun previousPinType(report: BaseReport): PinType = City.pinType(report)

            override fun lineSize(report: BaseReport): LineSize =
                if (report.isTrafficJam()) LineSize.SMALL else LineSize.HIDDEN
        }

        object City : MapZoomLevel(10..13) {
            /**
             * Any report not handled here goes to Default.pinType. For example, a TrafficJam, or
             * an incident type not listed below, gets DEFAULT.
             */
            override fun pinType(report: BaseReport): PinType = when (report) {
                is Incident -> when (report.incidentType) {
                    IncidentType.BRIDGE_OPEN -> PinType.DOT
                    IncidentType.ANIMAL_ON_ROAD -> PinType.DOT
                    IncidentType.PERSON_ON_ROAD -> PinType.DOT
                    IncidentType.BUMPY_ROAD -> PinType.DOT
                    IncidentType.OBSTACLE -> PinType.DOT
                    // Road closures alone among the listed incident types are hidden in this band.
                    IncidentType.ROAD_CLOSURE -> PinType.HIDDEN
                    IncidentType.ROADWORKS -> PinType.DOT
                    IncidentType.OTHER -> PinType.DOT
                    IncidentType.SNOW_ON_THE_ROAD -> PinType.DOT
                    IncidentType.ICE_ON_THE_ROAD -> PinType.DOT
                    IncidentType.POOR_VISIBILITY -> PinType.DOT
                    IncidentType.HEAVY_WIND -> PinType.DOT
                    else -> previousPinType(report)
                }
                is SpeedCam -> when (report.speedCamType) {
                    // Traffic cameras are hidden here but become dots from zoom 13 in Default.
                    SpeedCamType.TRAFFIC_CAMERA -> PinType.HIDDEN
                    SpeedCamType.TOLL_CONTROL -> PinType.DOT
                    else -> previousPinType(report)
                }
                is PoliceHotspot -> PinType.DOT
                else -> previousPinType(report)
            }

            override fun previousPinType(report: BaseReport): PinType = Default.pinType(report)

            /**
             * Every report gets a small line here, traffic jam or not.
             */
            override fun lineSize(report: BaseReport): LineSize = LineSize.SMALL
        }

        object Default : MapZoomLevel(13..15) {
            /**
             * Only traffic cameras are special-cased, as dots; every other report gets a full pin.
             */
            override fun pinType(report: BaseReport): PinType = when (report) {
                is SpeedCam -> when (report.speedCamType) {
                    SpeedCamType.TRAFFIC_CAMERA -> PinType.DOT
                    else -> previousPinType(report)
                }
                else -> previousPinType(report)
            }

            /**
             * The chain ends here, so nothing that reaches Default is hidden.
             */
            override fun previousPinType(report: BaseReport): PinType = PinType.DEFAULT

            override fun lineSize(report: BaseReport): LineSize = LineSize.SMALL
        }

        /**
         * The bands' numbered name that LBAMapOverlay uses: counted from Six (the farthest band)
         * in towards Street, the second band from the street is Default.
         */
        val Two: MapZoomLevel get() = Default

        /**
         * With an upper bound of Int.MAX_VALUE, every zoom of 15 or more lands in this band.
         */
        object Street : MapZoomLevel(15..Int.MAX_VALUE) {
            /**
             * Every report gets a detailed pin; previousPinType returns the same, so no chain is
             * followed.
             */
            override fun pinType(report: BaseReport): PinType = PinType.DETAILS

            override fun previousPinType(report: BaseReport): PinType = pinType(report)

            override fun lineSize(report: BaseReport): LineSize = LineSize.LARGE
        }

        /**
         * Checks bands from the closest zoom outwards, so a shared boundary goes to the closer
         * band: 15 gives Street, 13 Default, 10 City, 6 Intercity and 5 International. Anything
         * below 5, negatives included, gives Six.
         */
        operator fun invoke(zoomLevel: Int): MapZoomLevel = when {
            zoomLevel in Street.zoomLevelRange -> Street
            zoomLevel in Default.zoomLevelRange -> Default
            zoomLevel in City.zoomLevelRange -> City
            zoomLevel in Intercity.zoomLevelRange -> Intercity
            zoomLevel in International.zoomLevelRange -> International
            else -> Six
        }

        enum class PinType {
            DETAILS, DEFAULT, DOT, HIDDEN
        }

        enum class LineSize {
            SMALL, LARGE, HIDDEN
        }
    }
}
