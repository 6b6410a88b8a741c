/*
 * Draws the header bar of the filter bottom sheet: a full-width themed surface with a centered
 * title and a close button at the start edge. Both children share one Box, so the title is
 * centered on the whole bar width, not on the space left beside the button. The header holds no
 * state and only forwards the button press to the caller's onCloseClick.
 */
@file:JvmName("FilterBottomSheetHeaderKt")
package app.ui.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import nl.talririx.R
import app.theme.largeSpacing
import app.theme.titleFontSize

@Composable
fun FilterBottomSheetHeader(onCloseClick: () -> Unit) {
    Box(
        Modifier
            .background(AppTheme.colors().surface().background())
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimensions().content().horizontalPadding(),
                vertical = largeSpacing()
            )) {

        Text(
            text = stringResourceLocale(R.string.common_filter),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors().surface().text(),
            fontSize = titleFontSize(),
            fontWeight = FontWeight.W600
        )

        // The transparent container lets the bar's surface background show behind the icon, and
        // the icon itself is drawn by a shared lambda called with the current composer.
        IconButton(
            onClick = onCloseClick,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors().icon().primary()
            ),
            modifier = Modifier.align(Alignment.CenterStart),
            content = { FilterBottomSheetHeaderSingletons.headerIconLambda.invoke(currentComposer, 0) }
        )
    }
}
