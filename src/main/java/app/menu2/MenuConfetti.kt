/*
 * Picks a seasonal or user-specific confetti list once and, only when some rule matched, fades it
 * in over a gradient backdrop. The when takes the first match in this order: two DateUtils
 * windows, a carnival window for the Limburg code computed from Easter, internal users, PRO users,
 * then March 14 and February 14. If none match, the list is null and nothing is shown. The chosen
 * list and the backdrop are each remembered, so both are built on first composition and not
 * rebuilt.
 */
package app.menu2

import nl.dionsegijn.konfetti.core.models.Shape
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.design.composables.Confetti
import app.design.composables.buildConfettiConfig
import app.design.composables.buildConfettiList
import app.design.composables.buildDefaultConfettiList
import app.core.DateUtils
import app.location.cache.CountrySettings
import app.menu.IconData
import app.notification.InternalUserChecker
import app.util.isBetween
import nl.talririx.R
import nl.talririx.fmcore.data.enums.ProvincesNL
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.time.Duration.Companion.days

@Composable
fun MenuConfetti(proType: IconData) {
    val context = LocalContext.current

    // remember has no keys, so the list is computed when the composable enters composition; a
    // later proType, or a date moving into a window, changes nothing until it leaves and re-enters
    // composition.
    val confetti = remember {
        mutableStateOf(
            value = when {
                DateUtils.isInEarlyDecemberWindow() -> {
                    buildDefaultConfettiList(
                        context,
                        colorRes = R.color.fmx_white,
                        drawable = R.drawable.kruidnoot
                    )
                }

                DateUtils.isInYearEndWindow() -> {
                    buildDefaultConfettiList(
                        context,
                        colorRes = R.color.fmx_white,
                        drawable = R.drawable.snow_star
                    )
                }

                // The && short-circuits, so the Easter arithmetic runs only when the country code
                // equals the Limburg code.
                CountrySettings.countryCode == ProvincesNL.LIMBURG.code && run {
                    val currentCalendar =
                        Calendar.getInstance()

                    // Easter Sunday of the current year
                    val year = currentCalendar[Calendar.YEAR]
                    // Anonymous Gregorian Easter algorithm in integer arithmetic: n ends as the
                    // month number (3 or 4) and p + 1 as the day, e.g. l = 123 gives n = 3 and p =
                    // 30, so month index 2 and day 31.
                    val a = year % 19
                    val b = year / 100
                    val c = year % 100
                    val d = b / 4
                    val e = b % 4
                    val g = (b - (b + 8) / 25 + 1) / 3
                    val h = (19 * a + b - d - g + 15) % 30
                    val i = c / 4
                    val k = c % 4
                    val j = (32 + 2 * e + 2 * i - h - k) % 7
                    val m = (a + 11 * h + 22 * j) / 451
                    val l = h + j - 7 * m + 114
                    val n = l / 31
                    val p = l % 31
                    // The value is the Easter Sunday date from the arithmetic above, set at local
                    // midnight.
                    val eastermonday = GregorianCalendar(year, n - 1, p + 1) // - month is 0 based

                    // The carnival window runs from 50 days to 45 days before that date,
                    // subtracted as fixed 24-hour blocks of milliseconds.
                    val rosemondayYesterday = Calendar.getInstance().apply {
                        timeInMillis = eastermonday.timeInMillis - (50.days).inWholeMilliseconds

                    }

                    val rosemondayDayAfter = Calendar.getInstance().apply {
                        timeInMillis = eastermonday.timeInMillis - (45.days).inWholeMilliseconds

                    }
                    currentCalendar.isBetween(rosemondayYesterday, rosemondayDayAfter)
                } -> {
                    // These are resource ids, not colours; each is resolved through
                    // context.getColor when the configs are built.
                    val carnevalColors = intArrayOf(
                        R.color.fmx_red,
                        R.color.fmx_yellow,
                        R.color.fmx_green
                    )

                    // 0..100 step 25 yields 0, 25, 50, 75 and 100, so five configs are built at
                    // horizontal fractions 0.0, 0.25, 0.5, 0.75 and 1.0.
                    0.rangeTo(100)
                        .step(25)
                        .map {
                            buildConfettiConfig(
                                colors = ArrayList(List(carnevalColors.size) { idx -> context.getColor(carnevalColors[idx]) }),
                                isSmall = false,
                                xPcnt = it / 100.0,
                                shapes = listOf(
                                    Shape.Square,
                                    Shape.Circle
                                )
                            )
                        }
                }

                // Reached only outside the seasonal and carnival windows, so internal users still
                // see those lists first.
                InternalUserChecker.isInternalUser(context) -> {
                    buildConfettiList(
                        context,
                        colorRes = R.color.fmx_green,
                        drawable = R.drawable.ic_android_logo,
                        isSmall = true
                    )
                }

                // PRO users get the purple default list only when none of the earlier branches
                // applied.
                proType == IconData.PRO -> {
                    // is pro user
                    buildDefaultConfettiList(
                        context,
                        colorRes = R.color.fmx_purple
                    )
                }

                else -> {
                    // Both bounds reuse the current year, so the window recurs every year without
                    // a stored date.
                    val currentCalendar =
                        Calendar.getInstance()
                    // The window covers the
                    // 14th, from 00:00 to 23:59.
                    val startCalendar = Calendar.getInstance().apply {
                        set(currentCalendar[Calendar.YEAR], Calendar.MARCH, 14, 0, 0)
                    }
                    val endCalendar = Calendar.getInstance().apply {
                        set(currentCalendar[Calendar.YEAR], Calendar.MARCH, 14, 23, 59)
                    }
                    if (currentCalendar.isBetween(start = startCalendar, end = endCalendar)) {
                        0.rangeTo(100)
                            .step(25)
                            .map {
                                // Each of the five positions gets small circles in all seven
                                // listed colours, with id 0 to 6 indexing the resource list.
                                buildConfettiConfig(
                                    colors = ArrayList(List(7) { id ->
                                        context.getColor(
                                            listOf(
                                                R.color.fmx_purple,
                                                R.color.fmx_red,
                                                R.color.fmx_orange,
                                                R.color.fmx_yellow,
                                                R.color.fmx_green,
                                                R.color.fmx_lightblue,
                                                R.color.fmx_blue
                                            )[id]
                                        )
                                    }),
                                    isSmall = true,
                                    xPcnt = it / 100.0,
                                    shapes = listOf(Shape.Circle)
                                )
                            }
                    } else {
                        // Reached only when today is outside the March 14 window; it repeats the
                        // same pattern for February 14.
                        val endValentCalendar =
                            Calendar.getInstance()
                        // The window covers February 14th.
                        val startValentCalendar = Calendar.getInstance().apply {
                            set(endValentCalendar[Calendar.YEAR], Calendar.FEBRUARY, 14, 0, 0)
                        }
                        val endValentCalendar2 = Calendar.getInstance().apply {
                            set(endValentCalendar[Calendar.YEAR], Calendar.FEBRUARY, 14, 23, 59)
                        }
                        if (endValentCalendar.isBetween(start = startValentCalendar, end = endValentCalendar2)) {
                            // is valentine window
                            buildDefaultConfettiList(
                                context,
                                colorRes = R.color.fmx_red,
                                drawable = R.drawable.ic_heart_full
                            )
                        } else {
                            // A null here makes visible false below, so neither the gradient nor
                            // the Confetti composable is shown.
                            null
                        }
                    }
                }
            }
        )
    }

    val visible = (confetti.value != null)

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        val background = remember {
            when {
                // Uses the same two DateUtils windows as the first two branches, so only the
                // kruidnoot and snow_star lists get the coloured backdrop.
                DateUtils.isInYearEndWindow() || DateUtils.isInEarlyDecemberWindow() -> {
                    // Six evenly spaced stops sit at 0, 0.2, 0.4, 0.6, 0.8 and 1.0, so the first
                    // colour fills the top fifth and blends into the second by 0.4. The second
                    // colour holds until 0.8, then fades to transparent at the bottom.
                    listOf(
                        Color(0xFFCBD5D8),
                        Color(0xFFCBD5D8),
                        Color(0xFF87CEEB),
                        Color(0xFF87CEEB),
                        Color(0xFF87CEEB),
                        Color.Transparent
                    )
                }

                else -> {
                    // Two transparent stops keep the same gradient call while drawing no visible
                    // backdrop.
                    listOf(Color.Transparent, Color.Transparent)
                }
            }
        }
        // orEmpty turns a null value into an empty list for the non-null parameter.
        Confetti(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(colors = background)
                ),
            list = confetti.value.orEmpty()
        )
    }
}
