/*
 * Holds three composable lambdas as object-level values, so each is created once and the same
 * instance can be passed to any slot that takes a composable. One draws nothing, one fills its
 * bounds with a tinted close icon, and one lays out a bold localized caption followed by an
 * open-in-new icon in a centered row. Colors come from theme helpers and composition locals read
 * each time a lambda composes.
 */
package app.bottomsheet2

import app.theme.captionFontSize
import app.theme.fieldColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import app.theme.largeSpacing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources.stringResourceLocale
import app.theme.ColorResources
import nl.talririx.R

object OSMAttributionBottomSheetSingletons {

    /**
     * Composes nothing, so it can be passed where a composable parameter is required but no
     * content is wanted.
     */
    val placeholderLambda: @Composable () -> Unit = {

    }

    /**
     * Fills whatever size its slot gives it, so the surrounding container decides how large the
     * icon appears.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_close_rounded),
            contentDescription = "close",
            modifier = Modifier
                .fillMaxSize(),
            tint = ColorResources.LocalColors.current.elementColors.icon.primary
        )
    }

    val moreInformationLambda: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResourceLocale(R.string.more_information),
                color = fieldColor(),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = captionFontSize()
            )

            // Start padding separates the icon from the text, and its size comes from the theme's
            // medium icon dimension.
            Icon(
                painterResource(id = R.drawable.ic_open_in_new),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = largeSpacing())
                    .size(AppTheme.dimensions.iconSizes.medium),
                tint = fieldColor()
            )
        }
    }
}
