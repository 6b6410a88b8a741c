package app.autostart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.callbacks2.ProLambda
import app.pro.pricing.UiLambdaDispatcher
import app.theme2.DimensLocals.LocalDimens
import androidx.room.l as TruckProfileLoader
import composables.texts.FontSpec
import composables.texts.ProLabel
import norsavex.NorsavexNavigationSupplier

/**
 * Both lambdas draw the same ProLabel with gridSize2 end padding.
 */
val TextItemSpacerLambda: @Composable (RowScope.() -> Unit) = { ProLabel(Modifier.padding(end = LocalDimens.current.gridSize2), FontSpec.CustomFont.Size2.Small) }
val TextItemDividerLambda: @Composable (RowScope.() -> Unit) = { ProLabel(Modifier.padding(end = LocalDimens.current.gridSize2), FontSpec.CustomFont.Size2.Small) }

/**
 * Each dependency is wrapped in remember and keeps one instance across recompositions.
 * settingsState is not, so a new SettingsUiState(0) is built each time.
 */
val AutoStartContentLambda: @Composable (() -> Unit) = {
    SettingsAutoStartContent(
        callbacks = remember { SettingsCallbacks(0) },
        navigation = remember { TruckProfileLoader(1) },
        SetTopBar = remember { androidx.room.l(4) },
        NavigationCallbackFlow = remember { UiLambdaDispatcher(4) },
        config = remember { ProLambda(6) },
        norsavexContent = remember { NorsavexNavigationSupplier(3) },
        settingsState = SettingsUiState(0),
    )
}
