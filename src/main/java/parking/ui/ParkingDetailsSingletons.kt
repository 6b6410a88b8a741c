/*
 * Exposes the item and content objects as top-level composable lambda values. Each val is set once
 * when the file's class is initialized, so every read returns the same instance. Objects already
 * typed as composable functions are assigned directly. The RowScope items are wrapped in lambdas
 * that pass their receiver on.
 */
package parking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val transparentDividerLambda: @Composable () -> Unit = TransparentDividerContent

val emptyPaddingLambda: @Composable (PaddingValues) -> Unit = EmptyPaddingContent

/**
 * Each RowScope lambda hands its receiver to the item's invoke as the scope argument.
 */
val addLabelRowLambda: @Composable RowScope.() -> Unit = { AddLabelRowItem(this) }

val carIconTextLambda: @Composable RowScope.() -> Unit = { CarIconTextItem(this) }

val creditCardIconLambda: @Composable RowScope.() -> Unit = { CreditCardIconItem(this) }

val parkingLogoLambda: @Composable RowScope.() -> Unit = { ParkingLogoItem(this) }

val editLabelLambda: @Composable RowScope.() -> Unit = { EditLabelItem(this) }

val locationSectionLambda: @Composable () -> Unit = LocationSectionContent

val plateSectionLambda: @Composable () -> Unit = PlateSectionContent

val expandedSheetLambda: @Composable () -> Unit = ExpandedSheetContent

val expandedSheetNoPlateLambda: @Composable () -> Unit = ExpandedSheetNoPlateContent

val collapsedSheetLambda: @Composable () -> Unit = CollapsedSheetContent

val collapsedSheetNoPlateLambda: @Composable () -> Unit = CollapsedSheetNoPlateContent
