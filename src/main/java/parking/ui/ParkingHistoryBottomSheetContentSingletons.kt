/*
 * Keeps composable lambdas in static JVM fields. Each lambda is allocated once and shared by every
 * caller, rather than being rebuilt where it is used.
 */
package parking.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ParkingHistoryBottomSheetContentSingletons {
    @JvmField
    val sheetPreviewTrue: @Composable () -> Unit = { SheetPreviewTrue() }

    @JvmField
    val sheetPreviewFalse: @Composable () -> Unit = { SheetPreviewFalse() }

    @JvmField
    val historyContentPreview: @Composable () -> Unit = { SessionsPreviewContent() }

    /**
     * with brings SpacerItemContent into scope so that its LazyItemScope extension invoke is
     * resolved against this item's scope.
     */
    @JvmField
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = { with(SpacerItemContent) { invoke() } }
}
