package smiley

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.language.stringResourceLocale
import app.compose.wrappers2.AppTheme
import nl.talririx.R

/**
 * This composable is shown when there are no reports on the road
 */
val noReportsComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResourceLocale(R.string.no_reports_on_road),
        modifier = Modifier.padding(horizontal = AppTheme.grid.medium),
        color = AppTheme.colorPalette.whiteLowImportance,
        fontSize = AppTheme.fontSizes.xlarge,
        fontWeight = FontWeight.W600,
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Center
    )
}

/**
 * This composable shows the ready for take off message
 */
val readyForTakeOffComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResourceLocale(R.string.ready_for_take_off),
        color = AppTheme.colorPalette.whiteLowImportance,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme.typography.headlineMedium,
    )
}
