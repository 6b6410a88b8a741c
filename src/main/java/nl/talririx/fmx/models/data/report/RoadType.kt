/*
 * Models road classes as sealed, parcelable subclasses of RoadType, each holding its own mutable
 * sign colours, and keeps the logic around them in RoadTypeHelper. createRoadType turns a numeric
 * id into a subclass and, when a theme is given, fills its colours by calling getSignColors, which
 * picks colours first by country and then by road subclass. The companion's signColorsFor forwards
 * to that same lookup and accepts a null road type and country. getDescription builds a report's
 * display text: road-only text for the two "other" classes, and route-aware distance and direction
 * text for traffic jams. That route-aware text reads the active route from shared configuration
 * and the current language from LanguageManager.
 */
package nl.talririx.fmx.models.data.report

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.language.Language
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmx.models.data.country.Country
import app.routing.RouteService
import app.language.LanguageManager
import app.theme.ColorTheme

/**
 * Represents various road types with associated styling properties
 */
sealed class RoadType : Parcelable {
    /**
     * Each subclass overrides this as a constructor property that defaults to RoadSignColors(), so
     * a freshly built road carries default colours until someone assigns new ones. It is a var so
     * createRoadType can set the colours after construction. Because the subclasses are data
     * classes, equality and hashCode include these colours: two ARoad values with different
     * colours are not equal. Every colour lookup branches with `is` checks, so the colours never
     * affect which branch is taken.
     */
    abstract var roadSignColors: RoadSignColors

    /** [roadSignColors], under the name the navigation view reads and writes. */
    var signColors: RoadSignColors
        get() = roadSignColors
        set(value) { roadSignColors = value }

    /**
     * Unlike createRoadType, this lets callers pass a null road type or country; both fall through
     * to the else branches of getSignColors.
     */
    companion object {
        /** The sign colours for [roadType] in [country] (RoadTypeHelper.getSignColors). */
        fun signColorsFor(roadType: RoadType?, country: Country?, colorTheme: ColorTheme): RoadSignColors =
            RoadTypeHelper.getSignColors(roadType, country, colorTheme)
    }

    /**
     * A-road type
     */
    @Parcelize
    data class ARoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * B-road type
     */
    @Parcelize
    data class BRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * D-road type
     */
    @Parcelize
    data class DRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * E-road type
     */
    @Parcelize
    data class ERoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * I-road type
     */
    @Parcelize
    data class IRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * K-road type
     */
    @Parcelize
    data class KRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * L-road type
     */
    @Parcelize
    data class LRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * M-road type
     */
    @Parcelize
    data class MRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * N-road type
     */
    @Parcelize
    data class NRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * Numbered road type
     */
    @Parcelize
    data class Numbered(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * Other road type
     */
    @Parcelize
    data class Other(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * Other road type, dash variant
     */
    @Parcelize
    data class OtherDash(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * R-road type
     */
    @Parcelize
    data class RRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * S-road type
     */
    @Parcelize
    data class SRoad(override var roadSignColors: RoadSignColors = RoadSignColors()) : RoadType()

    /**
     * Helper object for road type operations
     */
    object RoadTypeHelper {
        /**
         * Builds the description text for a report
         *
         * @param roadType The type of road
         * @param report The report object
         * @param context Context used to load resources
         * @return The description text of the report
         */
        fun getDescription(
            roadType: RoadType?,
            report: BaseReport,
            context: Context,
        ): String? {
            // The three branches are checked in order. Other and OtherDash come first, so even a
            // TrafficJam on such a road yields only report.road. A null roadType is not Other, so
            // it goes on to the TrafficJam check. Any report that is not a TrafficJam gets its
            // short description.
            val description =
                if (roadType is Other || roadType is OtherDash) {
                    // Other road types are only described by their road
                    report.road
                } else if (report is TrafficJam) {
                    // If we have an active route, use it for description
                    val route = app.services.SharedHolder.mapLibreConfiguration.getNorsavexSettings(context).activeRoute
                    if (route != null) {
                        // This local description shadows the outer one and receives the result of
                        // whichever wording is chosen below.
                        val description: String?
                        val distanceMeters =
                            report.getActualDistanceOfDelayOnRoute(route)
                        // lengthInMeters is nullable here. When it is null, there is no positive
                        // delay and no cause, the description becomes the empty string.
                        val delayLength = report.lengthInMeters
                        val directionText = report.directionText
                        // Distance-and-direction wording needs both a non-empty direction text and
                        // a non-zero distance on the route; if either is missing, the fallbacks
                        // below are tried in order: minutes of delay, then cause, then jam length.
                        if (directionText.isNullOrEmpty() || distanceMeters == 0f) {
                            description =
                                if (report.minutesDelay > 0) {
                                    // A positive minutesDelay wins over cause and length. The
                                    // minutes go in as a string, together with report.road, as the
                                    // resource's format arguments.
                                    context.getString(
                                        R.string.speech_traffic_jam_variation_2,
                                        report.minutesDelay.toString(),
                                        report.road,
                                    )
                                } else {
                                    // The cause is only used when it is non-null and non-empty; an
                                    // empty cause falls through to the jam length.
                                    if (!report.getCause(context).isNullOrEmpty()) {
                                        report.getCause(context)
                                    } else if (delayLength != null) {
                                        // The comparison is strict, so a length of exactly 100
                                        // takes the whole-number meter wording below.
                                        if (delayLength > 100) {
                                            val stringRoute =
                                                context.getString(
                                                    R.string.description_traffic_jam_variation_2,
                                                )
                                            // String.format uses the default locale, so the
                                            // separator it writes may be a dot or a comma. The
                                            // following swap sets it by app language instead: for
                                            // example, 250.0 gives "250.0" for Dutch and "250,0"
                                            // for any other language, whatever the device locale.
                                            val formattedLength =
                                                String.format(
                                                    "%.1f",
                                                    delayLength,
                                                ).let {
                                                    if (LanguageManager.getCurrentLanguage() == Language.DUTCH) {
                                                        it.replace(',', '.')
                                                    } else {
                                                        it.replace('.', ',')
                                                    }
                                                }
                                            // The resource string is loaded without arguments and
                                            // filled here, so its placeholder must accept the
                                            // already formatted text.
                                            String.format(stringRoute, formattedLength)
                                        } else {
                                            // Lengths of 100 or less, but not null, get a separate
                                            // meter wording.
                                            val stringMeter =
                                                context.getString(
                                                    R.string.description_traffic_jam_variation_2_meter,
                                                )
                                            // "%.0f" rounds to a whole number, for example 80.6
                                            // becomes "81", so there is normally no decimal
                                            // separator to adjust.
                                            val formattedLength =
                                                String.format(
                                                    "%.0f",
                                                    delayLength,
                                                ).apply {
                                                    if (LanguageManager.getCurrentLanguage() == Language.DUTCH) {
                                                        replace(',', '.')
                                                    } else {
                                                        replace('.', ',')
                                                    }
                                                }
                                            String.format(stringMeter, formattedLength)
                                        }
                                    } else {
                                        ""
                                    }
                                }
                        } else {
                            // Each " - " in the direction is replaced by the localized "and"
                            // string with a space on each side, so a direction "X - Y" reads as "X
                            // <and> Y". The direction is known to be non-empty on this path.
                            val formattedDirection =
                                report.directionText?.replace(
                                    " - ",
                                    " " + context.getString(R.string.and) + " ",
                                )
                            // Distances of 100 and up are shown in kilometres with one decimal.
                            // For example, 2500f divided by 1000 gives 2.5, which is written as
                            // "2.5" for Dutch and "2,5" for other languages. Smaller non-zero
                            // distances take the meter wording below.
                            if (distanceMeters >= 100) {
                                val string =
                                    context.getString(
                                        R.string.traffic_jam_distance_between_direction,
                                        String.format(
                                            "%.1f",
                                            distanceMeters.div(1000),
                                        ).let {
                                            // Only the distance number gets the language-specific separator
                                            if (LanguageManager.getCurrentLanguage() == Language.DUTCH) {
                                                // Only the distance number gets the
                                                // language-specific separator; the direction text
                                                // passed next is left as it is.
                                                it.replace(',', '.')
                                            } else {
                                                it.replace('.', ',')
                                            }
                                        },
                                        formattedDirection,
                                    )

                                description = String.format(string)
                            } else {
                                // This branch covers distances below 100 other than zero, because
                                // zero was sent to the fallbacks earlier. The number is rounded to
                                // whole meters, for example 60f gives "60".
                                val string =
                                    context.getString(
                                        R.string.traffic_jam_distance_between_direction_meter,
                                        String.format(
                                            "%.0f",
                                            distanceMeters,
                                        ),
                                        formattedDirection,
                                    ).apply {
                                        if (LanguageManager.getCurrentLanguage() == Language.DUTCH) {
                                            replace(',', '.')
                                        } else {
                                            replace('.', ',')
                                        }
                                    }

                                description = String.format(string)
                            }
                        }
                        // The chosen wording becomes the TrafficJam result. It can be an empty
                        // string, but never null from the length path.
                        description
                    } else {
                        // With no active route there is nothing to measure a distance along, so
                        // the report's own short description is used.
                        report.getShortDescription(context)
                    }
                } else {
                    // Used for every report that is not a TrafficJam and whose road is not an
                    // "other" class.
                    report.getShortDescription(context)
                }
            return description
        }

        /**
         * Creates the corresponding RoadType from type ID
         *
         * @param id The road type identifier
         * @param country Country information
         * @param colorTheme Optional color theme
         * @return The appropriate RoadType object
         */
        fun createRoadType(
            id: Int?,
            country: Country,
            colorTheme: ColorTheme? = null,
        ): RoadType {
            // Each listed id maps to exactly one subclass. A null id, 6, and any unlisted value
            // all become Other, while 7 alone becomes OtherDash. Every case is a distinct
            // constant, so the order of the cases does not change the result.
            val roadType =
                when (id) {
                    0 -> ARoad()
                    2 -> ERoad()
                    4 -> BRoad()
                    5 -> SRoad()
                    1 -> NRoad()
                    8 -> Numbered()
                    12 -> DRoad()
                    10 -> IRoad()
                    11 -> LRoad()
                    13 -> KRoad()
                    3 -> RRoad()
                    9 -> MRoad()
                    7 -> OtherDash()
                    else -> Other()
                }
            // Without a colour theme the road keeps its default RoadSignColors(). With one, the
            // colours come from getSignColors. For example, id 9 in Germany gives an MRoad, which
            // matches no German case and so receives the default colours.
            colorTheme?.let {
                // The colours are assigned to the object that was just built, which is why
                // roadSignColors is mutable. For example, id 2 with any country yields an ERoad
                // coloured white and then green.
                roadType.roadSignColors = getSignColors(roadType, country, it)
            }
            return roadType
        }

        /**
         * Determines the sign colors for a road type based on country
         *
         * @param roadType The road type
         * @param country Country information
         * @param colorTheme Color theme to use
         * @return RoadSignColors with appropriate colors
         */
        fun getSignColors(
            roadType: RoadType?,
            country: Country?,
            colorTheme: ColorTheme,
        ): RoadSignColors =
            when (country) {
                // A null country, or any country not listed, uses the final else branch. In every
                // country branch, ERoad gets white and then green as its first two colours. For
                // Belgium, BRoad, ARoad and RRoad set only a black borderColor; every other road
                // type here, and a null road type, gets the default RoadSignColors().
                Country.Belgium -> {
                    when (roadType) {
                        is BRoad -> RoadSignColors(borderColor = colorTheme.primaryColors.black)
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is NRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                        is ARoad -> RoadSignColors(borderColor = colorTheme.primaryColors.black)
                        is RRoad -> RoadSignColors(borderColor = colorTheme.primaryColors.black)
                        else -> RoadSignColors()
                    }
                }

                // Germany is the only branch that passes three colours; KRoad, SRoad and LRoad
                // share the same black, white and green set.
                Country.Germany -> {
                    when (roadType) {
                        is BRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.black,
                                colorTheme.primaryColors.yellow,
                            )
                        is KRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.black,
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is SRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.black,
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is LRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.black,
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is ARoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                        else -> RoadSignColors()
                    }
                }

                // Denmark has no default case: every road type except ERoad, including a null road
                // type, gets white and blue.
                Country.Denmark -> {
                    when (roadType) {
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        else ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                    }
                }

                // In France, ARoad uses white and red, while DRoad uses the same black and yellow
                // pair that Germany gives BRoad.
                Country.France -> {
                    when (roadType) {
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is NRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                        is DRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.black,
                                colorTheme.primaryColors.yellow,
                            )
                        is ARoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.red,
                            )
                        else -> RoadSignColors()
                    }
                }

                // Finland colours only ERoad and Numbered; every other road type keeps the default
                // colours.
                Country.Finland -> {
                    when (roadType) {
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is Numbered ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.red,
                            )
                        else -> RoadSignColors()
                    }
                }

                // In Luxembourg, ARoad and BRoad share white and blue, and NRoad takes black and
                // yellow.
                Country.Luxembourg -> {
                    when (roadType) {
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is ARoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                        is BRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                        is NRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.black,
                                colorTheme.primaryColors.yellow,
                            )
                        else -> RoadSignColors()
                    }
                }

                // Norway colours ERoad only; every other road type gets the default
                // RoadSignColors().
                Country.Norway -> {
                    when (roadType) {
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        else -> RoadSignColors()
                    }
                }

                // In Poland, SRoad, Numbered and ARoad all share white and red.
                Country.Poland -> {
                    when (roadType) {
                        is SRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.red,
                            )
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is Numbered ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.red,
                            )
                        is ARoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.red,
                            )
                        else -> RoadSignColors()
                    }
                }

                // Sweden colours ERoad and Numbered, with Numbered in white and blue.
                Country.Sweden -> {
                    when (roadType) {
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is Numbered ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                        else -> RoadSignColors()
                    }
                }

                // In Switzerland, ARoad uses white and red and Numbered uses white and blue.
                Country.Switzerland -> {
                    when (roadType) {
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is ARoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.red,
                            )
                        is Numbered ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.blue,
                            )
                        else -> RoadSignColors()
                    }
                }

                else -> {
                    // Colors for all other countries
                    when (roadType) {
                        is ARoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.red,
                            )
                        is ERoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.white,
                                colorTheme.primaryColors.green,
                            )
                        is SRoad -> RoadSignColors(borderColor = colorTheme.primaryColors.black)
                        is NRoad ->
                            RoadSignColors(
                                colorTheme.primaryColors.black,
                                colorTheme.primaryColors.yellow,
                            )
                        else ->
                            RoadSignColors(
                                colorTheme.lightDarkColors.foreground,
                                colorTheme.lightDarkColors.background,
                            )
                    }
                }
            }
    }
}
