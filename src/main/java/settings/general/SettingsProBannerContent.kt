/*
 * Composable body of a scrolling settings column that fills the box and scrolls with the given
 * ScrollState. It shows the settings navigation list, passing it onAction wrapped in a
 * DeferredAction. The column ends with a spacer sized from bannerSize, so its last items can
 * scroll clear of a banner. bannerSize is read during composition, so each change to it recomposes
 * the column and resizes the spacer.
 */
package settings.general

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.navigation4.SettingsDestination
import app.pro.DeferredAction
import app.semantics.pxToDp
import kotlin.math.max
import app.theme.screenPadding
import app.theme.surfaceColor

/**
 * The spacer height is max(70 units, 56 units plus bannerSize height), converted to pixels and
 * back with the fraction cut by toInt. With height 0 it stays at the 70 floor, and once the banner
 * height exceeds the 14-unit gap it becomes 56 units plus the banner.
 */
class SettingsProBannerContent(
    val modifier: Modifier.Companion,
    val scrollState: ScrollState,
    val state: NavigationViewModel.NavigationUIState,
    val screen: NavigationViewModel,
    val onAction: Function0<*>,
    val onItemSelected: (SettingsDestination) -> Unit,
    val context: Context,
    val bannerSize: MutableState<IntSize>,
) {

    @Composable
    operator fun invoke(scope: BoxScope) {

        // Modifier order matters here: the background covers the padded area, and verticalScroll
        // comes last, so the content scrolls inside the horizontal padding.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(surfaceColor())
                .padding(
                    horizontal = screenPadding(),
                    vertical = 0.dp
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keyed on onAction, so the wrapper is built once and rebuilt only when a different
            // onAction arrives, giving the list a stable callback across recompositions.
            val deferredOnAction = remember(onAction) {
                DeferredAction(onAction, index = 5)
            }
            SettingsNavigationContent(
                null,
                state = state,
                screen = screen,
                onAction = deferredOnAction,
                onItemSelected = onItemSelected,
            )
            // Leaves room below the content for the banner, at least 70 units high
            Spacer(
                Modifier.height(
                    pxToDp(
                        max(
                            dpToPx(70),
                            dpToPx(56) + bannerSize.value.height
                        ).toInt()
                    )
                )
            )
        }
    }
}
