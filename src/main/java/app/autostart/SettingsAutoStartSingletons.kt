/*
 * Provides ready-made composable slots: two row slots that draw the pro label with end padding,
 * and a content lambda that renders SettingsAutoStartContent. The content lambda passes fixed
 * callback objects built from small integer-tagged constructors, cast to the function types the
 * screen expects, along with a default SettingsUiState.
 */
package app.autostart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.callbacks2.ProLambda
import app.pro.pricing.UiLambdaDispatcher
import app.theme2.DimensLocals.LocalDimens
import composables.texts.FontSpec
import composables.texts.ProLabel
import norsavex.NorsavexNavigationSupplier

/**
 * Draws ProLabel with gridSize2 end padding, so a text row can show the label with a gap before
 * its next item.
 */
val TextItemSpacerLambda: @Composable (RowScope.() -> Unit) = { ProLabel(Modifier.padding(end = LocalDimens.current.gridSize2), FontSpec.CustomFont.Size2.Small) }
/**
 * Has the same body as TextItemSpacerLambda, so both slots render identically. They are separate
 * values, though, so editing one leaves the other unchanged.
 */
val TextItemDividerLambda: @Composable (RowScope.() -> Unit) = { ProLabel(Modifier.padding(end = LocalDimens.current.gridSize2), FontSpec.CustomFont.Size2.Small) }

/**
 * Each callback is wrapped in remember and keeps one instance across recompositions (R8's merged
 * no-op lambdas). The state is not, so a new all-off SettingsUiState is built each time.
 */
val AutoStartContentLambda: @Composable (() -> Unit) = {
    SettingsAutoStartContent(
        onUserIsScrolling = remember { SettingsCallbacks(0) } as (Boolean) -> Unit,
        onScreenStateChanged = remember { androidx.room.l(1) } as (Boolean) -> Unit,
        onAutoStartWithDeviceChanged = remember { androidx.room.l(4) } as (Boolean) -> Unit,
        onAutoCloseAfterFiveMinutesChanged = remember { UiLambdaDispatcher(4) } as (Boolean) -> Unit,
        onAutoCloseNotificationChanged = remember { ProLambda(6) } as (Boolean) -> Unit,
        onHardwareBannerClicked = remember { NorsavexNavigationSupplier(3) } as () -> Unit,
        state = AutoStartViewModel.SettingsUiState(),
    )
}
