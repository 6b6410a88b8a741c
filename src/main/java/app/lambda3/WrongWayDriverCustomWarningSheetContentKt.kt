/*
 * Builds a full-screen wrong-way driver warning sheet. The top-level composable stacks a header
 * above an instructions panel, and its onDismiss reaches only the header's close button. The
 * header holds that button plus a centred image and heading. The panel lists three icon-and-text
 * rows, each drawn by the shared single-instruction composable. Only the first row varies: it
 * checks whether the stored country drives on the right. No state is kept here beyond that country
 * lookup during composition.
 */
@file:JvmName("WrongWayDriverCustomWarningSheetContentKt")
package app.lambda3

import app.theme.contentColor
import app.theme.horizontalPadding
import androidx.compose.foundation.Image
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.itemPadding
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.location.cache.CountrySettings
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries

/**
 * The 72dp bottom padding on the header separates it from the panel. The panel's fillMaxHeight
 * then takes only the height left in the column, so its background runs from there to the bottom
 * of the sheet.
 */
@Composable
public fun WrongWayDriverCustomWarningSheetContent(modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        WrongWayDriverCustomWarningSheetHeader(
            modifier = Modifier.padding(
                start = itemPadding(), top = itemPadding(), end = itemPadding(), bottom = 72.dp
            ), onClose = onDismiss
        )
        WrongWayDriverCustomWarningSheetInstructions(modifier = Modifier.fillMaxHeight())
    }
}

@Composable
public fun WrongWayDriverCustomWarningSheetHeader(modifier: Modifier, onClose: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().medium()),
        horizontalAlignment = Alignment.Start
    ) {
        // The Box fills the width, and the button's own align(CenterEnd) overrides the Box's
        // TopStart default, so the close button sits at the end edge.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterEnd),
                content = { WrongWayDriverComposables.closeIconLambda.invoke(currentComposer, 0) }
            )
        }

        // This column has no width modifier, so it wraps to its widest child. CenterHorizontally
        // centres the image and text against each other rather than across the whole sheet.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().small()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(R.drawable.ic_fmx_ghost), contentDescription = "")
            // The size comes from the theme's body size, but the line height is fixed at 52sp, so
            // line spacing does not follow theme changes to the font size.
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.wdw_close),
                fontSize = AppTheme.dimensions().fontSizes().body(),
                color = contentColor(),
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                lineHeight = 52.sp
            )
        }
    }
}

@Composable
public fun WrongWayDriverCustomWarningSheetInstruction(
    modifier: Modifier = Modifier, icon: Painter, instruction: String
) {
    // The 13dp gap between icon and text is fixed. Vertical centring keeps the icon level with the
    // middle of the text when the text wraps onto several lines.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = 13.dp, alignment = Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon takes a fixed theme size first. The text has no weight, so it gets the
        // remaining row width and wraps inside it.
        Image(painter = icon, modifier = Modifier.size(AppTheme.dimensions().sizes().icon()), contentDescription = "")
        Text(
            text = instruction,
            fontSize = 22.sp,
            color = AppTheme.colors().text().primary(),
            fontWeight = FontWeight.SemiBold,
            lineHeight = 28.sp
        )
    }
}

@Composable
public fun WrongWayDriverCustomWarningSheetInstructions(modifier: Modifier) {
    // The background is applied before the padding, so the shaded surface also covers the padded
    // area. Swapping the two would leave the padding unshaded.
    Column(
        modifier = modifier
            .background(AppTheme.colors().surface().background())
            .padding(
                start = horizontalPadding(),
                top = AppTheme.dimensions().spacing().large(),
                end = horizontalPadding(),
                bottom = 30.dp
            ),
        verticalArrangement = Arrangement.spacedBy(itemPadding(), Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // Rows appear in this order: keep to side, light signals, then safety distance. Each gap
        // is itemPadding(), starting from the top.
        WrongWayDriverCustomWarningSheetKeepToSideInstruction()

        WrongWayDriverCustomWarningSheetInstruction(
            icon = painterResource(R.drawable.ic_head_light),
            instruction = LocaleStringResources.stringResourceLocale(R.string.give_light_signals)
        )

        WrongWayDriverCustomWarningSheetInstruction(
            icon = painterResource(R.drawable.ic_distance),
            instruction = LocaleStringResources.stringResourceLocale(R.string.increase_safety_distance)
        )
    }
}

// Left-hand traffic countries get the mirrored icon and their own text.
@Composable
public fun WrongWayDriverCustomWarningSheetKeepToSideInstruction(modifier: Modifier = Modifier) {
    // The country is read on each run of this composable. Both branches pass the same modifier to
    // the shared row, so only the icon and the text change; for example, a right-hand country gets
    // ic_overtake with the general description.
    if (UserCountries.drivesRightHandSide(CountrySettings.country))
        WrongWayDriverCustomWarningSheetInstruction(
            modifier = modifier,
            icon = painterResource(R.drawable.ic_overtake),
            instruction = LocaleStringResources.stringResourceLocale(R.string.wdw_notification_description)
        )

    else WrongWayDriverCustomWarningSheetInstruction(
        modifier = modifier,
        icon = painterResource(
            R.drawable.ic_overtake_flipped
        ), instruction = LocaleStringResources.stringResourceLocale(R.string.wdw_notification_description_uk)
    )
}
