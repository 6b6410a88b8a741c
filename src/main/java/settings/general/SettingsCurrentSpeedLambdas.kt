/*
 * Composable row-scope lambdas for header slots. One draws the current-speed header image and the
 * other draws nothing.
 */
package settings.general

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.location.cache.RoadWarningState
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

val currentSpeedHeaderLambda: @Composable RowScope.() -> Unit = {
    if (RoadWarningState.hmpAlerting) {
        Image(
            modifier = Modifier
                .padding(bottom = FMXTheme.dimensions.padding.padding)
                .fillMaxSize(),
            painter = painterResource(
                id = R.drawable.settings_current_speed_header_night
            ),
            contentDescription = null,
        )
    } else {
        Image(
            modifier = Modifier
                .padding(bottom = FMXTheme.dimensions.padding.padding)
                .fillMaxSize(),
            painter = painterResource(
                id = R.drawable.settings_current_speed_header_day
            ),
            contentDescription = null,
        )
    }
}

/**
 * Empty slot content, for a row parameter that needs a lambda but should show nothing.
 */
val placeholderLambda: @Composable RowScope.() -> Unit = {}
