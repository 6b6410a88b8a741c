/*
 * Holds ready-made composable lambdas for the parking bottom sheet: a zone-code label and
 * placeholder, clear-input icons, tinted row icons and an add button. Two further blocks render
 * ParkingBottomSheetContent with fixed sheet states and do-nothing callbacks. Each lambda is a val
 * on an object, so it is built once when the object is first used, and every caller gets the same
 * instance back instead of a fresh lambda on each recomposition. The tinted icons read
 * ColorResources.LocalColors.current while composing, so they take whatever colour set is provided
 * above them.
 */
package parking.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.language.LocaleStringResources
import app.theme.ColorResources
import parking.ui.ParkingBottomSheetViewModel.SheetState2
import composables.texts.ScalingText
import nl.talririx.R
import nl.talririx.parking.domain.model.LicensePlate
import prefs.PaymentMethod2
import java.util.Date
import app.theme.accentColor
import app.theme.linkColor
import app.theme.smallSpacing

internal object ParkingBottomSheetLambdas {

    /**
     * Takes labelMedium and replaces only its colour with accentColor(), keeping the rest of the
     * theme style. Font size and weight are passed to ScalingText as separate arguments. It reads
     * the same string resource as zoneCodePlaceholderText, so both show the same words in
     * different styling.
     */
    val zoneCodeFieldLabel: @Composable () -> Unit = {
        val resourceId = R.string.parking_zone_code_text_field_placeholder
        val text = LocaleStringResources.stringResourceLocale(resourceId)
        val fontWeight = FontWeight.W500
        val typography = AppTheme.typography
        val baseStyle = typography.labelMedium
        // Shared theme colour lookup, returned as a packed colour value
        val textColor = accentColor()
        val mergedStyle = baseStyle.copy(color = textColor)
        ScalingText(
            text = text,
            fontSize = 10.sp,
            maxLines = 1,
            fontWeight = fontWeight,
            style = mergedStyle
        )
    }

    /**
     * The empty contentDescription leaves this icon without a spoken label, unlike the clear-input
     * icons below.
     */
    val zoneStreetIcon: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.ic_zone_street)
        Icon(painter = painter, contentDescription = "")
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed straight as
     * AnimatedVisibility content; the body does not use the scope itself.
     */
    val animatedDeleteInputIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_close_search)
        Icon(painter = painter, contentDescription = "delete input")
    }

    /**
     * Plain Material Text with only the weight set, so colour and size come from whatever text
     * style the surrounding field supplies.
     */
    val zoneCodePlaceholderText: @Composable () -> Unit = {
        val resourceId = R.string.parking_zone_code_text_field_placeholder
        val text = LocaleStringResources.stringResourceLocale(resourceId)
        val fontWeight = FontWeight.W500
        Text(text = text, fontWeight = fontWeight)
    }

    /**
     * Draws the same drawable as zoneStreetIcon, kept as a separate val so each slot has its own
     * stable reference.
     */
    val zoneStreetTrailingIcon: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.ic_zone_street)
        Icon(painter = painter, contentDescription = "")
    }

    /**
     * Draws the same icon and description as animatedDeleteInputIcon, again typed for an
     * AnimatedVisibility content slot.
     */
    val animatedClearInputIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_close_search)
        Icon(painter = painter, contentDescription = "delete input")
    }

    /**
     * ColorFilter.tint recolours the drawable's pixels with the theme's primary icon colour.
     * Because the colour is read from a composition local, the icon recomposes when a different
     * colour set is provided.
     */
    val calendarIconItem: @Composable RowScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_calendar_new)
        val colors = ColorResources.LocalColors.current
        val primaryContent = colors.contentColors
        val iconColor = primaryContent.icon.primary
        val colorFilter = ColorFilter.tint(iconColor)
        Image(painter = painter, contentDescription = "", colorFilter = colorFilter)
    }

    /**
     * The colour passed through color takes precedence over the colour carried by the merged
     * style, so the text always shows accentColor(). The style only contributes titleMedium's
     * metrics with weight raised to W600. Horizontal padding from smallSpacing() spaces the text
     * from neighbouring row content.
     */
    val addTextButton: @Composable RowScope.() -> Unit = {
        // Shared theme spacing lookup, returned as a raw dp value
        val modifier = Modifier.padding(
            horizontal = smallSpacing()
        )
        val resourceId = R.string.common_add
        val text = LocaleStringResources.stringResourceLocale(resourceId)
        val fontFamily = AppTypography.interFamily
        val typography = AppTheme.typography
        val baseStyle = AppTypography.titleMedium(typography)
        val fontWeight = FontWeight.W600
        val mergedStyle = baseStyle.copy(fontWeight = fontWeight)
        val textColor = accentColor()
        Text(
            text = text,
            modifier = modifier,
            color = textColor,
            style = mergedStyle
        )
    }

    /**
     * Same tinting path as calendarIconItem: primary icon colour from LocalColors applied through
     * ColorFilter.tint.
     */
    val carIconItem: @Composable RowScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_car_simplified)
        val colors = ColorResources.LocalColors.current
        val primaryContent = colors.contentColors
        val iconColor = primaryContent.icon.primary
        val colorFilter = ColorFilter.tint(iconColor)
        Image(painter = painter, contentDescription = "", colorFilter = colorFilter)
    }

    /**
     * Same tinting path as calendarIconItem, applied to the credit card drawable.
     */
    val creditCardIconItem: @Composable RowScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_credit_card)
        val colors = ColorResources.LocalColors.current
        val primaryContent = colors.contentColors
        val iconColor = primaryContent.icon.primary
        val colorFilter = ColorFilter.tint(iconColor)
        Image(painter = painter, contentDescription = "", colorFilter = colorFilter)
    }

    /**
     * Same tinting path as calendarIconItem, applied to the invoice drawable.
     */
    val invoiceIconItem: @Composable RowScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_invoice)
        val colors = ColorResources.LocalColors.current
        val primaryContent = colors.contentColors
        val iconColor = primaryContent.icon.primary
        val colorFilter = ColorFilter.tint(iconColor)
        Image(painter = painter, contentDescription = "", colorFilter = colorFilter)
    }

    /**
     * Draws nothing, for a caller whose RowScope slot must be given a lambda but should stay
     * empty.
     */
    val emptyTextItem: @Composable RowScope.() -> Unit = {
    }

    /**
     * Tints with linkColor(colors) instead of the primary icon colour, so this icon matches
     * link-styled text.
     */
    val openInNewIconItem: @Composable RowScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_open_in_new)
        val colors = ColorResources.LocalColors.current
        val linkColor = linkColor(colors)
        val colorFilter = ColorFilter.tint(linkColor)
        Image(painter = painter, contentDescription = "", colorFilter = colorFilter)
    }

    /**
     * Same primary-icon tint as the other row icons, applied to the filled question drawable.
     */
    val questionIconItem: @Composable RowScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_question_filled)
        val colors = ColorResources.LocalColors.current
        val primaryContent = colors.contentColors
        val iconColor = primaryContent.icon.primary
        val colorFilter = ColorFilter.tint(iconColor)
        Image(painter = painter, contentDescription = "", colorFilter = colorFilter)
    }

    /**
     * Built the same way as openInNewIconItem: same drawable and same link tint.
     */
    val openInNewTintedIconItem: @Composable RowScope.() -> Unit = {
        val painter = painterResource(R.drawable.ic_open_in_new)
        val colors = ColorResources.LocalColors.current
        val linkColor = linkColor(colors)
        val colorFilter = ColorFilter.tint(linkColor)
        Image(painter = painter, contentDescription = "", colorFilter = colorFilter)
    }

    /**
     * Stacks two full sheet renderings, a populated Main state and a default Main state, 8 dp
     * apart with a black bar between them.
     */
    val parkingSheetPreviewColumn: @Composable () -> Unit = {
        val spacing = Arrangement.spacedBy(8.dp)
        Column(verticalArrangement = spacing) {
            // Date() captures the current time at composition, so this value changes on each run.
            val date = Date()
            // Builds the plate from a fixed string, an empty string, zero and that date; only the
            // values given here reach the sheet.
            val licensePlate = LicensePlate("NR951D", "", 0, date)
            val paymentIcon = R.drawable.ic_credit_card
            // Main receives the plate, true and the credit card drawable id, giving the sheet a
            // filled-in state to draw.
            val bottomSheetValue = SheetState2.Main(licensePlate, true, paymentIcon)
            // rememberNavController keeps one controller per call site across recompositions; the
            // second rendering creates its own at 214, so the two never share navigation state.
            val navController = rememberNavController()
            // remember keeps each no-op lambda's identity stable across recompositions. The named
            // arguments below, not these local names, decide which callback each one fills.
            val licensePlateSupplier = remember { {} }
            val zoneSupplier = remember { {} }
            val billingSupplier = remember { {} }
            val intentLauncher = remember { {} }
            val validFromSupplier = remember { {} }
            val validUntilSupplier = remember { {} }
            val parkingInputSupplier = remember { {} }
            // The explicit type gives this no-op one parameter; a bare remember { {} } would infer
            // () -> Unit.
            val pauseZoneSupplier = remember<(Any?) -> Unit> { {} }
            val resumeZoneSupplier = remember { {} }
            // Typed with one parameter for the same reason, to match what onAnimateSheet receives.
            val zoneCodeChanged = remember<(Any?) -> Unit> { {} }
            // Every callback does nothing, so taps in this rendering change no state and navigate
            // nowhere.
            ParkingBottomSheetContent(
                onParkingHistoryClicked = licensePlateSupplier,
                onLicensePlatesClicked = zoneSupplier,
                onPaymentMethodClicked = billingSupplier,
                onInvoicesClicked = intentLauncher,
                onFaqClicked = validFromSupplier,
                onSearchClicked = validUntilSupplier,
                onSearchCanceled = parkingInputSupplier,
                onSearchZoneCode = pauseZoneSupplier,
                onSearchErrorDismissed = resumeZoneSupplier,
                onAnimateSheet = zoneCodeChanged,
                modifier = Modifier,
                activeState = bottomSheetValue,
                navController = navController
            )
            // An 8 dp full-width black bar. With spacedBy(8.dp) on the column it sits 8 dp below
            // the first sheet and 8 dp above the second.
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth()
                    .background(Color.Black)
            )
            // Relies on Main's default arguments, showing the sheet with no plate or payment icon
            // passed in.
            val emptyBottomSheetValue = SheetState2.Main()
            val emptyNavController = rememberNavController()
            val emptyLicensePlateSupplier = remember { {} }
            val emptyZoneSupplier = remember { {} }
            val emptyBillingSupplier = remember { {} }
            val emptyIntentLauncher = remember { {} }
            val emptyValidFromSupplier = remember { {} }
            val emptyValidUntilSupplier = remember { {} }
            val emptyParkingInputSupplier = remember { {} }
            // One-parameter type given explicitly, as at 189.
            val emptyPauseZoneSupplier = remember<(Any?) -> Unit> { {} }
            val emptyResumeZoneSupplier = remember { {} }
            // One-parameter type given explicitly, as at 191.
            val emptyZoneCodeChanged = remember<(Any?) -> Unit> { {} }
            ParkingBottomSheetContent(
                onParkingHistoryClicked = emptyLicensePlateSupplier,
                onLicensePlatesClicked = emptyZoneSupplier,
                onPaymentMethodClicked = emptyBillingSupplier,
                onInvoicesClicked = emptyIntentLauncher,
                onFaqClicked = emptyValidFromSupplier,
                onSearchClicked = emptyValidUntilSupplier,
                onSearchCanceled = emptyParkingInputSupplier,
                onSearchZoneCode = emptyPauseZoneSupplier,
                onSearchErrorDismissed = emptyResumeZoneSupplier,
                onAnimateSheet = emptyZoneCodeChanged,
                modifier = Modifier,
                activeState = emptyBottomSheetValue,
                navController = emptyNavController
            )
        }
    }

    /**
     * Renders only the Search state, wired with the same set of no-op callbacks as the column
     * above.
     */
    val parkingSheetContentColumn: @Composable () -> Unit = {
        val spacing = Arrangement.spacedBy(8.dp)
        Column(verticalArrangement = spacing) {
            // Search() is built from its default arguments, so no search text or result is passed
            // in.
            val bottomSheetValue = SheetState2.Search()
            val navController = rememberNavController()
            val licensePlateSupplier = remember { {} }
            val zoneSupplier = remember { {} }
            val billingSupplier = remember { {} }
            val intentLauncher = remember { {} }
            val validFromSupplier = remember { {} }
            val validUntilSupplier = remember { {} }
            val parkingInputSupplier = remember { {} }
            // Explicit one-parameter type for onSearchZoneCode, which a bare {} would not infer.
            val pauseZoneSupplier = remember<(Any?) -> Unit> { {} }
            val resumeZoneSupplier = remember { {} }
            // Explicit one-parameter type for onAnimateSheet, matching the other two blocks.
            val zoneCodeChanged = remember<(Any?) -> Unit> { {} }
            // The sheet content renders its Search branch from activeState, and each interaction
            // lands in a lambda that does nothing.
            ParkingBottomSheetContent(
                onParkingHistoryClicked = licensePlateSupplier,
                onLicensePlatesClicked = zoneSupplier,
                onPaymentMethodClicked = billingSupplier,
                onInvoicesClicked = intentLauncher,
                onFaqClicked = validFromSupplier,
                onSearchClicked = validUntilSupplier,
                onSearchCanceled = parkingInputSupplier,
                onSearchZoneCode = pauseZoneSupplier,
                onSearchErrorDismissed = resumeZoneSupplier,
                onAnimateSheet = zoneCodeChanged,
                modifier = Modifier,
                activeState = bottomSheetValue,
                navController = navController
            )
        }
    }
}
