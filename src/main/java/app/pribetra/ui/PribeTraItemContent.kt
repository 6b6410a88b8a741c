/*
 * Renders one row of a paged list: a road sign with an optional hectometer marker, a place line
 * and a start–end time line, and forwards taps on a loaded entry to the list fragment. The
 * four-argument invoke receives the list's untyped arguments, casts them and runs the content
 * lambda, which calls back into the composable invoke with the item scope and index. That
 * composable reads the entry from the paging items, remembers the road and its type per road
 * string, country and colour theme, and builds its texts from the entry's fields with null-safe
 * access throughout, since the entry itself may be null.
 */
package app.pribetra.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation4.asRouteContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.paging.compose.LazyPagingItems
import app.core.RoadNameParser.parseRoadNumber
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.talrilio.applyThemePadding
import app.reports.ui.roadSignColors
import app.textstyles.RoadSign
import app.textstyles.TextSizeSpec as RoadSignStyle
import app.textstyles.HectometerMarker as visBaseHectometerMarker
import app.theme.ColorTheme
import app.util.StringUtils
import app.util.DateAndGaloisKt.formatTime
import nl.talririx.R
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.fmx.models.data.report.RoadType
import app.theme.bodyLineHeight
import app.theme.labelFontSize
import app.theme.smallArrangement

/**
 * Implements the compiled item-content function type for a lazy list, so an instance can be
 * passed to composableLambdaInstance for an items call taking (LazyItemScope, Int).
 */
class PribeTraItemContent(
    private val items: LazyPagingItems<PribeTraListItem>,
    private val fragment: PribeTraListFragment,
    private val countryId: Int,
    private val colors: ColorTheme
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /** The compiled lambda form that the list's composableLambdaInstance runs: the item scope, the index, the composer and its change flags. */
    private val content: @Composable (LazyItemScope, Int) -> Unit = { scope, index -> this(scope, index) }

    /**
     * Casts the scope, index, composer and change flags to their expected types, so a null or
     * wrongly typed argument throws here; content, taken through asRouteContent as a four-argument
     * function, is run with them and in turn calls the composable invoke below.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        content.asRouteContent<(LazyItemScope, Int, Composer, Int) -> Unit>().invoke(scope as LazyItemScope, index as Int, composer as Composer, changed as Int)

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems reports the access to Paging, which may load further pages, and
        // yields null for a placeholder that is not loaded yet.
        val pribeTraListItem = items[index]

        Column(
            modifier = with(lazyItemScope) {
                // Order matters here: bottom padding comes before clickable and background, so the
                // gap below the item is neither tappable nor coloured, while the theme padding
                // sits inside the coloured area. animateItem with both fade specs null keeps only
                // the placement animation.
                Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = AppTheme.dimensions().spacing.listItemBottom
                    )
                    .clickable {
                        // A tap on a placeholder does nothing, because the fragment is only called
                        // with a loaded entry.
                        pribeTraListItem?.let { fragment.onPribeTraSelected(it) }
                    }
                    .background(AppTheme.colors().background.listItem)
                    .applyThemePadding()
                    .animateItem(fadeInSpec = null, fadeOutSpec = null)
            },
            verticalArrangement = smallArrangement(),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = smallArrangement(),
                verticalAlignment = Alignment.Top
            ) {
                // Road and its sign colours are resolved once for this item
                val roadType = remember(pribeTraListItem?.pribeTra?.road, countryId, colors) {
                    // A missing road gives a null road number, which createRoadType receives as
                    // is; thanks to the remember keys this block reruns only when the road string,
                    // the country id or the colour theme changes.
                    val roadNumber = pribeTraListItem?.pribeTra?.road?.let { parseRoadNumber(it) }
                    val type = RoadType.RoadTypeHelper.createRoadType(roadNumber, Country.CountryLookup.fromIndex(countryId), null)
                    val country = Country.CountryLookup.fromIndex(countryId)
                    // The sign colours are written onto the type before it is wrapped in the Road,
                    // so the remembered Road carries them.
                    type.roadSignColors = RoadType.RoadTypeHelper.getSignColors(type, country, colors)
                    mutableStateOf(
                        Road(
                            pribeTraListItem?.pribeTra?.road,
                            type,
                            "",
                            ""
                        )
                    )
                }

                // The colours actually drawn on the sign come from roadSignColors for the country
                // and the remembered road type, and are looked up on each composition.
                val textColors = roadSignColors(countryId, roadType.value.roadType)

                // Without a road name the sign shows the localized unknown-road string instead.
                RoadSign(
                    backgroundColor = textColors.backgroundColor,
                    roadSignTitle = roadType.value.roadName ?: stringResourceLocale(id = R.string.unknown_road),
                    textColor = textColors.textColor,
                    borderColor = textColors.borderColor,
                    textSizeSpec = RoadSignStyle.Large(
                        PaddingValues(horizontal = AppTheme.dimensions().spacing.signHorizontal),
                        labelFontSize(),
                        bodyLineHeight(),
                        RoundedCornerShape(AppTheme.dimensions().cornerRadius.roadSign)
                    )
                )

                // The hectometer marker appears only when the entry has an hmp value, which is
                // handed over as a Float.
                pribeTraListItem?.pribeTra?.hmp?.let { roadRef ->
                    visBaseHectometerMarker(
                        distance = roadRef.toDouble().toFloat(),
                        textSizeSpec = RoadSignStyle.Large(
                            PaddingValues(horizontal = AppTheme.dimensions().spacing.signHorizontal),
                            labelFontSize(),
                            bodyLineHeight(),
                            RoundedCornerShape(AppTheme.dimensions().cornerRadius.roadSign)
                        )
                    )
                }
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(
                    space = AppTheme.dimensions().spacing.textLine
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // Municipality followed by the direction in parentheses when the direction is not
                // blank: municipal "A" with direction "north" gives "A (north)", a blank or null
                // direction gives just "A", and a null entry gives an empty line.
                Text(
                    text = (pribeTraListItem?.pribeTra?.municipal ?: "") + (pribeTraListItem?.pribeTra?.direction?.let { st -> if (StringUtils.isNotBlank(st)) " ($st)" else "" } ?: ""),
                    color = colors.lightDarkColors.text,
                    fontWeight = FontWeight.W600,
                    style = AppTheme.typography().labelMedium
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = smallArrangement(),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_time_clock),
                        contentDescription = "",
                        tint = AppTheme.colors().content.secondary
                    )

                    // Entries where isBeforeDate holds show the day as well, e.g. "05 Mar 14:20 -
                    // 05 Mar 14:35". Otherwise only times show, as in "14:20 - 14:35". Inside each
                    // let, pribeTra is already known to be non-null.
                    Text(
                        text = (pribeTraListItem?.pribeTra?.start?.let {
                            // A missing start leaves only the separator and the end, as in " -
                            // 14:35"; when both times are missing the line reads " - ".
                            formatTime(
                                it,
                                if (pribeTraListItem.pribeTra.isBeforeDate()) "dd MMM HH:mm" else "HH:mm"
                            )
                        } ?: "") + " - " + (pribeTraListItem?.pribeTra?.end?.let {
                            // A missing end leaves the start and the separator, as in "14:20 - ".
                            formatTime(
                                it,
                                if (pribeTraListItem.pribeTra.isBeforeDate()) "dd MMM HH:mm" else "HH:mm"
                            )
                        } ?: ""),
                        color = AppTheme.colors().content.secondary,
                        fontWeight = FontWeight.W500,
                        style = AppTheme.typography().labelMedium
                    )
                }
            }
        }
    }
}
